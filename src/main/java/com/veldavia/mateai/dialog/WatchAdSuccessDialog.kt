/*
 * Shows a dialog that offers extra free messages for watching a rewarded ad. Opening it logs an
 * analytics event and fills in the reward texts. Tapping get-now plays an ad through
 * RewardAdManager; when the reward is granted, it adds quota through QuotaRepository, shows a
 * toast and raises the displayed total. The dialog closes itself once its own unlock count passes
 * the repository's maximum, or once the repository reports that no more ad unlocks are allowed.
 */
package com.veldavia.mateai.dialog

import com.google.firebase.analytics.FirebaseAnalytics
import com.veldavia.mateai.MateAiApp
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.veldavia.mateai.Resources2
import com.veldavia.mateai.ad.RewardAdManager
import com.veldavia.mateai.base.BaseDialogFragment
import com.veldavia.mateai.databinding.DialogAdTip2Binding
import com.veldavia.mateai.respository.QuotaRepository
import com.veldavia.mateai.utils.ViewUtils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.launch

class WatchAdSuccessDialog : BaseDialogFragment<DialogAdTip2Binding>() {

    /**
     * Starts at 1, so the total shows what the next unlock gives. It rises after each granted
     * reward and lives only as long as this dialog instance.
     */
    private var unlockCount = 1

    override fun createBinding(): DialogAdTip2Binding {
        return DialogAdTip2Binding.inflate(layoutInflater)
    }

    override fun createDialogParams(): DialogParams {
        return DialogParams()
    }

    override fun initView() {
        setUpEvents()
        updateGetTimesText()
        binding.tvNextAdUnlockTimes.text = getString(Resources2.Strings.ad_tip_4).format(QuotaRepository.getAdRewardCount())

        FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("triggerva_guide_ads", null)
    }

    private fun setUpEvents() {
        binding.ivClose.setOnClickListener(this::onCloseClick)
        binding.tvGetNow.setOnClickListener(this::onGetNowClick)
    }

    // 点击关闭
    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    // 立即获取
    private fun onGetNowClick(view: View) {
        ViewUtils.handleClick(view)

        FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("click_guide_ads", null)

        val activity = requireActivity()

        // Quota is added only when the callback reports true, so a skipped or failed ad changes
        // nothing.
        RewardAdManager.displayAd(activity) { unlock ->
            if (unlock) {
                // 增加额度
                QuotaRepository.addAdReward()
                // 弹出 Toast
                onUnlockSuccess()
            }
        }
    }

    /**
     * Runs in the fragment's lifecycleScope, so the toast and view updates happen on the main
     * thread and are dropped once the view lifecycle ends.
     */
    private fun onUnlockSuccess() = lifecycleScope.launch {
        ToastUtils.showShort(getString(Resources2.Strings.free_message_n).format(QuotaRepository.getAdRewardCount()))
        unlockCount += 1

        updateGetTimesText()

        // With a maximum of 3, the third reward raises the count to 4, which passes the limit and
        // closes the dialog.
        if (unlockCount > QuotaRepository.getMaxAdUnlockTimes() || !QuotaRepository.canUnlockByAd()) {
            dismissAllowingStateLoss()
        }
    }

    @android.annotation.SuppressLint("SetTextI18n")
    private fun updateGetTimesText() {
        // With an ad reward count of 5 and unlockCount 2, this shows "+10".
        binding.tvGetTimes.text = "+" + QuotaRepository.getAdRewardCount().toInt() * unlockCount
    }

}
