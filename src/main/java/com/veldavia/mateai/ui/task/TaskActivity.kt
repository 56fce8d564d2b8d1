/*
 * Shows the daily free-message task screen and credits the user when a task is finished. One
 * observer on QuotaRepository.taskStateLiveData redraws every row from the latest state. For each
 * row it sets the progress count, the reward amount and whether the status button can still be
 * clicked. Clicks start a reward ad, a share chooser, the DIY editor or an external link through
 * activity-result launchers. Each launcher's callback calls the matching QuotaRepository
 * mark...Done method and shows a toast with that task's unlockCount. The screen never edits a row
 * after a mark call; rows change only when the observer receives a new state.
 */
package com.veldavia.mateai.ui.task

import com.google.firebase.analytics.FirebaseAnalytics
import com.veldavia.mateai.MateAiApp
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.veldavia.mateai.Resources2
import com.veldavia.mateai.ad.RewardAdManager
import com.veldavia.mateai.base.BaseActivity
import com.veldavia.mateai.constant.PayScene
import com.veldavia.mateai.databinding.ActivityTaskBinding
import com.veldavia.mateai.respository.QuotaRepository
import com.veldavia.mateai.ui.diy.CreateCommandActivity
import com.veldavia.mateai.ui.vip.VipActivity
import com.veldavia.mateai.utils.AppPrefs
import com.veldavia.mateai.utils.ViewUtils
import com.veldavia.mateai.utils.kt.clearClipboard
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar

/**
 * Hosts the task list; every view is reached through mBinder, which is built from createBinding.
 */
class TaskActivity : BaseActivity<ActivityTaskBinding>() {

    override fun createBinding(): ActivityTaskBinding {
        return ActivityTaskBinding.inflate(layoutInflater)
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the Activity Result API requires. The callback credits the invite task on every return from
     * the chooser, whatever the result code, and then clears the clipboard.
     */
    private val shareLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        QuotaRepository.markInviteFriendDone()
        ToastUtils.showShort(
            this.getString(Resources2.Strings.free_message_n).format(
                AppPrefs.taskConfig.dailyInviteFriendTask.unlockCount
            )
        )
        clearClipboard(this)
    }

