package com.veldavia.mateai.ui.setting

import com.google.firebase.analytics.FirebaseAnalytics
import com.veldavia.mateai.MateAiApp
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.veldavia.mateai.R
import com.veldavia.mateai.base.BaseActivity
import com.veldavia.mateai.databinding.ActivitySetBinding
import com.veldavia.mateai.dialog.FeedbackDialog
import com.veldavia.mateai.respository.UserRepository
import com.veldavia.mateai.ui.common.WebActivity
import com.veldavia.mateai.ui.task.TaskActivity
import com.veldavia.mateai.utils.AppPrefs
import com.veldavia.mateai.utils.EmailSender
import com.gyf.immersionbar.ImmersionBar

/**
 * Allows the "ID:" prefix to be concatenated into the text in onClickArea.
 */
@SuppressLint("SetTextI18n")
class SettingActivity : BaseActivity<ActivitySetBinding>() {

    companion object {
        /**
         * No FLAG_ACTIVITY_NEW_TASK is added, so the context passed here should be an Activity.
         */
        fun start(context: Context) {
            val intent = Intent(context, SettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun createBinding(): ActivitySetBinding {
        return ActivitySetBinding.inflate(layoutInflater)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupStatusBar()
        bindClickListeners()

        FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("visit_setting_page", null)
    }

    private fun setupStatusBar() {
        ImmersionBar.with(this)
            .statusBarView(binding.statusView)
            .statusBarDarkFont(false, 0.2f)
            .navigationBarColor(R.color.main_color)
            .init()
    }

    private fun bindClickListeners() {
        with(binding) {
            ivBack.setOnClickListener { finish() }
            clGetFreeMessage.setOnClickListener { handleGetFreeMessage() }
            clJoinDiscord.setOnClickListener { handleJoinDiscord() }
            clTou.setOnClickListener { handleTermsOfUse() }
            clPp.setOnClickListener { handlePrivatePolicy() }
            clFb.setOnClickListener { handleFeedback() }
            clShare.setOnClickListener { handleShare() }
            clClickArea.setOnClickListener { onClickArea() }
        }
    }

    /**
     * Taps add up for the life of this activity and are never reset, so the tenth tap and every
     * later one show the ID.
     */
    var clickCount = 0
    private fun onClickArea() {
        clickCount++
        if (clickCount >= 10) { //dev勿删
            binding.tvUserId.visibility = View.VISIBLE
            binding.tvUserId.text = "ID:${UserRepository.uid}"
        }
    }

    /**
     * Handle Get Free Message clicks - opens the task page
     */
    private fun handleGetFreeMessage() {
        FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("click_free_setting", null)
        TaskActivity.start(this)
    }

    /**
     * Handle Join Discord clicks
     */
    private fun handleJoinDiscord() {
        FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("click_join_Discord", null)

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/+ExampleGroupInvite"))
        // Without a matching handler, startActivity would throw ActivityNotFoundException, so the
        // tap just does nothing.
        if (intent.resolveActivity(packageManager) != null) startActivity(intent)
    }

    /**
     * Handle Terms of Use clicks - opens the web page
     * Uses the configured URL, or the default one when none is set
     */
    private fun handleTermsOfUse() {
        val title = getString(R.string.terms_of_use)
        // The configured URL is used only when both the config bean and its field are non-null.
        val url = AppPrefs.configAnalyseBean?.userAgreement ?: "https://legal.example/protocol/usegreement.html"

        WebActivity.start(this, title, url)
    }

    /**
     * Handle Privacy Policy clicks - opens the web page
     * Uses the configured URL, or the default one when none is set
     */
    private fun handlePrivatePolicy() {
        val title = getString(R.string.privacy_policy)
        val url = AppPrefs.configAnalyseBean?.privacyPolicy ?: "https://legal.example/protocol/privacypolicy.html"

        WebActivity.start(this, title, url)
    }

    /**
     * Handle Feedback clicks - sends to the feedback e-mail and shows the feedback dialog
     */
    private fun handleFeedback() {
        // Falls back to the default address when no config bean or feedback e-mail is stored.
        val email=AppPrefs.configAnalyseBean?.feedbackEmail?:"feedback@mail.example"
        EmailSender.sendEmail(this, email)
        // The dialog is shown whether or not an e-mail app handled the send.
        val dialog = FeedbackDialog()
        dialog.showDialog(supportFragmentManager)
    }

    /**
     * Handle Share clicks - should show app sharing options
     */
    private fun handleShare() {
        shareApp()
    }

    fun shareApp() {
        // The link is built from the running package name, so it follows the application id.
        val shareText = "https://play.google.com/store/apps/details?id=${packageName}"
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)

        startActivity(Intent.createChooser(shareIntent, "分享下载链接"))
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume, so a VIP or task-config change made on another screen shows
        // up on return.
        updateFreeMessageEntryVisibility()
    }

    /**
     * Update the free message entry visibility based on user VIP status
     */
    private fun updateFreeMessageEntryVisibility() {
        val isVip = UserRepository.isVip()
        val canUseProTask = AppPrefs.taskConfig.isActive

        // Shown only to non-VIP users while the task feature is active
        binding.clGetFreeMessage.isVisible = !isVip && canUseProTask
    }

}
