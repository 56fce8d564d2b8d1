/*
 * Robolectric tests that drive the home chat tab inside MainActivity end to end, against the real
 * Room database and a local server whose base URL is set once for the class. Each test builds
 * MainActivity and waits on the main looper through pump. It then taps or types in the fragment's
 * views and checks three things: the adapter's ChatState list, the bound rows, and the Room
 * records for the fragment's chatId. Quota state lives in AppPrefs and QuotaRepository, and
 * remote-config values are applied through FirebaseRepository. The @Before and @After hooks reset
 * the shared singletons so that tests can run in any order.
 */
package com.veldavia.mateai.ui.chat

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.ai.state.ChatState
import com.veldavia.mateai.R
import com.veldavia.mateai.bean.user.UserVipBean
import com.veldavia.mateai.constant.ChatStatus
import com.veldavia.mateai.constant.ChatType
import com.veldavia.mateai.constant.ChatUnlockType
import com.veldavia.mateai.constant.GPTChatModel
import com.veldavia.mateai.constant.PayScene
import com.veldavia.mateai.databinding.DialogNoFreeBinding
import com.veldavia.mateai.databinding.DialogSelectChatModelBinding
import com.veldavia.mateai.databinding.ItemMessageReceiveBinding
import com.veldavia.mateai.databinding.ItemMessageSendBinding
import com.veldavia.mateai.databinding.ItemMessageTipBinding
import com.veldavia.mateai.db.MyDataBase
import com.veldavia.mateai.dialog.NoFreeDialog
import com.veldavia.mateai.dialog.SaveToDiyDialog
import com.veldavia.mateai.dialog.SelectChatModelDialog
import com.veldavia.mateai.manager.ChatUseManager
import com.veldavia.mateai.respository.ChatRepository
import com.veldavia.mateai.respository.FirebaseRepository
import com.veldavia.mateai.respository.QuotaRepository
import com.veldavia.mateai.respository.UserRepository
import com.veldavia.mateai.ui.MainActivity
import com.veldavia.mateai.ui.diy.CreateCommandActivity
import com.veldavia.mateai.ui.vip.VipActivity
import com.veldavia.mateai.utils.AppPrefs
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import entity.ChatRecordEntity
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Issue 5: the home chat tab (ChatsFragment inside MainActivity) against Room and the local stand-in
 * server (J4–J9), then the quota order in ChatUseManager and a server error ending the loading row.
 */
