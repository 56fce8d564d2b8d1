/*
 * Robolectric tests of AiDetectorActivity against a local server: the class starts it once, passes
 * its base URL in the server_base_url system property, and sets five free checks a day through
 * FirebaseRemoteConfig.setStandInValues, clearing them after the last test. pump polls a condition
 * while running main-looper tasks, so answers that arrive on other threads reach the views. One
 * test walks the whole detect, humanize, rotate, copy and edit path. One checks that empty text
 * spends no free use. One pushes a malformed answer straight into private fields to reach the
 * error toast.
 */
package com.veldavia.mateai.ui.func

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.veldavia.mateai.R
import com.veldavia.mateai.dialog.FullEditDialog
import com.veldavia.mateai.dialog.IntroFuncDialog
import com.veldavia.mateai.manager.WebSocketDataSource
import com.veldavia.mateai.manager.WebSocketEvent
import com.veldavia.mateai.utils.AppPrefs
import com.veldavia.mateai.viewmodel.AiDetectViewModel
import com.veldavia.mateai.viewmodel.PurchaseState
import kotlinx.coroutines.channels.Channel
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * J20: the AI detector against the local stand-in server over the WebSocket.
 */
@RunWith(RobolectricTestRunner::class)
class AiDetectorTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // LocalServer.start() returns the base URL, and it is set once for the whole class,
            // before any test builds an activity.
            System.setProperty("server_base_url", LocalServer.start())
            // Five free checks a day from the remote config stand-in.
            FirebaseRemoteConfig.setStandInValues(mapOf("NumberOfFreeTrials" to 5))
        }

        @JvmStatic
        @AfterClass
        fun clearConfig() {
            // Empties the config map after the last test, so the five-trial value is not left
            // behind.
            FirebaseRemoteConfig.setStandInValues(emptyMap())
        }
    }

    /**
     * Loops until the condition holds. Each round runs the main-looper tasks queued so far, then
     * sleeps 20 ms so other threads can progress. After ms (10 s by default) it fails with "timed
     * out". The condition is checked first, so one that already holds returns at once.
     */
    private fun pump(ms: Long = 10_000, until: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!until()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * setup() takes the activity through create, start and resume before it is returned.
     */
    private fun open(): AiDetectorActivity {
        return Robolectric.buildActivity(AiDetectorActivity::class.java).setup().get()
    }

    /** ToastUtils shows its text in the toast's own view. */
    private fun latestToast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Tests compare this count with a value read before the action, so they need no known starting
     * count.
     */
    private fun usedToday() = AppPrefs.getChatUsageRecord().alreadyUseOfEachDayFreeTrial

    @Test
    fun detectThenHumanizeThenEdit() {
        // The controller is kept so the activity can be recreated later in the test.
        val controller = Robolectric.buildActivity(AiDetectorActivity::class.java).setup()
        var activity = controller.get()
        var b = activity.binding
        // First use: the intro dialog; closing it marks it seen.
        val intro = activity.supportFragmentManager.fragments.filterIsInstance<IntroFuncDialog>().single()
        intro.binding.ivClose.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AppPrefs.isNeedShowAiDetectGuide())

        val text = "Generated paragraphs sound rather plain"
        b.editText.setText(text)
        // The counter counts characters, not words: the 39 characters of the text give "39/5000".
        assertEquals("${text.length}/5000", b.tvWordCounts.text.toString())
        val used = usedToday()
        b.tvCheckForAi.performClick()
        // The stand-in answers "AI: 40%, Human: 60%" (2 of 5 words have seven letters or more).
        pump { b.tvAiPercent.text.toString() == "40%" }
        assertEquals("60%", b.tvHumanPercent.text.toString())
        // A finished check spends one free use of the day.
        assertEquals(used + 1, usedToday())

        b.tvHumanizeNow.performClick()
        // The stand-in's rewrite gives the text back; it is shown as the results side.
        pump { b.clSwitch.isShown }
        assertEquals(text, b.editText.text.toString())
        // While the results side is shown, the switch names the other side, so it reads as the
        // original string.
        assertEquals(activity.getString(R.string.original), b.tvSwitch.text.toString())
        // Humanizing spends a second free use.
        assertEquals(used + 2, usedToday())

        // This edit changes only the results side: switching later shows the untouched original,
        // then this text again.
        b.editText.setText("Humanized words")
        // A rotation keeps both texts, the side shown and the switch.
        controller.recreate()
        // recreate() makes a new activity instance, so both the activity and its binding must be
        // fetched again; the old ones belong to the destroyed screen.
        activity = controller.get()
        b = activity.binding
        assertEquals("Humanized words", b.editText.text.toString())
        assertTrue(b.clSwitch.isShown)
        b.clSwitch.performClick()
        assertEquals(text, b.editText.text.toString())
        b.clSwitch.performClick()
        assertEquals("Humanized words", b.editText.text.toString())

        b.clCopy.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copy puts the text now shown, the results side, into the clipboard's first item.
        assertEquals("Humanized words", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Full-screen edit: the text edited there comes back to the screen.
        b.clFull.performClick()
        // Lets the dialog's fragment transaction commit, so the search below can find it.
        shadowOf(Looper.getMainLooper()).idle()
        val full = activity.supportFragmentManager.fragments.filterIsInstance<FullEditDialog>().single()
        assertEquals("Humanized words", full.binding.editText.text.toString())
        full.binding.editText.setText("Edited in full screen")
        full.binding.ivMinimize.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Minimize hands the dialog's edited text back to the screen's editor.
        assertEquals("Edited in full screen", b.editText.text.toString())

        b.ivDelete.performClick()
        assertEquals("", b.editText.text.toString())
        // 6000 characters are cut to the 5000 cap, and the counter then shows the maximum.
        b.editText.setText("x".repeat(6000))
        assertEquals(5000, b.editText.length())
        assertEquals("5000/5000", b.tvWordCounts.text.toString())
    }

    @Test
    fun emptyTextIsNotSubmitted() {
        val activity = open()
        val used = usedToday()
        activity.binding.editText.setText("")
        activity.binding.tvCheckForAi.performClick()
        activity.binding.tvHumanizeNow.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Neither button spent a free use on empty text.
        assertEquals(used, usedToday())
        val viewModel = ViewModelProvider(activity)[AiDetectViewModel::class.java]
        // The view model never opened the socket, so nothing was sent.
        assertFalse(viewModel.isSocketConnected())
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun answerWithoutTwoPercentagesIsTheDetectorsError() {
        val activity = open()
        val viewModel = ViewModelProvider(activity)[AiDetectViewModel::class.java]
        // A detection is pending, and its answer holds one percentage only.
        AiDetectViewModel::class.java.getDeclaredField("requestTarget").apply { isAccessible = true }
            .set(viewModel, PurchaseState.PurchaseCancelled)
        // Reaches the private data source and its events channel, so the test can feed socket
        // events without the server.
        val source = AiDetectViewModel::class.java.getDeclaredField("webSocketDataSource")
            .apply { isAccessible = true }.get(viewModel)
        val events = WebSocketDataSource::class.java.getDeclaredField("events").apply { isAccessible = true }
            .get(source) as Channel<WebSocketEvent>
        // trySend does not suspend, so the test thread can call it outside any coroutine; the
        // content comes first, then the end of the stream.
        events.trySend(WebSocketEvent.ChatEvent.ContentReceived("Mostly AI: 80%", ""))
        events.trySend(WebSocketEvent.ChatEvent.StreamEnded)
        // Waits for any toast, then checks its text.
        pump { latestToast() != null }
        assertEquals("Failed, please try again.", latestToast())
        // The single 80% never reaches the AI percentage view.
        assertFalse(activity.binding.tvAiPercent.text.toString().endsWith("80%"))
    }
}
