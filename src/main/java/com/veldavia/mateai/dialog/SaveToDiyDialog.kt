/*
 * Confirms saving to DIY. On confirm it hides the keyboard, logs an analytics event, runs the
 * caller-assigned confirmCallback and dismisses; cancel only dismisses.
 */
package com.veldavia.mateai.dialog

import com.google.firebase.analytics.FirebaseAnalytics
import com.veldavia.mateai.MateAiApp
import android.view.View
import com.veldavia.mateai.base.BaseDialogFragment
import com.veldavia.mateai.databinding.DialogSaveToDiyBinding
import com.veldavia.mateai.utils.ViewUtils

/**
 * 保存到DIY弹窗
 */
class SaveToDiyDialog : BaseDialogFragment<DialogSaveToDiyBinding>() {

    /**
     * Set by the caller after construction; when it is null, confirm still logs the event and
     * closes the dialog.
     */
    var confirmCallback: (() -> Unit)? = null

    override fun createBinding() = DialogSaveToDiyBinding.inflate(layoutInflater)

    override fun createDialogParams(): DialogParams {
        return DialogParams()
    }

    override fun initView() {
        bindClicks()
    }

    private fun bindClicks() {
        binding.tvCancel.setOnClickListener { onCancelClick(it) }
        binding.tvConfirm.setOnClickListener { onConfirmClick(it) }
    }

    fun onCancelClick(view: View) {
        dismiss()
    }

    fun onConfirmClick(view: View) {
        ViewUtils.hideKeyboard(view)
        // Logs the event with no parameters, using the application instance as the analytics
        // context; it is logged before the callback, so it is recorded even if the callback
        // throws.
        FirebaseAnalytics.getInstance(MateAiApp.instance).logEvent("chat_click_confirm_diy", null)
        confirmCallback?.invoke()
        dismiss()
    }
}
