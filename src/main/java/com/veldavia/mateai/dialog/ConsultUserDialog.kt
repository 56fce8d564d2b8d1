/*
 * Shows a prompt at the bottom of the screen asking the user to send feedback or leave a store
 * review. Each showing is recorded with PopupManager in initView. Either positive choice tells
 * PopupManager to disable the popup, while closing it only dismisses. The feedback choice hands
 * off to FeedbackDialog, and the review choice opens this app's store listing.
 */
package com.veldavia.mateai.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.veldavia.mateai.Resources2
import com.veldavia.mateai.base.BaseDialogFragment
import com.veldavia.mateai.databinding.DialogConsultUserBinding
import com.veldavia.mateai.manager.PopupManager

/**
 * 询问用户反馈或好评的弹窗
 */
class ConsultUserDialog : BaseDialogFragment<DialogConsultUserBinding>() {

    override fun createBinding() = DialogConsultUserBinding.inflate(layoutInflater)

    override fun createDialogParams(): DialogParams {
        return DialogParams().apply {
            gravity = Gravity.BOTTOM
            windowAnimations = Resources2.Style.bottomDialogAnim
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * The showing is recorded each time the view is initialised, even if the user then just closes
     * the dialog.
     */
    override fun initView() {
        bindClicks()
        // 记录弹窗显示
        PopupManager.recordPopupShown()
    }

    private fun bindClicks() {
        binding.ivClose.setOnClickListener { onCloseClick(it) }
        binding.tvFeedback.setOnClickListener { onFeedbackClick(it) }
        binding.tvGoodReview.setOnClickListener { onGoodReviewClick(it) }
    }

    fun onCloseClick(view: View) {
        dismiss()
    }

    fun onFeedbackClick(view: View) {
        PopupManager.disablePopup()
        // Shown on the activity's fragment manager rather than through this dialog, which
        // dismisses itself straight after.
        FeedbackDialog().showDialogSafely(
            requireActivity().supportFragmentManager,
            "FeedbackDialog"
        )
        dismiss()
    }

    fun onGoodReviewClick(view: View) {
        PopupManager.disablePopup()
        // 直接跳转到Google Play商店
        val activity = requireActivity()
        openPlayStore(activity)
        dismiss()
    }
    
    /**
     * Tries the Play Store app first. If no activity resolves, it clears the package and drops the
     * extra query parameter so any handler such as a browser can open the listing. If that also
     * fails to resolve, nothing is launched. runCatching swallows any exception, so a failed
     * launch does not propagate out of the click handler.
     */
    fun openPlayStore(context: Context) {
        // 直接打开 Google Play 商店（无内置 WebView）
        runCatching {
            val appPackageName = context.packageName
            val marketIntent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName&pli=01")
                setPackage("com.android.vending")
            }

            if (marketIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(marketIntent)
            } else {
                // Play 商店不可用时通过浏览器打开
                marketIntent.data = Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                marketIntent.setPackage(null)
                if (marketIntent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(marketIntent)
                }
            }
        }
    }
}
