/*
 * Offers two feedback channels: the yes button starts an email through EmailSender, and the other
 * button opens a feedback web page through BrowserUtils. Both close the dialog afterwards.
 */
package com.veldavia.mateai.dialog

import android.view.View
import com.veldavia.mateai.base.BaseDialogFragment
import com.veldavia.mateai.databinding.DialogFeedbackBinding
import com.veldavia.mateai.utils.BrowserUtils
import com.veldavia.mateai.utils.EmailSender
import com.blankj.utilcode.util.ScreenUtils

class FeedbackDialog : BaseDialogFragment<DialogFeedbackBinding>() {

override fun createBinding() =
    DialogFeedbackBinding.inflate(layoutInflater)

override fun createDialogParams(): DialogParams {
    // The width is 76% of the screen width and the height is 67% of that width; a 1080 px screen
    // gives 820 by 549.
    val finalWidth = (ScreenUtils.getScreenWidth() * 0.76f).toInt()
    return DialogParams().apply {
        cancelable = true
        width = finalWidth
        height = (finalWidth * 0.67f).toInt()
    }
}

override fun initView() {
    binding.tvYes.setOnClickListener { view ->
        onEmailClick(view)
    }
    binding.tvway.setOnClickListener { onWayClick(it) }
}

    private fun onEmailClick(view: View) {
        EmailSender.sendEmail(context, "feedback@mail.example")
        dismiss()
    }

    /**
     * The page opens only while the fragment is attached to an activity, but the dialog is
     * dismissed in either case.
     */
    private fun onWayClick(view: View) {
        activity?.let {
            BrowserUtils.openUrl(it, "https://support.example/index/feedback")
        }
        dismiss()
    }


}
