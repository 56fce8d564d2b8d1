/*
 * Builds the app's own activities under Robolectric with the local server's URL set. It checks the
 * first start, a later start, the services begun at launch, and the main tabs with their dialogs
 * and Back press. Every built activity is recorded and destroyed after the test. next reads the
 * intent the previous screen fired, checks its class and that the previous screen finished, and
 * then builds it. idle advances the main looper's clock, while waitFor polls a condition in real
 * time.
 */
package com.veldavia.mateai.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.KeyEvent
import com.veldavia.mateai.R
import com.veldavia.mateai.bean.remoteconfig.TaskConfig
import com.veldavia.mateai.constant.ChatType
import com.veldavia.mateai.constant.LANGUAGE
import com.veldavia.mateai.db.MyDataBase
import com.veldavia.mateai.dialog.ConsultUserDialog
import com.veldavia.mateai.dialog.ExitAppDialog
import com.veldavia.mateai.manager.PopupManager
import com.veldavia.mateai.ui.chat.ChatsFragment
import com.veldavia.mateai.ui.explore.ExploreFragment
import com.veldavia.mateai.ui.guide.GuideActivity
import com.veldavia.mateai.ui.guide.GuideFragment1
import com.veldavia.mateai.ui.guide.GuideFragment2
import com.veldavia.mateai.ui.guide.GuideFragment3
import com.veldavia.mateai.ui.guide.LanguageActivity
import com.veldavia.mateai.ui.history.fragment.HistoryFragment
import com.veldavia.mateai.ui.tip.fragment.TipFragment
import com.veldavia.mateai.ui.vip.VipActivity
import com.veldavia.mateai.respository.QuotaRepository
import com.veldavia.mateai.utils.AppPrefs
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.vungle.ads.VunglePrivacySettings
import java.io.File
import entity.ChatRecordEntity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** J1–J3: the start as a phone runs it, from the launcher activity. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            System.setProperty("server_base_url", LocalServer.start())
        }
    }

    /**
     * Holds every controller built in a test, so teardown can pause, stop and destroy each one.
     */
    private val started = mutableListOf<ActivityController<*>>()

    /**
     * setup runs create, start and resume; the 500 ms idle then lets posted work and short delays
     * run.
     */
    private fun <T : Activity> build(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { started += it }.setup().get().also { idle() }

    /** The app's objects outlive a test, so its activities go too (as a phone would end them). */
    @After
    fun destroyActivities() = started.forEach { it.pause().stop().destroy() }

    /**
     * Advances the looper's clock by ms and runs whatever falls due, without sleeping.
     */
    private fun idle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper in real time too (network, database) until [done] or 5 s. */
    private fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 5000
        // Each round lets 100 ms of looper time and 20 ms of wall time pass. The final check
        // decides the result, so a condition met exactly at the deadline still passes.
        while (!done() && System.currentTimeMillis() < end) { idle(100); Thread.sleep(20) }
        return done()
    }

    /** The activity [from] started next, built and shown like the system would. */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        // Robolectric records started intents instead of launching them; this takes the next one.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component?.className)
        // Moving on must also finish the screen that started the next one.
        assertTrue(from.isFinishing)
        return build(cls, intent)
    }

    private fun splash() = build(SplashActivity::class.java)

    @Test
    fun firstRunGoesThroughLanguageAndGuideToChat() {
        // Without the welcome-guide flag, splash leads to the language screen.
        val language = next(splash(), LanguageActivity::class.java)
        assertEquals(true, VunglePrivacySettings.getGDPRStatus()) // no consent data stored: consented
        // Relies on the list showing languages in enum order, so the enum index is the adapter
        // position.
        val spanish = LANGUAGE.entries.indexOf(LANGUAGE.SPANISH)
        language.binding.rcyLanguage.findViewHolderForAdapterPosition(spanish)!!.itemView.performClick()
        language.binding.ivApply.performClick()
        assertEquals(LANGUAGE.SPANISH, AppPrefs.language)
        // Applying also switches the application's locale, read back as the language code es.
        assertEquals("es", RuntimeEnvironment.getApplication().resources.configuration.locales[0].language)

        val guide = next(language, GuideActivity::class.java)
        listOf(GuideFragment1::class.java, GuideFragment2::class.java).forEachIndexed { page, cls ->
            assertEquals(page, guide.binding.viewPage2.currentItem)
            // ViewPager2 tags each page fragment with f followed by its item id; f0 and f1 are the
            // first two pages.
            val fragment = guide.supportFragmentManager.findFragmentByTag("f$page")!!
            assertEquals(cls, fragment.javaClass)
            // Each page's Continue moves the pager on, and idle lets that take effect before the
            // next page is checked.
            fragment.requireView().findViewById<android.view.View>(R.id.ivContinue).performClick()
            idle()
        }
        val page3 = guide.supportFragmentManager.findFragmentByTag("f2") as GuideFragment3
        assertEquals(2, guide.binding.viewPage2.currentItem)
        page3.binding.ivContinue.performClick()
        // The last page's Continue records that the guide was seen, which sends later starts to
        // VIP instead.
        assertTrue(AppPrefs.hasShowWelcomeGuidePage)

        val main = next(guide, MainActivity::class.java)
        // Main opens on the chats tab.
        assertTrue(main.chatsFragment!!.isVisible)
    }

    @Test
    fun laterRunShowsVipThenMain() {
        // With the guide already seen, splash skips the language and guide screens.
        AppPrefs.hasShowWelcomeGuidePage = true
        // The user refused some purposes in the consent form: the ad network is told so.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("IABTCF_PurposeConsents", "10000000000").commit()
        val vip = next(splash(), VipActivity::class.java)
        // Both GDPR and CCPA status come back false.
        assertEquals(false, VunglePrivacySettings.getGDPRStatus())
        assertEquals(false, VunglePrivacySettings.getCCPAStatus())
        // Closing VIP goes on to Main rather than back.
        vip.binding.ivClose.performClick()
        val main = next(vip, MainActivity::class.java)
        assertTrue(main.chatsFragment!!.isVisible)
    }

    @Test
    fun appStartsItsServices() { // J25
        // No activity is built: this work comes from the application's own start, which
        // Robolectric runs for each test.
        assertTrue(waitFor { AppPrefs.configAnalyseBean?.userAgreement?.endsWith("pages/terms") == true })
        assertTrue(AppPrefs.getUid().isNotEmpty())
        // Remote Config: the values the local server publishes, applied by the app's own start.
        val published = JsonParser.parseString(File("stubs/server/data/remote_config.json").readText()).asJsonObject
        // The config file path is relative and resolved against the directory the tests run in;
        // NumberOfFreeTrials must arrive as the free count.
        assertTrue(waitFor { AppPrefs.getFreeNum() == published["NumberOfFreeTrials"].asInt })
        // Gson parses the published TaskConfig the same way, and the result is compared with
        // equals against the one the app stored.
        assertEquals(Gson().fromJson(published["TaskConfig"], TaskConfig::class.java), AppPrefs.taskConfig)
        assertTrue(AppPrefs.taskConfig.dailyCreateDiyTask.isActive)
        // The quota state starts with today's remaining uses equal to the free trial count.
        assertEquals(published["NumberOfFreeTrials"].asInt, QuotaRepository.taskStateLiveData.value!!.remainingTimesToday)
    }

    @Test
    fun mainTabsAndBack() {
        val chats = MyDataBase.getDatabase().chatRecordDao()
        runBlocking {
            // Date 0 is the epoch, older than any expiry; the second record is dated now.
            chats.insertRecord(ChatRecordEntity(type = ChatType.CHAT, content = "old", isReceive = false, date = 0, sessionId = 1))
            chats.insertRecord(ChatRecordEntity(type = ChatType.CHAT, content = "new", isReceive = false, sessionId = 1))
        }
        val main = build(MainActivity::class.java)
        // Opening Main clears expired chats, so only new survives; any other records in session 1
        // are ignored by the filter.
        assertTrue(waitFor { runBlocking { chats.getRecordsBySessionId(1) }.map { it.content }.filter { it in setOf("old", "new") } == listOf("new") })
        val tabs = listOf(R.id.navChat to ChatsFragment::class.java, R.id.navExplore to ExploreFragment::class.java,
            R.id.navTip to TipFragment::class.java, R.id.navHistory to HistoryFragment::class.java)
        // Visits Explore, Tip and History, then returns to Chat, so every tab is both entered and
        // left.
        for ((id, cls) in tabs.drop(1) + tabs.first()) {
            main.binding.bottomNavigation.selectedItemId = id
            idle()
            // Only visible top-level fragments count, so each tab must show exactly its own
            // fragment.
            val shown = main.supportFragmentManager.fragments.filter { it.isVisible && it.parentFragment == null }
            assertEquals(listOf(cls), shown.map { it.javaClass })
        }
        // Asking for the popup shows the consult dialog under the tag GoodCommendDialog and clears
        // shouldShowPopup.
        PopupManager.updatePopupState()
        idle()
        assertTrue(main.supportFragmentManager.findFragmentByTag("GoodCommendDialog") is ConsultUserDialog)
        assertFalse(PopupManager.shouldShowPopup.value!!)
        // A full Back press, down then up, opens the exit dialog instead of finishing Main.
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
        assertTrue(main.supportFragmentManager.findFragmentByTag("ExitAppDialog") is ExitAppDialog)
        assertFalse(main.isFinishing)
    }
}