    /**
     * Unlike the share callback, this one credits the DIY task and logs chat_diy_success only when
     * CreateCommandActivity finishes with RESULT_OK. Any other result code does nothing.
     */
    private val diyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            RESULT_OK -> {
                QuotaRepository.markCreateDiyDone()
                FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("chat_diy_success", null)
                ToastUtils.showShort(
                    this.getString(Resources2.Strings.free_message_n).format(
                        AppPrefs.taskConfig.dailyCreateDiyTask.unlockCount
                    )
                )
            }
        }
    }

    /**
     * Credits the try-AI-input task on any return from the external link, without checking the
     * result code.
     */
    private val tryAiLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        QuotaRepository.markTryAiInputDone()
        ToastUtils.showShort(
            this.getString(Resources2.Strings.free_message_n).format(
                AppPrefs.taskConfig.dailyClickTypeEasyTask.unlockCount
            )
        )
    }

    /**
     * Follows the same pattern as tryAiLauncher, crediting the dailyJoinDiscordTask reward on any
     * return.
     */
    private val discordLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        QuotaRepository.markJoinDiscordDone()
        ToastUtils.showShort(
            this.getString(Resources2.Strings.free_message_n).format(
                AppPrefs.taskConfig.dailyJoinDiscordTask.unlockCount
            )
        )
    }

    companion object {
        /**
         * Adds no extras and no flags, so context should be an Activity; starting from a plain
         * application context would need FLAG_ACTIVITY_NEW_TASK.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, TaskActivity::class.java))
        }
    }

    // ── Lifecycle ────────────────────────────────────────────────────────────

    override fun initViews(savedInstanceState: Bundle?) {
        setupStatusBar()
        // The activity is the lifecycle owner, so LiveData delivers the current state once the
        // activity is started. Rows are therefore filled the same way whether the observer is
        // registered before or after the clicks are bound.
        observeTaskState()
        bindClickListeners()
        FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("visit_free_page", null)
    }

    // ── Setup ────────────────────────────────────────────────────────────────

    private fun setupStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(mBinder.statusView)
            .statusBarDarkFont(false, 0.2f)
            .navigationBarColor(Resources2.Color2.main_color)
            .init()
    }

    private fun bindClickListeners() {
        // Method references give each handler the clicked View, which most handlers pass to
        // ViewUtils.recordClick.
        mBinder.ivBack.setOnClickListener(::onBackClick)
        mBinder.tvAdStatus.setOnClickListener(::onAdStatusClick)
        mBinder.tvInviteStatus.setOnClickListener(::onInviteClick)
        mBinder.tvDiyStatus.setOnClickListener(::onDiyClick)
        mBinder.tvTryAiInputStatus.setOnClickListener(::onTryAiInputClick)
        mBinder.tvJoinDiscordStatus.setOnClickListener(::onJoinDiscordClick)
        mBinder.ivVipBanner.setOnClickListener(::onVipBannerClick)
    }

    @SuppressLint("SetTextI18n")
    private fun observeTaskState() {
        // Null states are skipped. Updates arrive only while the activity is started, and the
        // observer is removed when it is destroyed.
        QuotaRepository.taskStateLiveData.observe(this) { state ->
            state ?: return@observe
            // Only the first non-null state decides whether the try-AI-input and joinDiscord rows
            // are shown. For example, if the first state has clickTypeEasyAvailable = true and a
            // later one has false, the row stays visible for the life of this activity; only its
            // status and progress update.
            if (++updateCount == 1) {
                tryAiInputUnlocked = state.clickTypeEasyAvailable
                joinDiscordUnlocked = state.joinDiscordAvailable
            }
            mBinder.tvFreeMsgToday.setText(state.remainingTimesToday.toString())
            // cheers_got_n_free_msg is filled with monthlyEarnTimes; tvFreeMsgToday above shows
            // remainingTimesToday as plain digits.
            mBinder.tvFreeMsgThisMonth.setText(String.format(getString(Resources2.Strings.cheers_got_n_free_msg), state.monthlyEarnTimes))

            // When an ad is ready, the header shows the ad icon and get_now; otherwise it hides
            // the icon and shows get_more.
            if (QuotaRepository.isRewardAdAvailable()) {
                mBinder.ivAd.visibility = View.VISIBLE
                mBinder.tvGetNow.setText(Resources2.Strings.get_now)
            } else {
                mBinder.ivAd.visibility = View.GONE
                mBinder.tvGetNow.setText(Resources2.Strings.get_more)
            }
            // The listener is replaced on each state and re-checks isRewardAdAvailable at click
            // time. A header drawn as get_more still plays an ad if one has become ready since;
            // otherwise the click slides the task panel up through animateHeaderIn.
            mBinder.clGetNow.setOnClickListener { view ->
                ViewUtils.recordClick(view)
                if (QuotaRepository.isRewardAdAvailable()) {
                    launchAdTask()
                } else {
                    animateHeaderIn()
                }
            }

            // Ad task
            mBinder.clAdTask.visibility =
                if (state.config.dailyRewardAdTask.isActive) View.VISIBLE else View.GONE
            // Builds text such as "(2/5)" from taskFinishTimes 2 and dailyLimit 5.
            mBinder.tvAdProgress.text = String.format(
                "(%s/%s)", state.record.rewardAd.taskFinishTimes, state.config.dailyRewardAdTask.dailyLimit
            )
            // Shows the reward per completion, e.g. "+3" for an unlockCount of 3.
            mBinder.tvAdTimes.text = "+${state.config.dailyRewardAdTask.unlockCount}"
            // A done row gets a disabled button with the received text, a dimmed colour and an
            // outline background. An open row is enabled, with to_complete on a solid background.
            // The other four rows repeat this pattern with their own done flags.
            if (state.rewardAdDone) {
                mBinder.tvAdStatus.isEnabled = false
                mBinder.tvAdStatus.setText(Resources2.Strings.received)
                mBinder.tvAdStatus.setTextColor(getColor(Resources2.Color2.color_99ffffff))
                mBinder.tvAdStatus.setBackgroundResource(Resources2.Drawable2.bg_r64_stroke_33ffffff_solid_1affffff)
            } else {
                mBinder.tvAdStatus.isEnabled = true
                mBinder.tvAdStatus.setText(Resources2.Strings.to_complete)
                mBinder.tvAdStatus.setTextColor(getColor(Resources2.Color2.white))
                mBinder.tvAdStatus.setBackgroundResource(Resources2.Drawable2.bg_r64_solid_ff5d5fef)
            }

            // Invite task
            mBinder.clInviteTask.visibility =
                if (state.config.dailyInviteFriendTask.isActive) View.VISIBLE else View.GONE
            mBinder.tvInviteProgress.text = String.format(
                "(%s/%s)", state.record.inviteFriend.taskFinishTimes, state.config.dailyInviteFriendTask.dailyLimit
            )
            mBinder.tvInviteTimes.text = "+${state.config.dailyInviteFriendTask.unlockCount}"
            if (state.inviteFriendDone) {
                mBinder.tvInviteStatus.isEnabled = false
                mBinder.tvInviteStatus.setText(Resources2.Strings.received)
                mBinder.tvInviteStatus.setTextColor(getColor(Resources2.Color2.color_99ffffff))
                mBinder.tvInviteStatus.setBackgroundResource(Resources2.Drawable2.bg_r64_stroke_33ffffff_solid_1affffff)
            } else {
                mBinder.tvInviteStatus.isEnabled = true
                mBinder.tvInviteStatus.setText(Resources2.Strings.to_complete)
                mBinder.tvInviteStatus.setTextColor(getColor(Resources2.Color2.white))
                mBinder.tvInviteStatus.setBackgroundResource(Resources2.Drawable2.bg_r64_solid_ff5d5fef)
            }

            // DIY task
            mBinder.clDiyTask.visibility =
                if (state.config.dailyCreateDiyTask.isActive) View.VISIBLE else View.GONE
            mBinder.tvDiyProgress.text = String.format(
                "(%s/%s)", state.record.createDiy.taskFinishTimes, state.config.dailyCreateDiyTask.dailyLimit
            )
            mBinder.tvDiyTimes.text = "+${state.config.dailyCreateDiyTask.unlockCount}"
            if (state.createDiyDone) {
                mBinder.tvDiyStatus.isEnabled = false
                mBinder.tvDiyStatus.setText(Resources2.Strings.received)
                mBinder.tvDiyStatus.setTextColor(getColor(Resources2.Color2.color_99ffffff))
                mBinder.tvDiyStatus.setBackgroundResource(Resources2.Drawable2.bg_r64_stroke_33ffffff_solid_1affffff)
            } else {
                mBinder.tvDiyStatus.isEnabled = true
                mBinder.tvDiyStatus.setText(Resources2.Strings.to_complete)
                mBinder.tvDiyStatus.setTextColor(getColor(Resources2.Color2.white))
                mBinder.tvDiyStatus.setBackgroundResource(Resources2.Drawable2.bg_r64_solid_ff5d5fef)
            }

            // Try AI Input task
            mBinder.clTryAiInputTask.visibility =
                if (tryAiInputUnlocked) View.VISIBLE else View.GONE
            // Unlike the first three rows, whose visibility follows config isActive, this row's
            // visibility comes from the first-state snapshot in tryAiInputUnlocked.
            mBinder.tvTryAiInputProgress.text = String.format(
                "(%s/%s)", state.record.clickTypeEasy.taskFinishTimes, state.config.dailyClickTypeEasyTask.dailyLimit
            )
            mBinder.tvTryAiInputTimes.text = "+${state.config.dailyClickTypeEasyTask.unlockCount}"
            if (state.clickTypeEasyDone) {
                mBinder.tvTryAiInputStatus.isEnabled = false
                mBinder.tvTryAiInputStatus.setText(Resources2.Strings.received)
                mBinder.tvTryAiInputStatus.setTextColor(getColor(Resources2.Color2.color_99ffffff))
                mBinder.tvTryAiInputStatus.setBackgroundResource(Resources2.Drawable2.bg_r64_stroke_33ffffff_solid_1affffff)
            } else {
                mBinder.tvTryAiInputStatus.isEnabled = true
                mBinder.tvTryAiInputStatus.setText(Resources2.Strings.to_complete)
                mBinder.tvTryAiInputStatus.setTextColor(getColor(Resources2.Color2.white))
                mBinder.tvTryAiInputStatus.setBackgroundResource(Resources2.Drawable2.bg_r64_solid_ff5d5fef)
            }

            // Join Discord task
            mBinder.clJoinDiscordTask.visibility =
                if (joinDiscordUnlocked) View.VISIBLE else View.GONE
            // Visibility for this row likewise comes from the joinDiscordUnlocked snapshot, not
            // from the config.
            mBinder.tvJoinDiscordProgress.text = String.format(
                "(%s/%s)", state.record.joinDiscord.taskFinishTimes, state.config.dailyJoinDiscordTask.dailyLimit
            )
            mBinder.tvJoinDiscordTimes.text = "+${state.config.dailyJoinDiscordTask.unlockCount}"
            if (state.joinDiscordDone) {
                mBinder.tvJoinDiscordStatus.isEnabled = false
                mBinder.tvJoinDiscordStatus.setText(Resources2.Strings.received)
                mBinder.tvJoinDiscordStatus.setTextColor(getColor(Resources2.Color2.color_99ffffff))
                mBinder.tvJoinDiscordStatus.setBackgroundResource(Resources2.Drawable2.bg_r64_stroke_33ffffff_solid_1affffff)
            } else {
                mBinder.tvJoinDiscordStatus.isEnabled = true
                mBinder.tvJoinDiscordStatus.setText(Resources2.Strings.to_complete)
                mBinder.tvJoinDiscordStatus.setTextColor(getColor(Resources2.Color2.white))
                mBinder.tvJoinDiscordStatus.setBackgroundResource(Resources2.Drawable2.bg_r64_solid_ff5d5fef)
            }
        }
    }

    // ── Animation ────────────────────────────────────────────────────────────

    private fun animateHeaderIn() {
        // Animates clTask's top margin from 84 to 0 over 300 ms. The values are used directly as
        // pixels, and toInt truncates each frame's value.
        ValueAnimator.ofFloat(84f, 0f).apply {
            duration = 300
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                val params = mBinder.clTask.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = value.toInt()
                // Reassigning layoutParams is what makes the new margin take effect on each frame;
                // changing params alone would not trigger a new layout.
                mBinder.clTask.layoutParams = params
            }
        }.start()
    }

    // ── Ad task ──────────────────────────────────────────────────────────────

    private fun launchAdTask() {
        // RewardAdManager reports through shouldReward whether the reward should be granted.
        RewardAdManager.displayAd(this) { shouldReward ->
            lifecycleScope.launchWhenResumed {
                if (shouldReward) {
                    QuotaRepository.markRewardAdDone()
                    ToastUtils.showShort(
                        getString(Resources2.Strings.free_message_n).format(
                            AppPrefs.taskConfig.dailyRewardAdTask.unlockCount
                        )
                    )
                }
            }
        }
    }

    // ── Click listeners ──────────────────────────────────────────────────────

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Counts the non-null states seen by the observer; only the value 1 matters, to take the
     * one-time snapshot.
     */
    private var updateCount = 0
    /**
     * Together with joinDiscordUnlocked below, this is set from the first state and read on every
     * later update to decide row visibility. Both start false at construction, before any observer
     * callback.
     */
    private var tryAiInputUnlocked = false
    private var joinDiscordUnlocked = false

    /**
     * Goes straight to launchAdTask without checking isRewardAdAvailable, whereas the header
     * button checks it at click time.
     */
    private fun onAdStatusClick(view: View) {
        ViewUtils.recordClick(view)
        FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("click_free_ads", null)
        launchAdTask()
    }

    private fun onInviteClick(view: View) {
        ViewUtils.recordClick(view)
        // Log click before starting share activity
        FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("click_free_share", null)

        // Prepare share intent with the store link of this app.
        val intent = Intent(Intent.ACTION_SEND)
        // The shared text is the store page built from this app's packageName, so it follows
        // whichever build is installed.
        intent.setType("text/plain")
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=$packageName")

        // createChooser makes the system show the app picker each time, and the result returns to
        // shareLauncher.
        shareLauncher.launch(
            Intent.createChooser(intent, this.getString(Resources2.Strings.share_to))
        )
    }

    private fun onDiyClick(view: View) {
        ViewUtils.recordClick(view)
        FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("click_free_diy", null)
        val intent = Intent(this, CreateCommandActivity::class.java)
        // Sets LAUNCH_FROM_TASK_KEY to true on this launch; whether the task is credited depends
        // on the result code checked in diyLauncher.
        intent.putExtra(CreateCommandActivity.LAUNCH_FROM_TASK_KEY, true)
        diyLauncher.launch(intent)
    }

    private fun onTryAiInputClick(view: View) {
        ViewUtils.recordClick(view)
        FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("click_free_AI_input", null)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.gpttype.aikeyboard"))
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // If no installed activity can open the link, the click does nothing further: no launch,
        // no credit and no toast. The analytics event above is still logged.
        if (intent.resolveActivity(packageManager) != null) {
            tryAiLauncher.launch(intent)
        }
    }

    private fun onJoinDiscordClick(view: View) {
        ViewUtils.recordClick(view)
        FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("click_free_Discord", null)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/+ExampleInvite"))
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Uses the same guard as onTryAiInputClick, so without a handler nothing is launched or
        // credited.
        if (intent.resolveActivity(packageManager) != null) {
            discordLauncher.launch(intent)
        }
    }

    private fun onVipBannerClick(view: View) {
        ViewUtils.recordClick(view)
        // Opens the VIP screen with PayScene.Task as its scene; no result is awaited here.
        VipActivity.start(this, PayScene.Task)
    }

}
