package com.veldavia.mateai.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import c6.AiCommandEntity
import com.veldavia.mateai.MateAiApp
import com.veldavia.mateai.R
import com.veldavia.mateai.constant.DiyIcon
import com.veldavia.mateai.db.MyDataBase
import com.veldavia.mateai.respository.ChatRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Room DAO for AiCommandEntity rows; insert and delete are inherited from BaseDao.
 */
@Dao
interface CommandDao : BaseDao<AiCommandEntity> {

    /**
     * Newest id first; Room re-emits the whole list whenever the AiCommandEntity table changes.
     */
    @Query("SELECT * FROM AiCommandEntity ORDER BY id DESC")
    fun getAllCommands(): Flow<MutableList<AiCommandEntity>>

    /**
     * Removes a command together with its chat history, and Room runs both deletes inside one
     * transaction.
     */
    @Transaction
    suspend fun deleteCommandAndRecord(aiCommandEntity: AiCommandEntity) {
        delete(aiCommandEntity)
        // Chat records are matched on the command's id, not on its sessionId field, so this order
        // of keys must stay in step with how records are written.
        MyDataBase.getInstance().chatRecordDao().deleteBySessionId(aiCommandEntity.id)
    }

    /**
     * Seeds thirteen example characters in one transaction; every call inserts a full new set, so
     * calling it twice gives duplicates.
     */
    @Transaction
    suspend fun insertExampleCommands() = withContext(Dispatchers.IO) {
        // Strings are resolved once, here, in the locale active at insert time; changing the app
        // language later does not update stored examples.
        val context = MateAiApp.getInstance()
        // Each example gets its own freshly generated session id and a distinct icon, ICON16
        // through ICON28 in list order.
        val commands = listOf(
            AiCommandEntity(
                name = context.getString(R.string.example_character_title_5),
                description = context.getString(R.string.example_character_desc_5),
                firstViewPoint = context.getString(R.string.example_character_prompt_5),
                emotion = DiyIcon.ICON16,
                selfDescription = true,
                sessionId = ChatRepository.generateSessionId()
            ),
            AiCommandEntity(
                name = context.getString(R.string.example_character_title_3),
                description = context.getString(R.string.example_character_desc_3),
                firstViewPoint = context.getString(R.string.example_character_prompt_3),
                emotion = DiyIcon.ICON17,
                selfDescription = true,
                sessionId = ChatRepository.generateSessionId()
            ),
            AiCommandEntity(
                name = context.getString(R.string.example_character_title_2),
                description = context.getString(R.string.example_character_desc_2),
                firstViewPoint = context.getString(R.string.example_character_prompt_2),
                emotion = DiyIcon.ICON18,
                selfDescription = true,
                sessionId = ChatRepository.generateSessionId()
            ),
            AiCommandEntity(
                name = context.getString(R.string.example_character_title_12),
                description = context.getString(R.string.example_character_desc_12),
                firstViewPoint = context.getString(R.string.example_character_prompt_12),
                emotion = DiyIcon.ICON19,
                selfDescription = true,
                sessionId = ChatRepository.generateSessionId()
            ),
            AiCommandEntity(
                name = context.getString(R.string.example_character_title_15),
                description = context.getString(R.string.example_character_desc_15),
                firstViewPoint = context.getString(R.string.example_character_prompt_15),
                emotion = DiyIcon.ICON20,
                selfDescription = true,
                sessionId = ChatRepository.generateSessionId()
            ),
            AiCommandEntity(
                name = context.getString(R.string.example_character_title_9),
                description = context.getString(R.string.example_character_desc_9),
                firstViewPoint = context.getString(R.string.example_character_prompt_9),
                emotion = DiyIcon.ICON21,
                selfDescription = true,
                sessionId = ChatRepository.generateSessionId()
            ),
            AiCommandEntity(
                name = context.getString(R.string.example_character_title_1),
                description = context.getString(R.string.example_character_desc_1),
                firstViewPoint = context.getString(R.string.example_character_prompt_1),
                emotion = DiyIcon.ICON22,
                selfDescription = true,
                sessionId = ChatRepository.generateSessionId()
            ),
            AiCommandEntity(
                name = context.getString(R.string.example_character_title_4),
                description = context.getString(R.string.example_character_desc_4),
                firstViewPoint = context.getString(R.string.example_character_prompt_4),
                emotion = DiyIcon.ICON23,
                selfDescription = true,
                sessionId = ChatRepository.generateSessionId()
            ),
            AiCommandEntity(
                name = context.getString(R.string.example_character_title_6),
                description = context.getString(R.string.example_character_desc_6),
                firstViewPoint = context.getString(R.string.example_character_prompt_6),
                emotion = DiyIcon.ICON24,
                selfDescription = true,
                sessionId = ChatRepository.generateSessionId()
            ),
            AiCommandEntity(
                name = context.getString(R.string.example_character_title_8),
                description = context.getString(R.string.example_character_desc_8),
                firstViewPoint = context.getString(R.string.example_character_prompt_8),
                emotion = DiyIcon.ICON25,
                selfDescription = true,
                sessionId = ChatRepository.generateSessionId()
            ),
            AiCommandEntity(
                name = context.getString(R.string.example_character_title_13),
                description = context.getString(R.string.example_character_desc_13),
                firstViewPoint = context.getString(R.string.example_character_prompt_13),
                emotion = DiyIcon.ICON26,
                selfDescription = true,
                sessionId = ChatRepository.generateSessionId()
            ),
            AiCommandEntity(
                name = context.getString(R.string.example_character_title_10),
                description = context.getString(R.string.example_character_desc_10),
                firstViewPoint = context.getString(R.string.example_character_prompt_10),
                emotion = DiyIcon.ICON27,
                selfDescription = true,
                sessionId = ChatRepository.generateSessionId()
            ),
            AiCommandEntity(
                name = context.getString(R.string.example_character_title_11),
                description = context.getString(R.string.example_character_desc_11),
                firstViewPoint = context.getString(R.string.example_character_prompt_11),
                emotion = DiyIcon.ICON28,
                selfDescription = true,
                sessionId = ChatRepository.generateSessionId()
            )
        )
        // Inserted in reverse so that, with the id DESC ordering, the first example is listed first
        val list = commands.reversed()
        // After reversing, the title_11 entry is inserted first and the title_5 entry last.
        insert(list)
    }
}
