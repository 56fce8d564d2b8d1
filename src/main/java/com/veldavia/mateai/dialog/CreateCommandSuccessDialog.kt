/*
 * Confirms a saved DIY character by showing its icon. The check button and the close icon share
 * one handler, which dismisses first and then runs completeCallback. Back and outside taps are
 * disabled, so the dialog ends through one of those two buttons.
 */
package com.veldavia.mateai.dialog

import android.os.Bundle
import android.view.View
import com.veldavia.mateai.base.BaseDialogFragment
import com.veldavia.mateai.constant.DiyIcon
import com.veldavia.mateai.databinding.DialogCreateCommandSuccessBinding

/**
 * Shown once a DIY character is saved; both buttons close it and run completeCallback.
 */
class CreateCommandSuccessDialog : BaseDialogFragment<DialogCreateCommandSuccessBinding>() {
    companion object {
        const val ARG_ICON_KEY = "ARGUMENTS_ICON"
        /**
         * The icon travels in the argument bundle, which the framework restores when it recreates
         * the fragment; build the dialog only through here.
         */
        fun newInstance(icon: DiyIcon): CreateCommandSuccessDialog {
            val fragment = CreateCommandSuccessDialog()
            val bundle = Bundle()
            bundle.putSerializable(ARG_ICON_KEY, icon)
            fragment.arguments = bundle
            return fragment
        }
    }

    var completeCallback: () -> Unit = {}

    private val icon: DiyIcon by lazy {
        // Read on first use; without the argument, null is cast to DiyIcon and throws, so initView
        // fails for a dialog not made by newInstance.
        arguments?.getSerializable(ARG_ICON_KEY) as DiyIcon
    }

    override fun createBinding() = DialogCreateCommandSuccessBinding.inflate(layoutInflater)

    override fun createDialogParams(): DialogParams {
        return DialogParams().apply {
            cancelable = false
            canceledOnTouchOutside = false
        }
    }

    override fun initView() {
        binding.ivIcon.setImageResource(icon.iconRes)
        binding.tvCheck.setOnClickListener { onCompleteClick(it) }
        binding.ivClose.setOnClickListener { onCompleteClick(it) }
    }

    fun onCompleteClick(view: View) {
        dismiss()
        completeCallback.invoke()
    }
}
