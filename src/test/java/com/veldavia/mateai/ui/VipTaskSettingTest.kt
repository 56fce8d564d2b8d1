/*
 * Drives the VIP, task, settings and web screens under Robolectric against a local server started
 * once per class, and checks the screens together with the prefs and repositories they write.
 * Every activity is built through build, which records its controller in started so
 * destroyActivities can end it afterwards. setUp resets the billing and analytics recorders and
 * clears QuotaRepository's LiveData, then waits until the app's own start has logged the device in
 * and fetched the config. Background work such as network and billing is awaited with waitFor,
 * which alternates advancing the paused main looper with real sleeps. Work that runs only on the
 * main thread needs just idle.
 */
package com.veldavia.mateai.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import com.android.billingclient.api.BillingStandIn
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import com.veldavia.mateai.MateAiApp
import com.veldavia.mateai.R
import com.veldavia.mateai.ad.AdLoadState
import com.veldavia.mateai.ad.InterAdManager
import com.veldavia.mateai.adapter.VipPackageAdapter
import com.veldavia.mateai.bean.remoteconfig.TaskConfig
import com.veldavia.mateai.constant.ChatUnlockType
import com.veldavia.mateai.constant.PayScene
import com.veldavia.mateai.dialog.FeedbackDialog
import com.veldavia.mateai.dialog.RetentionDialog
import com.veldavia.mateai.manager.ChatUseManager
import com.veldavia.mateai.respository.QuotaRepository
import com.veldavia.mateai.respository.TaskState
import com.veldavia.mateai.respository.UserRepository
import com.veldavia.mateai.ui.common.WebActivity
import com.veldavia.mateai.ui.diy.CreateCommandActivity
import com.veldavia.mateai.ui.setting.SettingActivity
import com.veldavia.mateai.ui.task.TaskActivity
import com.veldavia.mateai.ui.vip.VipActivity
import com.veldavia.mateai.utils.AppPrefs
import com.veldavia.mateai.utils.kt.firstDeveloperOfferSubscription
import com.veldavia.mateai.viewmodel.PayViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.time.Duration

