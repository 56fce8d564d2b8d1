/*
 * Shows a bottom intro sheet for a single FuncType, filling the image, title and description from
 * that type's resources. newInstance stores the type as a serializable argument, and funcType
 * lazily reads it back. Binding the info also clears the matching show-guide preference in
 * AppPrefs. The flag is therefore turned off as soon as the intro is displayed, not when the user
 * closes it. Close and next both just dismiss the dialog.
 */
package com.veldavia.mateai.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.veldavia.mateai.base.BaseDialogFragment
import com.veldavia.mateai.base.BaseDialogFragment.DialogParams
import com.veldavia.mateai.constant.FuncType
import com.veldavia.mateai.databinding.DialogFuncIntroBinding
import com.veldavia.mateai.utils.AppPrefs

class IntroFuncDialog : BaseDialogFragment<DialogFuncIntroBinding>() {
    companion object {
        const val ARG_FUNC_TYPE_KEY = "ARGUMENTS_FUNC_TYPE"
        fun newInstance(funcType: FuncType): IntroFuncDialog {
            val fragment = IntroFuncDialog()
            val bundle = Bundle()
            bundle.putSerializable(ARG_FUNC_TYPE_KEY, funcType)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val funcType: FuncType by lazy {
        // The cast throws if the arguments or the key are missing, so the dialog must be created
        // through newInstance.
        arguments?.getSerializable(ARG_FUNC_TYPE_KEY) as FuncType
    }

    override fun createDialogParams(): DialogParams {
        return DialogParams().apply {
            // Back presses and outside touches do not close it; the close and next buttons dismiss
            // it.
            cancelable = false
            canceledOnTouchOutside = false
            gravity = Gravity.BOTTOM
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    override fun initView() {
        bindFuncInfo()
        bindListeners()
    }

    override fun createBinding(): DialogFuncIntroBinding {
        return DialogFuncIntroBinding.inflate(layoutInflater)
    }

    private fun bindListeners() {
        binding.ivClose.setOnClickListener {
            onCloseClick(it)
        }
        binding.tvNext.setOnClickListener {
            onNextClick(it)
        }
    }

    private fun bindFuncInfo() {
        binding.ivFunc.setImageResource(funcType.funcImage)
        binding.tvFuncTitle.setText(funcType.funcTitle)
        binding.tvFuncDesc.setText(funcType.funcDesc)
        // The intro has been shown, so it is not needed again for this function
        when(funcType) {
            FuncType.CREATE_IMAGE -> {
                AppPrefs.setNeedShowCreateImageGuide(false)
            }
            FuncType.LOGO_DESIGN -> {
                AppPrefs.setNeedShowLogoDesignGuide(false)
            }
            FuncType.AI_DETECTOR -> {
                AppPrefs.setNeedShowAiDetectGuide(false)
            }
            FuncType.ANALYSE_DATA -> {
                AppPrefs.setNeedShowAnalyzeDataGuide(false)
            }
            FuncType.VISUAL_INPUT -> {
                AppPrefs.setNeedShowVisualInputGuide(false)
            }
            else -> {
            }
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onNextClick(view: View) {
        dismiss()
    }

}