@RunWith(RobolectricTestRunner::class)
class ChatsTabTest {
    /**
     * Runs once before any test, so every MainActivity built later reads the server_base_url
     * property and reaches the local server that LocalServer.start() brought up.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // LocalServer.start() returns the base URL as a string, and it is stored as a JVM
            // system property rather than passed to any component.
            System.setProperty("server_base_url", LocalServer.start())
        }
    }

    /**
     * QuotaRepository's LiveData outlives a test: a postValue whose message Robolectric dropped when
     * an earlier test ended would keep every later postValue from being delivered.
     */
    @Before
    fun releaseLeftoverPost() {
        // mPendingData is private in LiveData, so reflection opens it; the value written back is
        // LiveData's static NOT_SET sentinel, read with get(null) because it belongs to no
        // instance.
        val pending = LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }
        pending.set(QuotaRepository.taskStateLiveData, LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null))
    }

    /**
     * Resets the process-wide state each test changes: remote-config values, the chosen chat model
     * (tests that switch it would otherwise leak DeepSeek or GPT-4o into the next test), and the
     * Room singleton.
     */
    @After
    fun tearDown() {
        FirebaseRemoteConfig.setStandInValues(emptyMap())
        ChatRepository.setChatModel(GPTChatModel.GPT4oMini)
        // The database is closed before INSTANCE is cleared; clearing first would drop the open
        // instance without closing it, and the next getDatabase() call builds a fresh one either
        // way.
        MyDataBase.getDatabase().close()
        MyDataBase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Getters, not stored values, so each access reads the current application and string
     * resources.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val greeting get() = app.getString(R.string.first_robot_tip)

    /** Runs the main looper (its clock too) while the server and the database answer. */
    private fun pump(ms: Long = 300, until: () -> Boolean = { false }): Boolean {
        // The deadline is wall-clock time, because the server and Room answer on their own threads
        // and need real time to pass.
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            // Each round advances the looper's clock by 30 ms and runs what became due, then
            // sleeps 20 ms of real time so background work can post its results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30))
            if (until()) return true
            Thread.sleep(20)
        }
        // One last check after the deadline, so a condition met during the final sleep still
        // counts; the default predicate makes a plain pump(ms) a timed wait that returns false.
        return until()
    }

    /** The remote-config values of the free-quota rule, as a fetch would bring them. */
    private fun remoteConfig(vararg values: Pair<String, Any>) {
        // Replaces every remote-config value, so a call must name all keys it needs; j6 passes
        // NumberOfFreeTrials again alongside TaskConfig for that reason.
        FirebaseRemoteConfig.setStandInValues(mapOf(*values))
        // Applies the values at once, as the app would after a fetch, so quota decisions made
        // later in the test see them.
        FirebaseRepository.applyRemoteConfig()
    }

    /**
     * Runs the DAO query on the test thread, blocking until it returns, and reads records for this
     * launch's session id only.
     */
    private fun records(f: ChatsFragment): List<ChatRecordEntity> =
        runBlocking { MyDataBase.getDatabase().chatRecordDao().getRecordsBySessionId(f.chatId) }

    /** Opens Main on the chat tab and waits until the socket is up and no greeting is typing. */
    private fun openChat(): ChatsFragment {
        // setup() takes the activity through its whole start, so chatsFragment exists; the !! on
        // the next line fails the test if it does not.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val f = main.chatsFragment!!
        // Waits for all three: a live socket, no greeting still typing (status IDLE), and a
        // session id assigned (chatId above zero); 15 s leaves room for the greeting to type out.
        assertTrue(pump(15_000) { f.viewModel.isConnected() && f.chatStatus == ChatStatus.IDLE && f.chatId > 0 })
        return f
    }

    private fun RecyclerView.row(position: Int): View {
        // A row off screen has no view holder, so the list scrolls there and the looper runs until
        // layout binds one; the !! throws if none appears within two seconds.
        scrollToPosition(position)
        pump(2000) { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * The last adapter position, where every new question, answer or tip row lands.
     */
    private fun ChatsFragment.lastRow(): View = binding.rlvChats.row(chatInfoAdapter.data.lastIndex)

    /**
     * indexOf uses ChatState equality, so with two equal questions in the list this finds the
     * first one.
     */
    private fun ChatsFragment.rowOf(item: ChatState): View = binding.rlvChats.row(chatInfoAdapter.data.indexOf(item))

    /** Types and sends; waits for the stream's end when the quota lets the question go. */
    private fun ChatsFragment.ask(question: String) {
        // Setting the text drives the input's watcher, which shows ivSend only for non-blank text;
        // the assertion guards against a question the input refuses.
        binding.clBottom.etInput.setText(question)
        assertTrue(binding.clBottom.ivSend.isVisible)
        binding.clBottom.ivSend.performClick()
        // The wait ends when the status is IDLE and the last row is neither an unanswered question
        // nor the loading row. If the last row is an answer it must be complete. For a tip row
        // such as Exhausted, the cast gives null, and null != false is true, so refused sends end
        // the wait too. The pump result is not asserted, so a timeout only surfaces in the
        // caller's checks.
        pump(10_000) {
            val last = chatInfoAdapter.data.last()
            chatStatus == ChatStatus.IDLE && last !is ChatState.Message.Question && last != ChatState.LoadState.Loading &&
                (last as? ChatState.Message.Answer)?.isCompleted != false
        }
    }

    private fun lastAnswer(f: ChatsFragment) = f.chatInfoAdapter.data.last() as ChatState.Message.Answer

    /**
     * Reads the message view of a toast that carries a custom layout, falling back to the plain
     * toast text when there is no such view.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.let {
        it.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }

    /**
     * Each call removes one intent from the started-activity queue, so `while (nextStarted() !=
     * null) Unit` empties it before a check that needs the next one to be fresh.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun j4AskStreamsTheAnswerAndSavesBoth() {
        // No test hook: the free messages come from Remote Config as the app's start fetched it.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val f = main.chatsFragment!!
        // The greeting is typed out: first a part of it, then all of it, saved once.
        assertTrue(pump(3000) { (f.chatInfoAdapter.data.firstOrNull() as? ChatState.Message.Answer)?.content?.length in 2 until greeting.length })
        assertTrue(pump(15_000) { f.chatStatus == ChatStatus.IDLE && f.viewModel.isConnected() && f.chatId > 0 })
        assertEquals(greeting, ItemMessageReceiveBinding.bind(f.binding.rlvChats.row(0)).tvReceive.text.toString())
        assertTrue(pump(3000) { records(f).size == 1 })
        assertEquals(greeting, records(f)[0].content)

        // The input: blank text hides send; it holds 1000 characters, and reaching them brings the limit toast.
        val input = f.binding.clBottom
        input.etInput.setText("   ")
        assertFalse(input.ivSend.isVisible)
        // 1200 characters go in; the input keeps 1000, and reaching that limit brings the
        // input_limit toast checked below.
        input.etInput.setText("x".repeat(1200))
        pump()
        assertEquals(1000, input.etInput.text.length)
        assertEquals(app.getString(R.string.input_limit), toast())

        // Sent: the question and a loading row at once, then the answer streams into one row.
        val streamed = mutableListOf<String>()
        // Range changes on the last row are the streaming updates, so each one records the
        // answer's content at that moment; the check below needs at least one proper prefix.
        f.chatInfoAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                (f.chatInfoAdapter.data.lastOrNull() as? ChatState.Message.Answer)?.let { streamed += it.content }
            }
        })
        val added = mutableListOf<ChatState>()
        // On every insertion the new last item is recorded; the first two must be the question and
        // then the loading row, in that order.
        f.chatInfoAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                added += f.chatInfoAdapter.data.last()
            }
        })
        input.etInput.setText("Hello there")
        input.ivSend.performClick()
        // The input clears as soon as the send goes, without waiting for the answer.
        assertEquals("", input.etInput.text.toString())
        assertTrue(pump(10_000) { f.chatStatus == ChatStatus.IDLE && (f.chatInfoAdapter.data.last() as? ChatState.Message.Answer)?.isCompleted == true })
        assertEquals(listOf(ChatState.Message.Question("Hello there"), ChatState.LoadState.Loading), added.take(2))
        assertEquals(ChatState.Message.Question("Hello there"), f.chatInfoAdapter.data[1])
        // The stand-in model restates the message and counts the context: the greeting and the question.
        val answer = "You said: \"Hello there\". Model gpt, 2 context messages."
        // The server's answer restates the text and counts the context: the greeting plus the
        // question make 2.
        assertEquals(answer, lastAnswer(f).content)
        assertEquals(3, f.chatInfoAdapter.data.size) // loading row gone
        assertTrue(streamed.any { it.isNotEmpty() && it.length < answer.length && answer.startsWith(it) })
        val row = ItemMessageReceiveBinding.bind(f.lastRow())
        assertEquals(answer, row.tvReceive.text.toString())
        assertTrue(row.layoutFunc.isVisible)

        // Room: greeting, question and answer under this launch's session id; one free message used.
        assertTrue(pump(3000) { records(f).size == 3 })
        assertEquals(listOf(greeting, "Hello there", answer), records(f).map { it.content })
        // isReceive marks the server's side: the greeting and the answer are true, and the user's
        // question is false.
        assertEquals(listOf(true, false, true), records(f).map { it.isReceive })
        assertTrue(records(f).all { it.type == ChatType.CHAT })
        // A single question uses exactly one of the day's free messages.
        assertEquals(1, AppPrefs.getChatUsageRecord().alreadyUseOfEachDayFreeTrial)

        // The link lost: a send is refused with a toast and reconnects; the next send goes.
        f.viewModel.disconnect()
        // The close handshake runs on the socket's thread, so a second of pumping is needed before
        // isConnected turns false.
        pump(1000) // the close handshake ends
        assertFalse(f.viewModel.isConnected())
        input.etInput.setText("Still there?")
        input.ivSend.performClick()
        pump()
        assertEquals(app.getString(R.string.send_failed), toast())
        // A refused send leaves the text in the input so that it can be sent again.
        assertEquals("Still there?", input.etInput.text.toString())
        assertTrue(pump(5000) { f.viewModel.isConnected() })
        f.ask("Still there?")
        assertTrue(lastAnswer(f).content.startsWith("You said: \"Still there?\""))

        // A later launch does not type the greeting again.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get().chatsFragment!!
        pump(5000)
        // The second launch starts a new session with no rows and no typed greeting; the count
        // over all CHAT records checks that the greeting was saved only once.
        assertTrue(again.chatInfoAdapter.data.isEmpty())
        val greetings = runBlocking { MyDataBase.getDatabase().chatRecordDao().getRecordsByTypes(listOf(ChatType.CHAT)) }
            .count { it.content == greeting }
        assertEquals(1, greetings)
    }

    @Test
    fun j5ExampleQuestionTapSendsIt() {
        val f = openChat()
        val examples = f.binding.rlvQuestion
        // The example list loads asynchronously; four entries are expected, and position 1 holds
        // the sea-poem prompt.
        assertTrue(pump(5000) { f.chatExampleAdapter.data.size == 4 })
        val row = examples.row(1)
        assertEquals("Write a short poem about the sea.", row.findViewById<TextView>(R.id.tvQuestion).text.toString())
        row.performClick()
        assertTrue(pump(10_000) { f.chatStatus == ChatStatus.IDLE && (f.chatInfoAdapter.data.last() as? ChatState.Message.Answer)?.isCompleted == true })
        assertEquals(ChatState.Message.Question("Write a short poem about the sea."), f.chatInfoAdapter.data[1])
        assertEquals("Write a short poem about the sea.", ItemMessageSendBinding.bind(f.binding.rlvChats.row(1)).tvSend.text.toString())
        assertTrue(lastAnswer(f).content.startsWith("You said: \"Write a short poem about the sea.\""))
        // Three records: greeting, the tapped example as the question at index 1, and the answer.
        assertTrue(pump(3000) { records(f).size == 3 })
        assertEquals("Write a short poem about the sea.", records(f)[1].content)
    }

    @Test
    fun j6FreeTodayThenTaskRewardThenExhausted() {
        // One free message a day, so the second question has to be paid for by a task reward.
        remoteConfig("NumberOfFreeTrials" to 1)
        val f = openChat()
        // The day's free message.
        f.ask("one")
        assertEquals("You said: \"one\". Model gpt, 2 context messages.", lastAnswer(f).content)
        assertEquals(1, AppPrefs.getChatUsageRecord().alreadyUseOfEachDayFreeTrial)
        // A task reward (as the task screen's invite gives) pays for the next one.
        QuotaRepository.markInviteFriendDone()
        pump()
        // tvFreeMsgNum shows rewards left: the invite gives 1, and the "two" question spends it,
        // leaving 0 with costTimesToday at 1.
        assertEquals("1", f.binding.tvFreeMsgNum.text.toString())
        f.ask("two")
        assertTrue(lastAnswer(f).content.startsWith("You said: \"two\""))
        assertEquals(1, AppPrefs.taskRecord.costTimesToday)
        pump()
        assertEquals("0", f.binding.tvFreeMsgNum.text.toString())

        // Exhausted with reward ads left: the watch-ad row and NoFreeDialog; nothing is sent.
        f.ask("three")
        pump()
        assertEquals(ChatState.Message.Question("three"), f.chatInfoAdapter.data[f.chatInfoAdapter.data.lastIndex - 1])
        assertEquals(ChatState.LoadState.LookAdToGetUse, f.chatInfoAdapter.data.last())
        // Five records: greeting, one, its answer, two, its answer; the refused "three" adds
        // nothing.
        assertTrue(pump(3000) { records(f).size == 5 })
        assertEquals(listOf(greeting, "one"), records(f).take(2).map { it.content }) // "three" is not saved
        assertFalse(records(f).any { it.content == "three" })
        val tip = ItemMessageTipBinding.bind(f.lastRow())
        assertTrue(tip.tvLookAd.isVisible)
        // The dialog is found by its tag in the fragment's child manager; the cast fails if the
        // exhausted path did not show it.
        val noFree = f.childFragmentManager.findFragmentByTag("NoFreeDialog") as NoFreeDialog
        // Watching the ad: the reward-ad stand-in fails to load, so the failure toast shows, no reward.
        tip.tvLookAd.performClick()
        // The reward ad cannot load here, so the tap ends in the failure toast and taskFinishTimes
        // stays 0.
        assertTrue(pump(3000) { toast() == "Failed, please try again later" })
        assertEquals(0, AppPrefs.taskRecord.rewardAd.taskFinishTimes)
        // NoFreeDialog's other way: the VIP screen for the exhausted quota.
        DialogNoFreeBinding.bind(noFree.requireView()).clLiftingLimit.performClick()
        // Taking the intent from the queue also clears it, so later nextStarted calls see only new
        // launches.
        var vip = nextStarted()!!
        assertEquals(VipActivity::class.java.name, vip.component!!.className)
        assertEquals(PayScene.QuotaExhausted, vip.getSerializableExtra(VipActivity.EXTRA_PAY_SCENE))

        // No reward ads left today: the exhausted row and straight to the VIP screen.
        remoteConfig("NumberOfFreeTrials" to 1, "TaskConfig" to """{"isActive":true,"dailyRewardAdTask":{"isActive":false}}""")
        while (nextStarted() != null) Unit
        f.ask("four")
        assertEquals(ChatState.LoadState.Exhausted, f.chatInfoAdapter.data.last())
        vip = nextStarted()!!
        assertEquals(PayScene.QuotaExhausted, vip.getSerializableExtra(VipActivity.EXTRA_PAY_SCENE))
        // The row's own button opens the VIP screen again with the same pay scene.
        ItemMessageTipBinding.bind(f.lastRow()).cllFreeQuotaExhausted.performClick()
        assertEquals(PayScene.QuotaExhausted, nextStarted()!!.getSerializableExtra(VipActivity.EXTRA_PAY_SCENE))
        assertFalse(UserRepository.isVip())
    }

    @Test
    fun j7VoiceRecordsAndTranscribesIntoTheInput() {
        val f = openChat()
        val input = f.binding.clBottom
        // The file the recorder is given; the test writes its bytes by hand, so its size is what
        // the transcription reports back.
        val audio = File(app.cacheDir, "audio.m4a")
        // No permission: the press only asks for it; nothing is recorded, release sends nothing.
        input.ivVoice.performLongClick()
        pump()
        assertFalse(f.binding.recordCover.isVisible)
        // MotionEvent.obtain(downTime, eventTime, action, x, y, metaState) builds a bare finger-up
        // event, as lifting after the press would.
        input.ivVoice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        pump(1000)
        assertFalse(audio.exists())
        assertEquals("", input.etInput.text.toString())

        // With the permission: the press records into the cache; Robolectric's MediaRecorder writes
        // no file, so the test puts the microphone's bytes where the recorder was told to write.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        input.ivVoice.performLongClick()
        assertTrue(f.binding.recordCover.isVisible)
        // The first real recording sets the flag that audio-to-text has been tried.
        assertTrue(AppPrefs.getIsHasTryAudioToText())
        audio.writeBytes(ByteArray(1234))
        input.ivVoice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        // Lifting the finger hides the cover at once; the upload and transcription arrive later,
        // so the check pumps.
        assertFalse(f.binding.recordCover.isVisible)
        // The stand-in transcription tells what it received: the recording of 0 whole seconds.
        assertTrue(pump(5000) { input.etInput.text.toString() == "Voice message of 0 s (1234 bytes)" })

        // Held for three minutes: the recording stops by itself and is transcribed.
        input.etInput.setText("")
        input.ivVoice.performLongClick()
        audio.writeBytes(ByteArray(99))
        // The looper clock moves 179 s with the finger still down; the cover is still up because
        // the limit is not yet reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(179))
        assertTrue(f.binding.recordCover.isVisible)
        // One more second reaches 180 s (three minutes); the recorder stops by itself and sends
        // the 99-byte file.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(f.binding.recordCover.isVisible)
        assertTrue(pump(5000) { input.etInput.text.toString() == "Voice message of 0 s (99 bytes)" })
        // Lifting the finger after that, as a short tap does, stops and transcribes nothing more.
        input.etInput.setText("")
        // Recording already stopped at the limit, so this late finger-up must not stop or upload a
        // second time.
        input.ivVoice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        pump(1500)
        assertEquals("", input.etInput.text.toString())
    }

    @Test
    fun j8AnswerTools() {
        val f = openChat()
        // Position 0 is the greeting answer; the same object is checked later for isSpeeching,
        // which the speech tools change.
        val answer = f.chatInfoAdapter.data[0] as ChatState.Message.Answer // the greeting
        var row = ItemMessageReceiveBinding.bind(f.binding.rlvChats.row(0))
        // Copy.
        row.clCopy.performClick()
        pump()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(greeting, clip.getItemAt(0).text.toString())
        assertEquals(app.getString(R.string.copy_success), toast())
        // Share: the system chooser with the answer's text.
        row.clShare.performClick()
        // Share starts an ACTION_CHOOSER intent; the wrapped ACTION_SEND intent carries the answer
        // as EXTRA_TEXT.
        val chooser = nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(greeting, share.getStringExtra(Intent.EXTRA_TEXT))
        // Feedback.
        row.clReport.performClick()
        pump()
        assertEquals(app.getString(R.string.thanks_for_your_feedback), toast())

        // Read aloud through TextToSpeechLifecycle; the engine (Robolectric's) starts when told so.
        // Tapped before it has: a new engine replaces it (the old one shut down) and speaks once ready.
        val first = ShadowTextToSpeech.getLastTextToSpeechInstance()
        assertEquals(app.getString(R.string.speech_start), row.tvVoice.text.toString())
        row.clVoice.performClick()
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        assertTrue(tts !== first && shadowOf(first).isShutdown)
        // Robolectric never calls onInit by itself; reporting SUCCESS here is what lets the queued
        // text be spoken.
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals(greeting, shadowOf(tts).lastSpokenText)
        // The engine reports start and, being a stand-in, its end at once: done within the second,
        // the row never turns to Stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertFalse(answer.isSpeeching)
        // A longer speech: the row turns to Stop one second after the start.
        shadowOf(tts).utteranceProgressListener.onStart("long")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertTrue(answer.isSpeeching)
        // The row is bound again after the change, since the adapter may rebind the holder when
        // the item changes.
        row = ItemMessageReceiveBinding.bind(f.binding.rlvChats.row(0))
        assertEquals(app.getString(R.string.speech_stop), row.tvVoice.text.toString())
        // The end of the speech turns it back.
        shadowOf(tts).utteranceProgressListener.onDone("done")
        pump()
        assertFalse(answer.isSpeeching)
        row = ItemMessageReceiveBinding.bind(f.binding.rlvChats.row(0))
        assertEquals(app.getString(R.string.speech_start), row.tvVoice.text.toString())

        // Save as DIY, from the sent message's row: SaveToDiyDialog, then CreateCommandActivity with it as the prompt.
        f.binding.clBottom.etInput.setText("Act as a travel guide")
        // The test does not wait for the answer; the question row exists as soon as the send goes,
        // which is all the DIY tool needs.
        f.binding.clBottom.ivSend.performClick()
        pump()
        val question = ChatState.Message.Question("Act as a travel guide")
        ItemMessageSendBinding.bind(f.rowOf(question)).clSaveAsTemplate.performClick()
        pump()
        val save = f.childFragmentManager.findFragmentByTag("SaveToDiyDialog") as SaveToDiyDialog
        // Empties the queue so that the next intent taken is the one the dialog's confirm starts.
        while (nextStarted() != null) Unit
        save.requireView().findViewById<View>(R.id.tvConfirm).performClick()
        val create = nextStarted()!!
        assertEquals(CreateCommandActivity::class.java.name, create.component!!.className)
        // The question's text travels to CreateCommandActivity under PROMPT_KEY as the new
        // command's prompt.
        assertEquals("Act as a travel guide", create.getStringExtra(CreateCommandActivity.PROMPT_KEY))
    }

    @Test
    fun j9ChatModelIsKeptShownAndSent() {
        // Three free messages a day, enough for both questions in this test.
        remoteConfig("NumberOfFreeTrials" to 3)
        val f = openChat()
        assertEquals(app.getString(R.string.gpt_4o_mini), f.binding.tvChatModelName.text.toString())
        f.binding.clModel.performClick()
        pump()
        val dialog = f.childFragmentManager.findFragmentByTag("SelectChatModelDialog") as SelectChatModelDialog
        val d = DialogSelectChatModelBinding.bind(dialog.requireView())
        // Reads each option's label from the first TextView among the option layout's direct
        // children.
        fun label(v: View) = (v as android.view.ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
            .filterIsInstance<TextView>().first().text.toString()
        assertEquals(listOf("GPT-4o", "GPT-4o mini", "DeepSeek"), listOf(label(d.clGPT4o), label(d.clGPT4oMini), label(d.clDeepSeek)))
        // The option of the current model starts selected; GPT-4o mini is the model tearDown
        // restores after every test.
        assertTrue(d.clGPT4oMini.isSelected)
        d.clDeepSeek.performClick()
        pump()
        assertNull(f.childFragmentManager.findFragmentByTag("SelectChatModelDialog"))
        // The choice is stored in AppPrefs as well as shown, and the dialog closes after it.
        assertEquals(GPTChatModel.DEEPSEEK, AppPrefs.gptChatModel)
        assertEquals(app.getString(R.string.deepseek), f.binding.tvChatModelName.text.toString())

        // Sent as "deepseek"; its reasoning shows above the answer and is saved with it.
        f.ask("Tell me a joke")
        val answer = lastAnswer(f)
        assertTrue(answer.content.contains("Model deepseek"))
        // The reasoning is a separate field from the answer; it shows in tvReasoning and is saved
        // in the answer's record at index 2.
        assertEquals("The user wrote 4 words; I restate them.", answer.reasonContent)
        val row = ItemMessageReceiveBinding.bind(f.lastRow())
        assertTrue(row.tvReasoning.isVisible)
        assertEquals(answer.reasonContent, row.tvReasoning.text.toString())
        assertTrue(pump(3000) { records(f).size == 3 })
        assertEquals(answer.reasonContent, records(f)[2].reasonContent)

        // GPT-4o is sent as "gpt".
        f.binding.clModel.performClick()
        pump()
        DialogSelectChatModelBinding.bind((f.childFragmentManager.findFragmentByTag("SelectChatModelDialog") as SelectChatModelDialog).requireView())
            .clGPT4o.performClick()
        pump()
        assertEquals(app.getString(R.string.gpt_4o), f.binding.tvChatModelName.text.toString())
        f.ask("Again")
        assertTrue(lastAnswer(f).content.contains("Model gpt"))
        // A model that sends no reasoning leaves reasonContent empty rather than keeping the last
        // one.
        assertEquals("", lastAnswer(f).reasonContent)
    }

    @Test
    fun quotaOrderInChatUseManager() {
        remoteConfig("NumberOfFreeTrials" to 1)
        assertEquals(ChatUnlockType.FREE_TRIAL_OF_EACH_DAY, ChatUseManager.getChatUnlockType())
        ChatUseManager.consumeUnlock(ChatUnlockType.FREE_TRIAL_OF_EACH_DAY)
        assertEquals(ChatUnlockType.FREE_QUOTA_EXHAUSTED, ChatUseManager.getChatUnlockType())
        QuotaRepository.markInviteFriendDone()
        assertEquals(ChatUnlockType.FREE_TRIAL_OF_DAY_TASK, ChatUseManager.getChatUnlockType())
        ChatUseManager.consumeUnlock(ChatUnlockType.FREE_TRIAL_OF_DAY_TASK)
        assertEquals(ChatUnlockType.FREE_QUOTA_EXHAUSTED, ChatUseManager.getChatUnlockType())
        // A new day gives the free message again, before any task reward.
        QuotaRepository.markInviteFriendDone()
        // Moving the daily record's timestamp back two days (2 × 86,400,000 ms) makes the stored
        // count belong to an earlier day, so the free message returns. It is chosen before the
        // task reward granted just above.
        AppPrefs.setChatUsageRecord(AppPrefs.getChatUsageRecord().apply { timeStampOfEachDayFreeTrial -= 86_400_000L * 2 })
        assertEquals(ChatUnlockType.FREE_TRIAL_OF_EACH_DAY, ChatUseManager.getChatUnlockType())
        // VIP (as the server reports it) comes first and uses nothing.
        AppPrefs.userVipBean = UserVipBean(UserVipBean.VipInfo("2099-01-01", 1))
        assertEquals(ChatUnlockType.VIP, ChatUseManager.getChatUnlockType())
        ChatUseManager.consumeUnlock(ChatUnlockType.VIP)
        AppPrefs.userVipBean = UserVipBean(UserVipBean.VipInfo("", 0))
        assertEquals(ChatUnlockType.FREE_TRIAL_OF_EACH_DAY, ChatUseManager.getChatUnlockType())
    }

    @Test
    fun serverErrorEndsTheLoadingRow() {
        val f = openChat()
        // As a send does: waiting, with the loading row; the server refuses a request without content.
        f.chatStatus = ChatStatus.WAITING
        f.chatInfoAdapter.addItem(ChatState.LoadState.Loading)
        // A raw request with a model but no userContent; the server answers with an error message.
        f.viewModel.sendMessage("""{"model":"gpt"}""")
        assertTrue(pump(5000) { f.chatStatus == ChatStatus.IDLE })
        assertFalse(f.chatInfoAdapter.data.contains(ChatState.LoadState.Loading))
        val error = "malformed request: missing field userContent"
        // The error text becomes a Normal tip row in place of the loading row: tip visible,
        // spinner hidden, and the server's message shown as it came.
        assertEquals(ChatState.LoadState.Normal(error), f.chatInfoAdapter.data.last())
        val tip = ItemMessageTipBinding.bind(f.lastRow())
        assertTrue(tip.clTip.isVisible)
        assertFalse(tip.ivLoading.isVisible)
        assertEquals(error, tip.tvTip.text.toString())
    }
}
