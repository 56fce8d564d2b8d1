/*
 * Shows a blocking progress dialog with no controls. It cannot be cancelled by back press or by an
 * outside touch, so whoever shows it must also dismiss it.
 */
package com.veldavia.mateai.dialog

import android.view.WindowManager
import com.veldavia.mateai.base.BaseDialogFragment
import com.veldavia.mateai.databinding.DialogLoadingBinding

class LoadingDialog : BaseDialogFragment<DialogLoadingBinding>() {

    override fun createBinding() = DialogLoadingBinding.inflate(layoutInflater)

    override fun createDialogParams(): DialogParams {
        return DialogParams().apply {
            cancelable = false
            canceledOnTouchOutside = false
            // Wraps content in both directions, so the window is only as large as its layout.
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    override fun initView() {
    }
}
