/*
 * Tells the user that recognising text in a photo failed, and offers a single retake button that
 * runs the constructor callback.
 */
package com.veldavia.mateai.dialog

import android.view.View
import com.veldavia.mateai.base.BaseDialogFragment
import com.veldavia.mateai.databinding.DialogOcrFailBinding

/**
 * @description 图片OCR失败弹窗
 */
class OcrFailDialog(val retakePhoto: () -> Unit = {}) : BaseDialogFragment<DialogOcrFailBinding>() {
    override fun createBinding() = DialogOcrFailBinding.inflate(layoutInflater)

    override fun createDialogParams() = DialogParams()

    override fun initView() {
        bindClicks()
    }

    private fun bindClicks() {
        binding.tvRetake.setOnClickListener { onRetakeClick(it) }
    }

    // The dialog is dismissed before retakePhoto runs; the default callback does nothing.
    fun onRetakeClick(view: View) {
        dismiss()
        retakePhoto.invoke()
    }
}
