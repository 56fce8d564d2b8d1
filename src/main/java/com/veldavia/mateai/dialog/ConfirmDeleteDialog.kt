/*
 * Asks the user to confirm a deletion. The constructor callback runs only when the confirm button
 * is tapped, and cancel just closes the dialog.
 */
package com.veldavia.mateai.dialog

import android.view.View
import com.veldavia.mateai.base.BaseDialogFragment
import com.veldavia.mateai.databinding.DialogConfirmDeleteBinding
import com.veldavia.mateai.utils.ViewUtils

class ConfirmDeleteDialog(val confirmCallback: () -> Unit = {}) : BaseDialogFragment<DialogConfirmDeleteBinding>() {

    override fun createBinding() = DialogConfirmDeleteBinding.inflate(layoutInflater)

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

    // Hides the soft keyboard, then runs the caller's callback, then dismisses, so the callback
    // runs while the dialog is still showing.
    fun onConfirmClick(view: View) {
        ViewUtils.hideKeyboard(view)
        confirmCallback.invoke()
        dismiss()
    }
}
