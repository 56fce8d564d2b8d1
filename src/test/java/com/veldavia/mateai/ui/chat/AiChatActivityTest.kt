/*
 * Runs AiChatActivity under Robolectric against the local server, opening each kind of
 * ChatSessionItem the way the app does and checking the shown rows, the Room records and the
 * server's echoed answers. open starts the screen from a host through AiChatActivity.start and
 * waits for the WebSocket to connect. send types a question, presses send and waits until a
 * completed answer is last and the chat is IDLE again. The server's answers restate the question,
 * the model and the number of context messages, so each test can assert exactly what was sent.
 * pump mixes looper time with real sleeps, because answers arrive over the network on other
 * threads.
 */
package com.veldavia.mateai.ui.chat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.provider.MediaStore
import android.speech.tts.TextToSpeech
import android.widget.PopupWindow
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.ai.state.ChatSessionItem
import app.ai.state.ChatState
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.veldavia.mateai.R
import com.veldavia.mateai.bean.ai.FunctionItem
import com.veldavia.mateai.constant.ChatType
import com.veldavia.mateai.constant.GPTChatModel
import com.veldavia.mateai.constant.PromptTool
import com.veldavia.mateai.databinding.ItemMessageReceiveBinding
import com.veldavia.mateai.databinding.ItemMessageText2imgBinding
import com.veldavia.mateai.databinding.PopupChatMoreBinding
import com.veldavia.mateai.db.MyDataBase
import com.veldavia.mateai.dialog.AnalyzeDataDialog
import com.veldavia.mateai.dialog.DeleteChatHistoryDialog
import com.veldavia.mateai.dialog.NoFreeDialog
import com.veldavia.mateai.dialog.VisualInputDialog
import com.veldavia.mateai.net.ApiClient
import com.veldavia.mateai.respository.ChatRepository
import com.veldavia.mateai.ui.text2img.ImageDetailActivity
import com.veldavia.mateai.ui.vip.VipActivity
import com.veldavia.mateai.utils.AppPrefs
import com.veldavia.mateai.viewmodel.WebSocketViewModel
import entity.ChatRecordEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowTextToSpeech
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * J10–J14: the session chats of AiChatActivity against the local stand-in server, each opened
 * through AiChatActivity.start with the session its caller builds.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiChatActivityTest {
    /**
     * The server starts once per class. Its base URL goes into a system property that the app and
     * the image checks read.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            System.setProperty("server_base_url", LocalServer.start())
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The DAO is looked up again from the database singleton on every use.
     */
    private val dao get() = MyDataBase.getDatabase().chatRecordDao()

    @Before
    fun quota() {
        // Free messages, as the remote config gives them.
        FirebaseRemoteConfig.setStandInValues(mapOf("NumberOfFreeTrials" to 50))
        // Both the remote-config value and the saved count are set to 50, so no test runs out of
        // free messages unless it lowers them itself.
        AppPrefs.setFreeNum(50)
    }

    /**
     * Each round advances the looper 10 ms and sleeps 20 ms, so the default 15 s allows at most
     * about 500 rounds. On timeout it throws with why() in the message.
     */
    private fun pump(ms: Long = 15_000, why: () -> String = { "" }, until: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!until()) {
            if (System.currentTimeMillis() >= end) throw AssertionError("timed out " + why())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(20)
        }
    }

    private fun open(item: ChatSessionItem): AiChatActivity {
        // Started from a screen, as its callers (fragments of MainActivity) do.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AiChatActivity.start(host, item)
        // The host's queued intent is exactly what AiChatActivity.start built, so the screen opens
        // with the caller's extras.
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(AiChatActivity::class.java, intent).setup().get()
        // Waiting for the connection keeps send from firing before the socket is up.
        pump { ViewModelProvider(activity)[WebSocketViewModel::class.java].isConnected() }
        return activity
    }

    private fun rows(activity: AiChatActivity) = activity.chatInfoAdapter.data

    /**
     * runBlocking bridges the suspend DAO call into the test thread.
     */
    private fun records(sessionId: Int) = runBlocking { dao.getRecordsBySessionId(sessionId) }

    /** Types and sends [text], waits for the streamed answer to finish; returns that answer. */
    private fun send(activity: AiChatActivity, text: String): ChatState.Message.Answer {
        // Counting rows first makes the wait require a new row, so an earlier completed answer
        // cannot satisfy it.
        val before = rows(activity).size
        activity.binding.clBottom.etInput.setText(text)
        activity.binding.clBottom.ivSend.performClick()
        pump(why = { "rows=${rows(activity)} status=${activity.chatStatus} unlock=${com.veldavia.mateai.manager.ChatUseManager.getChatUnlockType()} connected=${ViewModelProvider(activity)[WebSocketViewModel::class.java].isConnected()} input=${activity.binding.clBottom.etInput.text}" }) {
            val last = rows(activity).lastOrNull()
            // The wait ends only when all three hold: a new row exists, the last row is a
            // completed Answer, and chatStatus is back to IDLE.
            rows(activity).size > before && last is ChatState.Message.Answer && last.isCompleted &&
                activity.chatStatus.name == "IDLE"
        }
        return rows(activity).last() as ChatState.Message.Answer
    }

    private fun waitRecords(sessionId: Int, n: Int): List<ChatRecordEntity> {
        pump { records(sessionId).size >= n }
        return records(sessionId)
    }

    /**
     * Rows off screen have no view holder, so the list scrolls first and then pumps until the
     * holder is laid out.
     */
    private fun viewOfRow(activity: AiChatActivity, index: Int): android.view.View {
        val list = activity.binding.rlvChats
        list.scrollToPosition(index)
        pump { list.findViewHolderForAdapterPosition(index) != null }
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    private fun popupMore(activity: AiChatActivity): PopupChatMoreBinding {
        activity.binding.ivMore.performClick()
        // latestPopupWindow is the popup that the ivMore click has just shown.
        val popup: PopupWindow = shadowOf(app).latestPopupWindow
        return PopupChatMoreBinding.bind(popup.contentView)
    }

    private fun writePhoto(file: File): File {
        // A 1024 × 768 solid-colour PNG, large enough that the visual-input compression has to
        // scale it down.
        val bitmap = Bitmap.createBitmap(1024, 768, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.rgb(40, 120, 200))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    @Test
    fun j10_diyCharacterExploreTemplateToolPromptAndHistories() {
        // A DIY character from the Explore grid (the seeded examples in Room).
        val character = runBlocking { MyDataBase.getDatabase().commandDao().getAllCommands().first { it.isNotEmpty() } }.last()
        val diy = open(ChatSessionItem.AiCommand(character))
        assertEquals(listOf(ChatState.LoadState.Greeting(character.description)), rows(diy).toList())
        val diyAnswer = send(diy, "Hello there")
        // The character's prompt goes as the system prompt: system + question = 2 context messages.
        assertEquals("You said: \"Hello there\". Model gpt, 2 context messages.", diyAnswer.content)
        // The DIY chat reuses the character's own sessionId.
        assertEquals(character.sessionId, diy.sessionId)
        val diyRecords = waitRecords(character.sessionId, 2)
        assertEquals(listOf("Hello there" to false, diyAnswer.content to true), diyRecords.map { it.content to it.isReceive })
        assertTrue(diyRecords.all { it.type == ChatType.AI_COMMAND })

        // An Explore template from the Tips tab: greeting, the first question wrapped by the template.
        val template = FunctionItem(id = 42, name = "Poem", question = "What should the poem be about?", answer = "Write a poem about:")
        // Id 42 lets the stored funcId be checked.
        val explore = open(ChatSessionItem.Explore(template))
        assertEquals(listOf(ChatState.LoadState.Greeting(template.question)), rows(explore).toList())
        send(explore, "the sea")
        // The first question is the template's answer text, a newline and the input. The second
        // question, at row index 3, goes as typed.
        assertEquals(ChatState.Message.Question("Write a poem about:\nthe sea"), rows(explore)[1])
        waitRecords(explore.sessionId, 2)
        val second = send(explore, "shorter")
        assertEquals(ChatState.Message.Question("shorter"), rows(explore)[3])
        // Earlier question and answer from Room, then the new one.
        assertEquals("You said: \"shorter\". Model gpt, 3 context messages.", second.content)
        // Both exchanges are stored, all as EXPLORE with funcId 42.
        val exploreRecords = waitRecords(explore.sessionId, 4)
        assertTrue(exploreRecords.all { it.type == ChatType.EXPLORE && it.funcId == 42 })
        assertTrue(explore.sessionId != character.sessionId)

        // An AI tool prompt: its chat tip as greeting, its description as system prompt.
        val tool = open(ChatSessionItem.AiToolPrompt(PromptTool.Translator))
        assertEquals(listOf(ChatState.LoadState.Greeting(app.getString(R.string.tool_prompt_chat_tip_1))), rows(tool).toList())
        val toolAnswer = send(tool, "Bonjour")
        assertEquals("You said: \"Bonjour\". Model gpt, 2 context messages.", toolAnswer.content)
        val toolRecords = waitRecords(tool.sessionId, 2)
        assertTrue(toolRecords.all { it.type == ChatType.AI_TOOL && it.promptTool == PromptTool.Translator })

        // The History tab reopens each kind with its records in order.
        val homeSession = runBlocking { ChatRepository.generateSessionId() }
        runBlocking {
            listOf("Hi" to false, "Hello!" to true, "How are you?" to false, "Fine." to true).forEach { (text, answer) ->
                dao.insertRecord(ChatRecordEntity(type = ChatType.CHAT, content = text, isReceive = answer, sessionId = homeSession))
            }
        }
        // Maps rows to (content, isAnswer). Any other row becomes its toString paired with null,
        // so an unexpected row fails the comparison.
        fun shown(activity: AiChatActivity) = rows(activity).map {
            when (it) {
                is ChatState.Message.Question -> it.content to false
                is ChatState.Message.Answer -> it.content to true
                else -> it.toString() to null
            }
        }
        val home = open(ChatSessionItem.HomePageHistory(homeSession))
        // Each reopened screen is given time to load its rows from Room before the comparison.
        pump { rows(home).size == 4 }
        assertEquals(listOf("Hi" to false, "Hello!" to true, "How are you?" to false, "Fine." to true), shown(home))
        val exploreHistory = open(ChatSessionItem.ExploreHistory(explore.sessionId))
        pump { rows(exploreHistory).size == 4 }
        assertEquals(exploreRecords.map { it.content to it.isReceive }, shown(exploreHistory))
        val toolHistory = open(ChatSessionItem.AiToolHistory(tool.sessionId, PromptTool.Translator))
        pump { rows(toolHistory).size == 2 }
        assertEquals(toolRecords.map { it.content to it.isReceive }, shown(toolHistory))
        // Reopening the DIY character uses its fixed sessionId, so its two earlier records come
        // back.
        val diyAgain = open(ChatSessionItem.AiCommand(character))
        pump { rows(diyAgain).size == 2 }
        assertEquals(diyRecords.map { it.content to it.isReceive }, shown(diyAgain))
    }

    @Test
    fun j11_analyseDataUploadsTheDocumentAndAsksAboutIt() {
        // The document is written to the cache dir and returned to the picker as a file Uri.
        val doc = File(app.cacheDir, "notes.txt").apply { writeText("Budget 2026: rent 1200, food 400.") }
        val activity = open(ChatSessionItem.AnalyseData())
        pump { activity.supportFragmentManager.fragments.any { it is AnalyzeDataDialog } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<AnalyzeDataDialog>().single()
        dialog.binding.clSelectDocument.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        // receiveResult delivers the picked Uri to the dialog's launcher as an OK result.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(doc)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("notes.txt", dialog.binding.tvFileName.text.toString())
        dialog.binding.tvConfirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming removes the dialog.
        assertFalse(dialog.isAdded)

        val answer = send(activity, "What is the total?")
        // The file row comes first. The echo shows the document text appended after a blank line,
        // with a single context message.
        assertEquals(ChatState.AnalyseFile("notes.txt"), rows(activity)[0])
        // The question goes with the text the server read from the document.
        assertEquals("You said: \"What is the total?\n\nBudget 2026: rent 1200, food 400.\". Model gpt, 1 context messages.",
            answer.content)
        // firstQuestion flips to false after the first send, which is why later questions go
        // plain.
        assertFalse((activity.mChatParam as ChatSessionItem.AnalyseData).firstQuestion)
        // Later questions are plain ones.
        send(activity, "And per week?")
        // The new question is second to last, just before its answer.
        assertEquals(ChatState.Message.Question("And per week?"), rows(activity)[rows(activity).size - 2])

        // The dialog closed without a document: the question is a plain one.
        val noFile = open(ChatSessionItem.AnalyseData())
        pump { noFile.supportFragmentManager.fragments.any { it is AnalyzeDataDialog } }
        // Cancelling the dialog leaves no file attached, so the first question is a plain Question
        // at row 0.
        noFile.supportFragmentManager.fragments.filterIsInstance<AnalyzeDataDialog>().single().dialog!!.cancel()
        assertEquals("You said: \"Hi\". Model gpt, 1 context messages.", send(noFile, "Hi").content)
        assertEquals(ChatState.Message.Question("Hi"), rows(noFile)[0])
    }

    @Test
    fun j12_createImageRegenerateDetailSaveShareAndFailure() {
        val activity = open(ChatSessionItem.CreateImage())
        // The input starts prefilled with the sample text.
        val input = activity.binding.clBottom.etInput.text.toString()
        assertEquals(app.getString(R.string.create_image_sample_input), input)
        // Pick the "Anime" style.
        val styles = activity.binding.clBottom.layoutCreateImage.rcyImgStyle
        // Position 5 is scrolled into view so its holder exists before the click.
        styles.scrollToPosition(5)
        pump { styles.findViewHolderForAdapterPosition(5) != null }
        styles.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        activity.binding.clBottom.ivSend.performClick()
        pump(why = { "rows=${rows(activity)} status=${activity.chatStatus}" }) { rows(activity).lastOrNull() is ChatState.CreateImage }
        val image = rows(activity).last() as ChatState.CreateImage
        assertEquals(ChatState.Message.Question(input), rows(activity)[0])
        // The prompt is the input followed by ", <style> style".
        assertEquals("$input, ${app.getString(R.string.anime)} style", image.prompt)
        assertTrue(image.imgUrl.startsWith(System.getProperty("server_base_url")!!))
        assertFalse(rows(activity).any { it is ChatState.LoadState.Loading })

        // Regenerate: another image for the same prompt.
        ItemMessageText2imgBinding.bind(viewOfRow(activity, 1)).ivRegenerate.performClick()
        // Row 1 is the image row, after the question at row 0. Regenerate appends a third row with
        // the same prompt but a new URL.
        pump { rows(activity).size == 3 && rows(activity).last() is ChatState.CreateImage }
        val again = rows(activity).last() as ChatState.CreateImage
        assertEquals(image.prompt, again.prompt)
        assertTrue(again.imgUrl != image.imgUrl)

        // The row's own share saves the image into MediaStore and shares it. (Closing the MediaStore
        // stream under Robolectric needs java.io opened to it: --add-opens java.base/java.io=ALL-UNNAMED.)
        val resolver = shadowOf(app.contentResolver)
        // Saving runs off the main thread, so the share start is waited for rather than read at
        // once.
        ItemMessageText2imgBinding.bind(viewOfRow(activity, 1)).ivShare.performClick()
        pump { shadowOf(activity).peekNextStartedActivity() != null }
        val rowShare = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(rowShare.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()))

        // Tap: the detail screen shows, saves into MediaStore and shares the image.
        ItemMessageText2imgBinding.bind(viewOfRow(activity, 1)).ivShareImage.performClick()
        val detailIntent = shadowOf(activity).nextStartedActivity
        assertEquals(ImageDetailActivity::class.java.name, detailIntent.component!!.className)
        val detail = Robolectric.buildActivity(ImageDetailActivity::class.java, detailIntent).setup().get()
        assertEquals(image.imgUrl, detail.imageUrl)
        pump { detail.binding.ivShareImage.drawable != null }
        // Counting inserts before the tap lets the wait look only for the new insert into the
        // images collection.
        val inserts = resolver.insertStatements.size
        detail.binding.ivDownload.performClick()
        pump { resolver.insertStatements.size > inserts && resolver.insertStatements.last().uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
        detail.binding.ivShare.performClick()
        pump { shadowOf(detail).peekNextStartedActivity() != null }
        val chooser = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()))

        // A failed request (the server unreachable): an error row, no spinner left, idle again.
        val baseUrl = System.getProperty("server_base_url")!!
        // The running server is reached through its private field and stopped. Evicting pooled
        // connections forces fresh connections, which then fail instead of reusing a kept-alive
        // one.
        val running = LocalServer::class.java.getDeclaredField("running").apply { isAccessible = true }
        (running.get(null) as LocalServer).stop()
        ApiClient.okHttpClient.connectionPool.evictAll()
        // The finally puts a new server on the same port and data directory even if the wait
        // fails, because later tests read the same base URL.
        try {
            val size = rows(activity).size
            ItemMessageText2imgBinding.bind(viewOfRow(activity, 1)).ivRegenerate.performClick()
            // The failure adds exactly one row, a LoadState.Normal row.
            pump { rows(activity).size == size + 1 && rows(activity).last() is ChatState.LoadState.Normal }
        } finally {
            // The same address again for the tests that follow.
            running.set(null, LocalServer(Uri.parse(baseUrl).port, File(System.getProperty("server_data_dir", "stubs/server/data"))))
        }
        assertFalse(rows(activity).any { it is ChatState.LoadState.Loading })
        assertEquals("IDLE", activity.chatStatus.name)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // native BitmapFactory.decodeFile needs java.io opened to Robolectric
    fun j13_visualInputCompressesUploadsAndAsksWithTheImage() {
        // DEEPSEEK is chosen so the answer can show that an image forces gpt. The finally restores
        // GPT4oMini for the other tests.
        ChatRepository.setChatModel(GPTChatModel.DEEPSEEK)
        try {
            val activity = open(ChatSessionItem.VisualInput())
            pump { activity.supportFragmentManager.fragments.any { it is VisualInputDialog } }
            val dialog = activity.supportFragmentManager.fragments.filterIsInstance<VisualInputDialog>().single()
            // PictureSelector ignores a tap within 600 ms of the clock's start as a double tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            dialog.binding.clChooseImage.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The gallery (PictureSelector) hands back one photo.
            val photo = writePhoto(File(app.filesDir, "photo.png"))
            val media = LocalMedia().apply { path = photo.absolutePath; realPath = photo.absolutePath; mimeType = "image/png" }
            // Delivers one photo through the selector's result listener, as the gallery would.
            SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
            val params = activity.mChatParam as ChatSessionItem.VisualInput
            // The upload URL appears only after compression and upload have both finished.
            pump(why = { "params=$params added=${dialog.isAdded} send=${activity.binding.clBottom.ivSend.isEnabled}" }) { params.uploadPhotoUrl.isNotEmpty() }
            assertFalse(dialog.isAdded)
            // Compressed to at most 512 px as WEBP in the cache, and uploaded through the COS stand-in.
            val compressed = File(params.cacheCompressPhotoPath)
            assertTrue(compressed.path.startsWith(app.cacheDir.path) && compressed.name.endsWith(".webp"))
            assertTrue(params.uploadPhotoUrl.startsWith(System.getProperty("server_base_url") + "cos/MateAI/Android/"))
            // Downloading the uploaded bytes and matching them to the WEBP file shows that the
            // compressed file, not the original, was sent.
            val uploaded = ApiClient.okHttpClient.newCall(Request.Builder().url(params.uploadPhotoUrl).build()).execute()
                .use { it.body!!.bytes() }
            assertTrue(uploaded.contentEquals(compressed.readBytes()))
            assertTrue(activity.binding.clBottom.ivSend.isEnabled)

            val answer = send(activity, "What colour is this?")
            assertEquals(ChatState.VisualInput(params.cacheCompressPhotoPath, "What colour is this?"), rows(activity)[0])
            // The image forces the gpt model, whatever model is chosen.
            assertEquals("You said: \"What colour is this?\". Model gpt, 1 context messages, image ${params.uploadPhotoUrl}.", answer.content)
        } finally {
            ChatRepository.setChatModel(GPTChatModel.GPT4oMini)
        }
    }

    @Test
    fun j14_moreMenuSharesTheChatAndClearsIt() {
        val activity = open(ChatSessionItem.AiToolPrompt(PromptTool.Study))
        val answer = send(activity, "Explain photosynthesis")
        waitRecords(activity.sessionId, 2)

        popupMore(activity).clShareChat.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", share.type)
        // The shared text is the question and the answer joined by a blank line.
        assertEquals("Explain photosynthesis\n\n${answer.content}", share.getStringExtra(Intent.EXTRA_TEXT))

        popupMore(activity).clClearChat.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DeleteChatHistoryDialog>().single()
        dialog.binding.tvConfirm.performClick()
        // Confirming empties both the shown rows and the session's Room records.
        pump { rows(activity).isEmpty() && records(activity.sessionId).isEmpty() }
    }

    @Test
    fun voiceStopsBy60SecondsAndModelChoiceIsSent() {
        val activity = open(ChatSessionItem.AiToolPrompt(PromptTool.WritingAssistant))
        val input = activity.binding.clBottom
        val audio = File(app.cacheDir, "audio.m4a")
        // Granting the permission lets the long press start recording without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        input.ivVoice.performLongClick()
        assertTrue(activity.binding.recordCover.isVisible)
        // Robolectric's MediaRecorder writes no file: the test puts the microphone's bytes there.
        audio.writeBytes(ByteArray(321))
        // At 59 s the cover still shows. One more second reaches the 60 s limit and recording
        // stops on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        assertTrue(activity.binding.recordCover.isVisible)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(activity.binding.recordCover.isVisible)
        // The transcription reports the 321 bytes written to the file.
        pump { input.etInput.text.toString() == "Voice message of 0 s (321 bytes)" }
        // Lifting the finger after the auto-stop stops and transcribes nothing more.
        input.etInput.setText("")
        // The input is cleared first, so any transcription caused by this late ACTION_UP would
        // show.
        input.ivVoice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        // About half a second of looper and real time gives any late transcription the chance to
        // arrive.
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); Thread.sleep(20) }
        assertEquals("", input.etInput.text.toString())

        // The model chosen in SelectChatModelDialog goes with the question.
        ChatRepository.setChatModel(GPTChatModel.DEEPSEEK)
        try {
            val answer = send(activity, "Fix my grammar")
            // Two context messages: the tool's system prompt plus the question. reasonContent
            // carries the model's reasoning text.
            assertEquals("You said: \"Fix my grammar\". Model deepseek, 2 context messages.", answer.content)
            assertEquals("The user wrote 3 words; I restate them.", answer.reasonContent)
        } finally {
            ChatRepository.setChatModel(GPTChatModel.GPT4oMini)
        }
    }

    @Test
    fun readAloudAndExhaustedQuotaAsOnHome() {
        val activity = open(ChatSessionItem.AiToolPrompt(PromptTool.SocialMedia))
        val answer = send(activity, "Write a post")
        // The last TextToSpeech created is the screen's. Calling onInit with SUCCESS makes it
        // ready to speak.
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        ItemMessageReceiveBinding.bind(viewOfRow(activity, rows(activity).indexOf(answer))).clVoice.performClick()
        assertEquals(answer.content, shadowOf(tts).lastSpokenText)
        // Robolectric's engine reports the start and the end at once: done within the second, the
        // answer never shows as speaking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertFalse(answer.isSpeeching)
        // A longer speech shows as speaking a second after its start, until its end.
        shadowOf(tts).utteranceProgressListener.onStart("long")
        // The listener is driven by hand with a separate utterance id, so that start and end can
        // be spaced apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertTrue(answer.isSpeeching)
        shadowOf(tts).utteranceProgressListener.onDone("long")
        pump { !answer.isSpeeching }

        // No free message left: the unlock row, and NoFreeDialog (an ad can be watched) or the VIP screen.
        FirebaseRemoteConfig.setStandInValues(mapOf("NumberOfFreeTrials" to 0))
        // With both the config and the saved count at 0, sending adds an unlock row instead of a
        // question.
        AppPrefs.setFreeNum(0)
        val size = rows(activity).size
        activity.binding.clBottom.etInput.setText("Another post")
        activity.binding.clBottom.ivSend.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(size + 1, rows(activity).size)
        // Either unlock row is accepted, depending on whether an ad can be offered.
        assertTrue(rows(activity).last() == ChatState.LoadState.LookAdToGetUse || rows(activity).last() == ChatState.LoadState.Exhausted)
        assertTrue(activity.supportFragmentManager.fragments.any { it is NoFreeDialog } ||
            shadowOf(activity).nextStartedActivity?.component?.className == VipActivity::class.java.name)
        // Records stay at the first exchange's two, so the refused question is not stored.
        assertEquals(2, records(activity.sessionId).size)
    }

    @Test
    fun emptyPromptIsNotSent() {
        val activity = open(ChatSessionItem.AiToolPrompt(PromptTool.Music))
        val used = AppPrefs.getChatUsageRecord().alreadyUseOfEachDayFreeTrial
        activity.binding.clBottom.etInput.setText("")
        activity.binding.clBottom.ivSend.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Only the greeting row remains, the usage count is unchanged and nothing is stored.
        assertEquals(1, rows(activity).size)
        assertEquals(used, AppPrefs.getChatUsageRecord().alreadyUseOfEachDayFreeTrial)
        assertTrue(records(activity.sessionId).isEmpty())
    }

    @Test
    fun historySessionKeepsItsOwnIdForNewRecords() {
        val sessionId = runBlocking { ChatRepository.generateSessionId() }
        runBlocking {
            dao.insertRecord(ChatRecordEntity(type = ChatType.CHAT, content = "Earlier question", isReceive = false, sessionId = sessionId))
            dao.insertRecord(ChatRecordEntity(type = ChatType.CHAT, content = "Earlier answer", isReceive = true, sessionId = sessionId))
        }
        val activity = open(ChatSessionItem.HomePageHistory(sessionId))
        pump { rows(activity).size == 2 }
        val answer = send(activity, "And now?")
        // The stored question and answer go as context.
        assertEquals("You said: \"And now?\". Model gpt, 3 context messages.", answer.content)
        val stored = waitRecords(sessionId, 4)
        // New records are appended after the stored ones, in order, under the same session id.
        assertEquals(listOf("Earlier question", "Earlier answer", "And now?", answer.content), stored.map { it.content })
        assertTrue(stored.all { it.type == ChatType.CHAT && it.sessionId == sessionId })
    }

    @Test
    fun clearingRemovesOnlyThatSession() {
        val other = open(ChatSessionItem.AiToolPrompt(PromptTool.Interview))
        send(other, "Keep me")
        waitRecords(other.sessionId, 2)
        val activity = open(ChatSessionItem.AiToolPrompt(PromptTool.ItExpert))
        send(activity, "Remove me")
        waitRecords(activity.sessionId, 2)
        assertTrue(activity.sessionId != other.sessionId)

        popupMore(activity).clClearChat.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.fragments.filterIsInstance<DeleteChatHistoryDialog>().single().binding.tvConfirm.performClick()
        pump { rows(activity).isEmpty() && records(activity.sessionId).isEmpty() }
        // The other session keeps both of its records.
        assertEquals(2, records(other.sessionId).size)
    }
}