/** J21–J25: the VIP, task, settings and web screens and the app's start services, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class VipTaskSettingTest {
    /**
     * The server starts once for the whole class. Its base URL is published as a system property,
     * which setUp and several tests compare page URLs against.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            System.setProperty("server_base_url", LocalServer.start())
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Holds every controller built through build, in build order. destroyActivities walks all of
     * them, and the interstitial test picks out the first and last entries.
     */
    private val started = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        // Clearing the queued purchases and logged events makes each test's events counts start
        // from zero.
        BillingStandIn.reset()
        FirebaseAnalytics.clearLoggedEvents()
        // The repository outlives a test (a process would not): a post left by an earlier test's
        // looper would keep LiveData from ever posting again, and its state holds that test's prefs.
        val pending = LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }
        // Resets mPendingData to LiveData's NOT_SET marker through reflection. postValue only
        // schedules a new dispatch when the pending slot is empty, so a value left pending by an
        // earlier test's looper would swallow every later post.
        pending.set(QuotaRepository.taskStateLiveData, LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null))
        // Replaces the earlier test's state with a TaskState computed fresh under this test's
        // prefs.
        QuotaRepository.taskStateLiveData.value = TaskState()
        // the device login of this test's app start (a purchase is told to the server for a uid)
        // and its getConfig (the bean's defaults until then)
        val server = System.getProperty("server_base_url")!!
        // Both conditions are needed: a non-empty uid shows the login finished, and a
        // userAgreement starting with the server URL shows the fetched config replaced the bean's
        // defaults. If either is still missing after 8 s, setUp fails.
        assertTrue(waitFor { AppPrefs.getUid().isNotEmpty() && AppPrefs.configAnalyseBean?.userAgreement?.startsWith(server) == true })
    }

    /** The app's objects outlive a test, so its activities go too (as a phone would end them). */
    @After
    fun destroyActivities() {
        // Lets posted work settle before the activities are torn down.
        idle()
        // Activities already destroyed, whether through close or otherwise, are skipped, so each
        // controller is driven to destroy at most once.
        started.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
    }

    /**
     * Advances the paused main looper's clock by ms and runs every task that falls due in that
     * span. It does not wait for work on other threads.
     */
    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper in real time too (network, billing) until [done] or 8 s. */
    private fun waitFor(done: () -> Boolean): Boolean {
        // Each round advances 100 ms of looper time and sleeps 20 ms of real time, so background
        // threads can make progress while main-thread callbacks still get delivered.
        val end = System.currentTimeMillis() + 8000
        while (!done() && System.currentTimeMillis() < end) { idle(100); Thread.sleep(20) }
        // done() is evaluated once more, so a condition met during the final round still counts as
        // success.
        return done()
    }

    /**
     * The controller is recorded before setup() runs create, start and resume. That way even an
     * activity whose setup throws is still ended in destroyActivities.
     */
    private fun <T : Activity> build(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { started += it }.setup().get().also { idle() }

    /**
     * Throws NoSuchElementException for an activity that was not built through build. Once
     * destroyed here, destroyActivities skips it.
     */
    private fun close(activity: Activity) = started.first { it.get() === activity }.pause().stop().destroy()

    /** ToastUtils shows its text in the toast's own view. */
    private fun latestToast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** The device's part: a browser that opens https links. */
    private fun browserFor(url: String) = shadowOf(app.packageManager).addResolveInfoForIntent(
        Intent(Intent.ACTION_VIEW, Uri.parse(url)),
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.browser"; name = "Browser" } })

    /**
     * Counts logged analytics events by name. setUp's clear makes the count per test.
     */
    private fun events(name: String) = FirebaseAnalytics.getLoggedEvents().count { it.first == name }

    /**
     * Returns the retention dialog currently attached to the VIP screen, or null once it has been
     * dismissed.
     */
    private fun retention(vip: VipActivity) =
        vip.supportFragmentManager.fragments.filterIsInstance<RetentionDialog>().firstOrNull()

    private fun openVip(scene: PayScene): Pair<VipActivity, VipPackageAdapter> {
        // The wait requires product details on every row, because prices, the switch and the
        // subscribe label are all derived from them.
        val vip = build(VipActivity::class.java, VipActivity.createIntent(app, scene))
        val adapter = vip.binding.rvRcy.adapter as VipPackageAdapter
        assertTrue(waitFor { adapter.data.isNotEmpty() && adapter.data.all { it.productDetails != null } })
        return vip to adapter
    }

    /** A tap a person makes: the subscribe button ignores taps within 2 s of the last one. */
    private fun subscribe(vip: VipActivity) {
        // Real time passes here, not only looper time, so a guard read from the system clock has
        // cleared before the click.
        Thread.sleep(2100)
        vip.binding.clSubscribe.performClick()
        idle()
    }

    @Test
    fun vipScreen() { // J21
        // The History scene offers only the monthly package.
        val (vip, adapter) = openVip(PayScene.History)
        assertEquals(listOf("mateai_monthly"), adapter.data.map { it.product_code })
        assertEquals("Continue", vip.binding.tvSubscribe.text.toString())
        val price = adapter.data[0].productDetails!!.subscriptionOfferDetails!![0].pricingPhases.pricingPhaseList[0].formattedPrice
        val row = vip.binding.rvRcy.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(price, row.findViewById<TextView>(R.id.tvPrice).text.toString())
        // Tapping the only row makes it the default one (is_default 1).
        row.performClick()
        assertEquals(1, adapter.data[0].is_default)
        assertEquals(View.GONE, vip.binding.clSwitch.visibility) // the monthly plan has no free trial

        // subscribe → cancelled → the retention dialog, with the developer offer's price
        vip.binding.clSubscribe.performClick()
        // No purchase was queued with nextPurchase, so this first subscribe tap ends cancelled and
        // opens the retention dialog.
        assertTrue(waitFor { retention(vip) != null })
        val dialog = retention(vip)!!
        assertTrue(AppPrefs.getVipSubscribeStatus().isTrial)
        val weekly = dialog.developerOfferPackages.first { it.product_code == "mateai_weekly" }.productDetails!!
        assertEquals(firstDeveloperOfferSubscription(weekly)!!.pricingPhases.pricingPhaseList[0].formattedPrice,
            dialog.binding.tvPrice.text.toString())
        // The "get now" button becomes visible only after a delay, so it is waited for.
        assertTrue(waitFor { dialog.binding.tvGetNow.visibility == View.VISIBLE })

        // "get now": the developer-offer packages, subscribed again (cancelled again: no second dialog)
        Thread.sleep(2100)
        // The 2.1 s sleep just before this clears the subscribe guard left by the first tap.
        dialog.binding.tvGetNow.performClick()
        // Two declines in total, the first tap and this one. pop_gift_box stays at 1, which shows
        // the dialog comes only once per screen.
        assertTrue(waitFor { events("payment_declined") == 2 })
        idle()
        assertEquals(1, events("pop_gift_box"))
        // The adapter now holds the developer-offer packages. One of them offers a trial, so the
        // switch shows and starts checked.
        assertEquals(listOf("mateai_weekly", "mateai_yearly"), adapter.data.map { it.product_code })
        assertEquals(View.VISIBLE, vip.binding.clSwitch.visibility)
        assertTrue(vip.binding.freeTrialSwitch.isChecked)
        // Unchecking picks the weekly paid plan with the Continue label. Checking again picks
        // yearly with the free-trial label.
        vip.binding.freeTrialSwitch.isChecked = false // applyPaidDefault
        assertEquals("mateai_weekly", adapter.findDefaultPackage()!!.product_code)
        assertEquals("Continue", vip.binding.tvSubscribe.text.toString())
        vip.binding.freeTrialSwitch.isChecked = true // applyFreeTrialDefault
        assertEquals("mateai_yearly", adapter.findDefaultPackage()!!.product_code)
        assertEquals("Start free trial", vip.binding.tvSubscribe.text.toString())
        assertFalse(UserRepository.isVip())

        // the test's own purchase: accepted by the server, acknowledged, VIP saved, the screen moves on
        BillingStandIn.nextPurchase()
        // The queued purchase succeeds. The screen finishes only after the server has accepted the
        // token and the purchase has been acknowledged.
        subscribe(vip)
        assertTrue(waitFor { vip.isFinishing })
        assertTrue(UserRepository.isVip())
        assertTrue(AppPrefs.getVipSubscribeStatus().isVip)
        assertEquals(1, events("vip_payment"))
        // VIP users see no interstitials and use no quota
        assertFalse(InterAdManager.canShowAdNow())
        // VIP turns interstitials off and makes chats VIP-unlocked rather than quota-counted.
        assertEquals(ChatUnlockType.VIP, ChatUseManager.getChatUnlockType())
        // Settings hides its free-message row for VIP users. It is built through build, so it is
        // torn down after the test.
        assertEquals(View.GONE, build(SettingActivity::class.java).binding.clGetFreeMessage.visibility)
    }

    @Test
    fun vipRestoreLinksAndClose() { // J21
        val (vip, _) = openVip(PayScene.History)
        // With no owned subscription, restore only shows a toast and leaves the screen open.
        vip.binding.tvRestore.performClick()
        assertTrue(waitFor { latestToast() != null })
        assertEquals(app.getString(R.string.no_subscription), latestToast())
        assertFalse(vip.isFinishing)

        vip.binding.tvText3.performClick()
        // nextStartedActivity consumes the queued intent, so the next call returns the following
        // start.
        var web = shadowOf(vip).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        // the server's pages, as the config fetched at the app's start gives them
        val server = System.getProperty("server_base_url")!!
        assertEquals(server + "pages/terms", web.getStringExtra(WebActivity.EXTRA_URL))
        assertEquals(app.getString(R.string.terms_of_use), web.getStringExtra(WebActivity.EXTRA_TITLE))
        vip.binding.tvText4.performClick()
        web = shadowOf(vip).nextStartedActivity
        assertEquals(server + "pages/privacy", web.getStringExtra(WebActivity.EXTRA_URL))

        vip.binding.ivClose.performClick() // not from the splash: back
        idle()
        assertTrue(vip.isFinishing)
        // Closing a VIP screen that was not opened from the splash starts nothing.
        assertNull(shadowOf(vip).nextStartedActivity)
        // Destroying it now leaves the splash-scene screen as the only live VIP screen.
        close(vip)

        val (fromSplash, _) = openVip(PayScene.SPLASH)
        fromSplash.binding.ivClose.performClick()
        // Opened from the splash, closing moves on to MainActivity instead of going back.
        assertEquals(MainActivity::class.java.name, shadowOf(fromSplash).nextStartedActivity.component!!.className)
        assertTrue(fromSplash.isFinishing)
        assertFalse(UserRepository.isVip())
    }

    @Test
    fun cancelledFlowOpensRetentionOnce() {
        val (vip, _) = openVip(PayScene.QuotaExhausted)
        vip.binding.clSubscribe.performClick()
        assertTrue(waitFor { retention(vip) != null })
        // ivClose1 dismisses the retention dialog.
        retention(vip)!!.binding.ivClose1.performClick()
        idle()
        assertNull(retention(vip))
        // subscribe waits past the 2 s guard. Its cancellation must not bring the dialog back.
        subscribe(vip)
        assertTrue(waitFor { events("payment_declined") == 2 })
        idle()
        assertNull(retention(vip))
        assertEquals(1, events("pop_gift_box"))
        assertFalse(UserRepository.isVip())
    }

    @Test
    fun noVipWithoutAcceptedAcknowledgedPurchase() {
        // Builds a Purchase from JSON through its non-public String constructor by reflection,
        // with the given token and acknowledged false.
        fun purchase(token: String): Purchase = Purchase::class.java.getDeclaredConstructor(String::class.java)
            .apply { isAccessible = true }.newInstance(
                """{"orderId":"GPA.1","packageName":"${app.packageName}","productId":"mateai_monthly",
                "purchaseTime":${System.currentTimeMillis()},"purchaseState":0,"purchaseToken":"$token","acknowledged":false}""")
        val viewModel = PayViewModel()
        var done = 0
        // MainScope runs on the main dispatcher, so this coroutine advances only while waitFor
        // idles the looper. If any call throws, done stays 0 and the wait fails.
        MainScope().launch {
            viewModel.onPaySuccess(purchase("forged-token"), PayScene.History) // the server refuses it
            viewModel.handlePurchaseWithAck(purchase("forged-token"))
            LocalServer.addPurchaseToken("unknown-to-play") // the server accepts it, Play can't acknowledge it
            viewModel.onPaySuccess(purchase("unknown-to-play"), PayScene.History)
            viewModel.handlePurchaseWithAck(purchase("unknown-to-play"))
            done = 1
        }
        assertTrue(waitFor { done == 1 })
        assertFalse(UserRepository.isVip())
        assertEquals(0, events("vip_payment"))
        // The user is not VIP, so interstitials are still allowed.
        assertTrue(InterAdManager.canShowAdNow())
    }

    @Test
    fun taskScreen() { // J22
        idle(500) // the remote-config defaults are applied
        val config = AppPrefs.taskConfig
        // Turning on the DIY and try-AI-input tasks makes all five task rows show.
        AppPrefs.taskConfig = config.copy(
            dailyCreateDiyTask = TaskConfig.DailyCreateDiyTask(isActive = true),
            dailyClickTypeEasyTask = TaskConfig.DailyClickTypeEasyTask(isActive = true))
        QuotaRepository.recordDailyUse() // a new TaskState for this test's prefs
        idle()
        val aiInput = "https://play.google.com/store/apps/details?id=com.gpttype.aikeyboard"
        val community = "https://t.me/+ExampleInvite"
        // Both links need a registered handler, or their view intents would resolve to nothing.
        browserFor(aiInput)
        browserFor(community)
        val task = build(TaskActivity::class.java)
        val b = task.binding
        // Parses today's free-message label as an Int, and throws if the label holds no number.
        val today = { b.tvFreeMsgToday.text.toString().toInt() }
        for (row in listOf(b.clAdTask, b.clInviteTask, b.clDiyTask, b.clTryAiInputTask, b.clJoinDiscordTask))
            // The message carries the row's resource name and the config, so a failure names the
            // hidden row.
            assertEquals(app.resources.getResourceEntryName(row.id) + " " + AppPrefs.taskConfig, View.VISIBLE, row.visibility)
        assertEquals(TaskState().remainingTimesToday, today())
        assertEquals("(0/${config.dailyRewardAdTask.dailyLimit})", b.tvAdProgress.text.toString())
        assertEquals("+${config.dailyRewardAdTask.unlockCount}", b.tvAdTimes.text.toString())
        assertEquals(app.getString(R.string.get_now), b.tvGetNow.text.toString())
        val start = today()

        // watch a reward ad: the stand-in has none, nothing is credited
        b.tvAdStatus.performClick()
        // Two idles give the ad request and its outcome time to run before the dialog check.
        idle()
        idle()
        assertTrue(task.supportFragmentManager.fragments.none { it is androidx.fragment.app.DialogFragment })
        assertEquals(0, AppPrefs.taskRecord.rewardAd.taskFinishTimes)
        assertEquals(start, today())

        // invite: the share chooser, credited on its return
        b.tvInviteStatus.performClick()
        // Invite is credited when the chooser returns, whatever the result code. Progress goes
        // from (0/limit) to (1/limit), and today's count grows by unlockCount.
        val chooser = shadowOf(task).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        shadowOf(task).receiveResult(chooser, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals("(1/${config.dailyInviteFriendTask.dailyLimit})", b.tvInviteProgress.text.toString())
        assertEquals(start + config.dailyInviteFriendTask.unlockCount, today())

        // a DIY character: credited on RESULT_OK only
        b.tvDiyStatus.performClick()
        // Declared var because a second launch follows the cancelled one.
        var diy = shadowOf(task).nextStartedActivity
        assertEquals(CreateCommandActivity::class.java.name, diy.component!!.className)
        assertTrue(diy.getBooleanExtra(CreateCommandActivity.LAUNCH_FROM_TASK_KEY, false))
        shadowOf(task).receiveResult(diy, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(0, AppPrefs.taskRecord.createDiy.taskFinishTimes)
        b.tvDiyStatus.performClick()
        diy = shadowOf(task).nextStartedActivity
        shadowOf(task).receiveResult(diy, Activity.RESULT_OK, null)
        idle()
        assertEquals(1, AppPrefs.taskRecord.createDiy.taskFinishTimes)
        assertFalse(b.tvDiyStatus.isEnabled) // daily limit 1 reached
        assertEquals(app.getString(R.string.received), b.tvDiyStatus.text.toString())

        // try the AI input, join the community: each in the browser, credited on return
        for ((button, url) in listOf(b.tvTryAiInputStatus to aiInput, b.tvJoinDiscordStatus to community)) {
            // A cancelled return from the browser still credits the task, and each button disables
            // itself after one completion.
            button.performClick()
            val view = shadowOf(task).nextStartedActivity
            assertEquals(url, view.dataString)
            shadowOf(task).receiveResult(view, Activity.RESULT_CANCELED, null)
            idle()
            assertFalse(button.isEnabled)
        }
        assertEquals(1, AppPrefs.taskRecord.clickTypeEasy.totalFinishTimes)
        assertEquals(1, AppPrefs.taskRecord.joinDiscord.totalFinishTimes)
        // A freshly computed TaskState agrees with the count the screen shows after all these
        // credits.
        assertEquals(TaskState().remainingTimesToday, today())

        // VIP banner
        b.ivVipBanner.performClick()
        // The banner opens VipActivity with the Task pay scene.
        val vip = shadowOf(task).nextStartedActivity
        assertEquals(VipActivity::class.java.name, vip.component!!.className)
        assertEquals(PayScene.Task, vip.getSerializableExtra(VipActivity.EXTRA_PAY_SCENE))

        // no reward ad left today: "get more" slides the task list in
        AppPrefs.taskConfig = AppPrefs.taskConfig.copy(dailyRewardAdTask = TaskConfig.DailyRewardAdTask(isActive = false))
        // Recording a use recomputes TaskState under the edited config. With the reward-ad task
        // off, the header reads "get more" and the ad row hides.
        QuotaRepository.recordDailyUse()
        idle()
        assertEquals(app.getString(R.string.get_more), b.tvGetNow.text.toString())
        assertEquals(View.GONE, b.clAdTask.visibility)
        b.clGetNow.performClick()
        // the slide is under way (Robolectric gives it no frames here): its animator waits on the handler
        val handler = Class.forName("android.animation.AnimationHandler").getMethod("getInstance").invoke(null)
        val running = handler.javaClass.getDeclaredField("mAnimationCallbacks").apply { isAccessible = true }.get(handler) as List<*>
        assertTrue(running.any { it is android.animation.ValueAnimator })
        idle()
        assertTrue(task.supportFragmentManager.fragments.none { it is androidx.fragment.app.DialogFragment }) // no ad asked for
    }

    @Test
    fun taskCreditLimits() {
        val config = AppPrefs.taskConfig.copy(dailyClickTypeEasyTask = TaskConfig.DailyClickTypeEasyTask(isActive = true))
        AppPrefs.taskConfig = config
        // Calls past the limit must cap finishes at dailyLimit and rewards at dailyLimit ×
        // unlockCount. For example, limit 3 with unlock 2 gives 3 finishes and 6 rewards despite 5
        // calls.
        repeat(config.dailyInviteFriendTask.dailyLimit + 2) { QuotaRepository.markInviteFriendDone() }
        repeat(config.dailyRewardAdTask.dailyLimit + 2) { QuotaRepository.markRewardAdDone() }
        var record = AppPrefs.taskRecord
        assertEquals(config.dailyInviteFriendTask.dailyLimit, record.inviteFriend.taskFinishTimes)
        assertEquals(config.dailyInviteFriendTask.dailyLimit * config.dailyInviteFriendTask.unlockCount, record.inviteFriend.taskRewardTimes)
        assertEquals(config.dailyRewardAdTask.dailyLimit, record.rewardAd.taskFinishTimes)
        assertFalse(QuotaRepository.isRewardAdAvailable())
        assertTrue(TaskState().inviteFriendDone && TaskState().rewardAdDone)

        // trying the AI input: once a day, offered until done 3 times in all
        for (day in 1..3) {
            // Each pass calls twice but credits once, and rewinding the timestamp starts a new
            // day. After three days the total reaches 3, the task is no longer offered, and
            // today's count reads 0.
            assertTrue(TaskState().clickTypeEasyAvailable)
            QuotaRepository.markTryAiInputDone()
            QuotaRepository.markTryAiInputDone()
            record = AppPrefs.taskRecord
            assertEquals(day, record.clickTypeEasy.totalFinishTimes)
            // Moving the record's timestamp 24 h back makes the repository treat it as yesterday's
            // record.
            AppPrefs.taskRecord = record.copy(timeStamp = record.timeStamp - 24 * 3600 * 1000L) // the next day
        }
        assertFalse(TaskState().clickTypeEasyAvailable)
        assertEquals(0, AppPrefs.taskRecord.clickTypeEasy.taskFinishTimes)
    }

    @Test
    fun settingScreen() { // J23
        // The join link needs a registered handler so its view intent resolves.
        browserFor("https://t.me/+ExampleGroupInvite")
        val config = AppPrefs.configAnalyseBean!!
        val set = build(SettingActivity::class.java)
        val b = set.binding
        assertEquals(View.VISIBLE, b.clGetFreeMessage.visibility)
        b.clGetFreeMessage.performClick()
        assertEquals(TaskActivity::class.java.name, shadowOf(set).nextStartedActivity.component!!.className)
        b.clJoinDiscord.performClick()
        assertEquals("https://t.me/+ExampleGroupInvite", shadowOf(set).nextStartedActivity.dataString)
        // Each legal row opens WebActivity with its URL from the fetched config and its own title
        // string.
        for ((row, url, title) in listOf(Triple(b.clTou, config.userAgreement, R.string.terms_of_use),
                Triple(b.clPp, config.privacyPolicy, R.string.privacy_policy))) {
            row.performClick()
            val web = shadowOf(set).nextStartedActivity
            assertEquals(WebActivity::class.java.name, web.component!!.className)
            assertEquals(url, web.getStringExtra(WebActivity.EXTRA_URL))
            assertEquals(app.getString(title), web.getStringExtra(WebActivity.EXTRA_TITLE))
        }
        // Feedback both starts a mail intent to the config's address and shows FeedbackDialog.
        b.clFb.performClick()
        idle()
        assertEquals("mailto:feedback@mateai.local", shadowOf(set).nextStartedActivity.dataString)
        assertTrue(set.supportFragmentManager.fragments.any { it is FeedbackDialog })
        b.clShare.performClick()
        val share = shadowOf(set).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The shared text, read from the chooser's wrapped intent, ends with the package name.
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(app.packageName))
        // Nine taps keep the user ID hidden. The tenth reveals it.
        repeat(9) { b.clClickArea.performClick() }
        assertFalse(b.tvUserId.isShown)
        b.clClickArea.performClick()
        assertEquals(View.VISIBLE, b.tvUserId.visibility)
        assertEquals("ID:${AppPrefs.getUid()}", b.tvUserId.text.toString())
    }

    @Test
    fun webScreen() { // J24
        val terms = AppPrefs.configAnalyseBean!!.userAgreement!!
        val privacy = AppPrefs.configAnalyseBean!!.privacyPolicy!!
        val set = build(SettingActivity::class.java)
        set.binding.clTou.performClick()
        // Building WebActivity from the intent captured in settings gives it exactly the extras
        // settings sent.
        val web = build(WebActivity::class.java, shadowOf(set).nextStartedActivity)
        assertEquals(app.getString(R.string.terms_of_use), web.binding.tvTitle.text.toString())
        val shadowWeb = shadowOf(web.binding.webView)
        assertEquals(terms, shadowWeb.lastLoadedUrl)
        // The page is read straight from the server over HTTP, because the shadow WebView fetches
        // nothing.
        assertTrue(URL(terms).readText().contains("<h1>Terms of use</h1>")) // the stand-in serves the page
        // the engine's part: pages load (progress reported) and enter the history
        shadowWeb.performSuccessfulPageLoadClientCallbacks()
        // Two history entries let the first back press go back once inside the WebView.
        shadowWeb.pushEntryToHistory(terms)
        web.binding.webView.loadUrl(privacy) // a link on the page
        shadowWeb.pushEntryToHistory(privacy)
        idle()
        assertEquals(View.GONE, web.binding.progressLoading.visibility)
        assertTrue(URL(privacy).readText().contains("<h1>Privacy policy</h1>"))
        // A file input on the page opens the image picker; cancelled, the page is told so (null).
        var picked: Array<Uri>? = arrayOf()
        // picked starts non-null, so the final check proves the callback really received null on
        // cancel.
        shadowWeb.webChromeClient.onShowFileChooser(web.binding.webView, { picked = it }, null)
        val chooser = shadowOf(web).nextStartedActivityForResult
        shadowOf(web).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null)
        assertNull(picked)
        // The first back press returns to terms within the WebView history. The second, with no
        // history left, finishes the screen.
        web.binding.ivBack.performClick()
        assertEquals(terms, web.binding.webView.url)
        assertFalse(web.isFinishing)
        web.binding.ivBack.performClick()
        assertTrue(web.isFinishing)
    }

    @Test
    fun appStartServices() { // J25
        // The foreground flag follows started activities: false with none alive, true once one is
        // built, false again after it is closed.
        val app = MateAiApp.instance
        assertTrue(AppPrefs.configAnalyseBean!!.privacyPolicy!!.endsWith("pages/privacy"))
        assertEquals("feedback@mateai.local", AppPrefs.configAnalyseBean!!.feedbackEmail)
        assertFalse(UserRepository.isVip())
        assertFalse(app.inForeground)
        val set = build(SettingActivity::class.java)
        assertTrue(app.inForeground)
        // lastStartTime is taken at this foreground start, so it lies within the last few seconds.
        assertTrue(System.currentTimeMillis() - app.lastStartTime < 5000)
        close(set)
        assertFalse(app.inForeground)
    }

    @Test
    fun interstitialRuleForResumesWithinOneSecondOfStart() {
        // Resetting to idle makes any ad request show up as a state change.
        InterAdManager.state = AdLoadState.IdleState
        // the app's start: resumed within 1000 ms of it, so no interstitial is asked for
        build(SettingActivity::class.java)
        // This resume comes within 1000 ms of the app's start, so no interstitial is asked for.
        assertEquals(AdLoadState.IdleState, InterAdManager.state)
        // a screen opened later while in the foreground: the rule asks for one (the stand-in has none)
        Thread.sleep(1100)
        idle(1100)
        val taskActivity = build(TaskActivity::class.java)
        // The next screen's resume asks for an interstitial, and with none available the state
        // becomes FailedState.
        assertTrue(InterAdManager.state is AdLoadState.FailedState)
        // back from the background: a new start, so none again
        val task = started.last()
        task.pause().stop()
        started.first().pause().stop()
        assertFalse(MateAiApp.instance.inForeground)
        InterAdManager.state = AdLoadState.IdleState
        Thread.sleep(1100)
        task.restart()
        // restart() may already reach STARTED. start() is called only when it has not, so the
        // activity is never started twice.
        if (!taskActivity.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) task.start()
        task.resume()
        idle()
        assertTrue(MateAiApp.instance.inForeground)
        assertEquals(AdLoadState.IdleState, InterAdManager.state)
    }
}
