/*
 * Central access point for chat data: network calls that return Flows of ApiResponse, and chat
 * records written to the local database on a background scope. Each network call builds a BodyMap,
 * calls putSign on it and wraps the ApiClient call in requestAsFlow. saveChat turns a session kind
 * into a record type and session id, and hands the record to insertChatEntity. deleteExpiredChats
 * prunes old records. The chosen chat model is kept in two places, the preference store and a
 * LiveData, and setChatModel updates both.
 */
package com.veldavia.mateai.respository

import androidx.lifecycle.MutableLiveData
import app.ai.state.ChatSessionItem
import com.veldavia.mateai.bean.ResultList
import com.veldavia.mateai.bean.ai.AiCommandItem
import com.veldavia.mateai.bean.ai.AudioTranscriptionsBean
import com.veldavia.mateai.bean.ai.DefaultQuestion
import com.veldavia.mateai.constant.ChatType
import com.veldavia.mateai.constant.GPTChatModel
import entity.ChatRecordEntity
import com.veldavia.mateai.db.MyDataBase
import com.veldavia.mateai.net.ApiClient
import com.veldavia.mateai.net.base.ApiResponse
import com.veldavia.mateai.net.base.BodyMap
import com.veldavia.mateai.net.base.requestAsFlow
import com.veldavia.mateai.utils.AppPrefs
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object ChatRepository {
    const val tag = "AiChatManager"
    /**
     * SupervisorJob keeps one failing insert or delete from cancelling the other jobs launched
     * here, and the IO dispatcher keeps database work off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Seeded from the saved preference when the object first loads, so the first reader sees the
     * model chosen last time.
     */
    private val chatModel = MutableLiveData(AppPrefs.gptChatModel)//默认和上次使用的一致

    fun audioToText(audioFile: File, text_time: String): Flow<ApiResponse<AudioTranscriptionsBean>> {
        val bodyMap = BodyMap()
        bodyMap["text_time"] = text_time
        // putSign runs after text_time is set, so anything it adds is computed with that field
        // already in the map.
        bodyMap.putSign()
        val requestBodyMap: HashMap<String, RequestBody> = HashMap()
        // Each map entry becomes its own text/plain part, so the multipart request carries the
        // same fields as the map.
        for ((key, value) in bodyMap.entries) {
            requestBodyMap[key] = value.toRequestBody("text/plain".toMediaTypeOrNull())
        }
        val requestFile = audioFile.asRequestBody("*/*".toMediaTypeOrNull())
        // The file goes under the form field "audio" with its own file name and a wildcard media
        // type.
        val body = MultipartBody.Part.createFormData("audio", audioFile.name, requestFile)
        return requestAsFlow {
            ApiClient.apiService.transcribeAudio(requestBodyMap, body)
        }
    }


    /**
     * Fire-and-forget: the returned Job is the only way for a caller to wait for the row to be
     * written.
     */
    fun insertChatEntity(chatEntity: ChatRecordEntity) = scope.launch {
        MyDataBase.getDatabase().chatRecordDao().insertRecord(chatEntity)
    }

    /**
     * Calendar.add clamps the day of the month, so on 31 May the cutoff is the last day of
     * February, at the same time of day.
     */
    fun deleteExpiredChats() {
        val calendar = Calendar.getInstance().apply {
            add(Calendar.MONTH, -3)
        }
        val threeMonthsAgo = calendar.timeInMillis

        scope.launch {
            val database = MyDataBase.getDatabase()
            // 陪伴ai聊天记录删除
            database.chatRecordDao().deleteBeforeDate(threeMonthsAgo, ChatType.CHAT)

            // 查询所有 type 为 EXPLORE 和 AI_TOOL 的记录
            val entities =
                database.chatRecordDao().getRecordsByTypes(listOf(ChatType.EXPLORE, ChatType.AI_TOOL))

            // 根据 session_id 分组
            val groupedEntities = entities.groupBy { it.sessionId }

            // 遍历每个分组，检查最后一条数据的创建时间是否早于三个月前
            for ((id, records) in groupedEntities) {
                // Explore and tool sessions are judged by their newest record and deleted whole,
                // so a conversation is never cut in half. For example, a session with one record
                // from four months ago and one from last week is kept entirely.
                val lastRecord = records.maxByOrNull { it.date }
                if (lastRecord != null && lastRecord.date < threeMonthsAgo) {
                    // 如果最后一条数据的创建时间早于三个月前，则删除该分组所有数据
                    database.chatRecordDao().deleteBySessionId(id)
                }
            }

        }
    }

    /**
     * A fresh session id, read from the database off the main thread.
     */
    suspend fun generateSessionId(): Int = withContext(Dispatchers.IO) {
        MyDataBase.getDatabase().chatRecordDao().generateSessionId()
    }

    /**
     * Hands out the mutable LiveData itself, so observers see every change made by setChatModel.
     */
    fun getChatModel() = chatModel

    val modelName: String
        get() {
            // A null value counts as "gpt", the same as both GPT models. The when has no else
            // branch, so adding a model will not compile until it gets a name here.
            return when (chatModel.value) {
                GPTChatModel.GPT4o,
                GPTChatModel.GPT4oMini,
                null -> "gpt"
                GPTChatModel.DEEPSEEK -> "deepseek"
            }
        }

    fun saveChat(
        params: ChatSessionItem,
        currentSessionId: Int,
        sortKey: Int,
        isReceive: Boolean,
        content: String,
        reasonContent: String,
    ) {
        // History items reuse the session id stored in params, except ExploreHistory, which uses
        // currentSessionId like the new-session kinds. sortKey is stored as funcId. Only AI_TOOL
        // records carry promptTool.
        when (params) {
            is ChatSessionItem.HomePageHistory -> {
                insertChatEntity(
                    ChatRecordEntity(
                        type = ChatType.CHAT,
                        sessionId = params.sessionId,
                        content = content,
                        reasonContent = reasonContent,
                        funcId = sortKey,
                        isReceive = isReceive
                    )
                )
            }

            is ChatSessionItem.AiCommand -> {
                insertChatEntity(
                    ChatRecordEntity(
                        type = ChatType.AI_COMMAND,
                        sessionId = currentSessionId,
                        content = content,
                        reasonContent = reasonContent,
                        funcId = sortKey,
                        isReceive = isReceive
                    )
                )
            }

            is ChatSessionItem.AiToolPrompt -> {
                insertChatEntity(
                    ChatRecordEntity(
                        type = ChatType.AI_TOOL,
                        sessionId = currentSessionId,
                        content = content,
                        reasonContent = reasonContent,
                        funcId = sortKey,
                        isReceive = isReceive,
                        promptTool = params.promptTool
                    )
                )
            }

            is ChatSessionItem.Explore -> {
                insertChatEntity(
                    ChatRecordEntity(
                        type = ChatType.EXPLORE,
                        sessionId = currentSessionId,
                        content = content,
                        reasonContent = reasonContent,
                        funcId = sortKey,
                        isReceive = isReceive
                    )
                )
            }

            is ChatSessionItem.ExploreHistory -> {
                insertChatEntity(
                    ChatRecordEntity(
                        type = ChatType.EXPLORE,
                        sessionId = currentSessionId,
                        content = content,
                        reasonContent = reasonContent,
                        funcId = sortKey,
                        isReceive = isReceive
                    )
                )
            }

            is ChatSessionItem.AiToolHistory -> {
                insertChatEntity(
                    ChatRecordEntity(
                        type = ChatType.AI_TOOL,
                        sessionId = params.sessionId,
                        content = content,
                        reasonContent = reasonContent,
                        funcId = sortKey,
                        isReceive = isReceive,
                        promptTool = params.promptTool
                    )
                )
            }

            // 这些类型不保存聊天记录
            is ChatSessionItem.AnalyseData,
            is ChatSessionItem.CreateImage,
            is ChatSessionItem.LogoDesign,
            is ChatSessionItem.VisualInput -> {

            }
        }
    }

    fun getAiCommandList(): Flow<ApiResponse<ResultList<AiCommandItem>>> {
        val bodyMap = BodyMap()
        // The signed map carries no other fields, so the request depends only on what putSign
        // adds.
        bodyMap.putSign()
        return requestAsFlow {
            ApiClient.apiService.getAiCommandList(bodyMap)
        }
    }

    fun getDefaultQuestions(): Flow<ApiResponse<List<DefaultQuestion>>> {
        val bodyMap = BodyMap()
        bodyMap.putSign()
        // Same pattern as getAiCommandList: a signed empty map and a Flow that emits the wrapped
        // result.
        return requestAsFlow {
            ApiClient.apiService.getDefaultQuestions(bodyMap)
        }
    }

    fun setChatModel(gptChatModel: GPTChatModel) {
        // Saving first means the choice outlives the process. Setting value on MutableLiveData
        // directly requires the main thread, so this method must be called from there.
        AppPrefs.gptChatModel = gptChatModel//存储
        chatModel.value = gptChatModel//内存
    }
}
