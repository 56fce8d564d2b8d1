/*
 * Shows a full-screen, immersive dialog that turns off back-press cancel and outside-touch cancel
 * through its params, so its close icon is the user's way out. A tap on that icon logs an
 * analytics event, runs the caller's onClose and then dismisses the dialog.
 */
package com.veldavia.mateai.dialog

import com.google.firebase.analytics.FirebaseAnalytics
import com.veldavia.mateai.MateAiApp
import android.view.ViewGroup
import com.veldavia.mateai.base.BaseDialogFragment
import com.veldavia.mateai.databinding.DialogAdLoadingBinding
import com.veldavia.mateai.utils.ViewUtils

class AdLoadingDialog(
    private val onClose: () -> Unit = {}
) : BaseDialogFragment<DialogAdLoadingBinding>() {

    override fun createDialogParams(): DialogParams {
        return DialogParams().apply {
            cancelable = false
            immersive = true
            canceledOnTouchOutside = false
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun createBinding(): DialogAdLoadingBinding {
        return DialogAdLoadingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setUpEvents()
    }

    private fun setUpEvents() {
        binding.ivClose.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            // The event is logged and onClose runs before the dismissal. dismissAllowingStateLoss
            // still dismisses even after the host has saved its state, where a plain dismiss would
            // throw.
            FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("ad_award_click_close", null)
            onClose.invoke()
            dismissAllowingStateLoss()
        }
    }
}
