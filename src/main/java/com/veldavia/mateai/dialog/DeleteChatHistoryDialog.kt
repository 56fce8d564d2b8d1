/*
 * Confirms clearing all chat records. The caller assigns confirmCallback after construction, and
 * confirm hides the keyboard, runs the callback and dismisses.
 */
package com.veldavia.mateai.dialog

import android.view.View
import com.veldavia.mateai.base.BaseDialogFragment
import com.veldavia.mateai.databinding.DialogDeleteChatHistoryBinding
import com.veldavia.mateai.utils.ViewUtils

/**
 * 删除全部对话记录弹窗
 */
class DeleteChatHistoryDialog : BaseDialogFragment<DialogDeleteChatHistoryBinding>() {

    /**
     * Nullable and set by the caller; if it is left null, confirm only hides the keyboard and
     * closes the dialog.
     */
    var confirmCallback: (() -> Unit)? = null

    override fun createBinding() = DialogDeleteChatHistoryBinding.inflate(layoutInflater)

    override fun createDialogParams(): DialogParams {
        return DialogParams()
    }

    override fun initView() {
        binding.tvCancel.setOnClickListener { onCancelClick(it) }
        binding.tvConfirm.setOnClickListener { onConfirmClick(it) }
    }

    fun onCancelClick(view: View) {
        dismiss()
    }

    fun onConfirmClick(view: View) {
        ViewUtils.hideKeyboard(view)
        confirmCallback?.invoke()
        dismiss()
    }
}
