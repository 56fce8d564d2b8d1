/*
 * Provides a near full-screen bottom editor for one of two texts in an
 * AiDetectorActivity.EditDetail, the original or the results, and reports the edited detail when
 * it closes. newInstance packs the detail into the arguments, and editDetail lazily reads it back.
 * That object is the mutable state shared by the text watcher, the switch button and onDismiss.
 * Typing writes into whichever side isEditOriginal selects. Switching flips that flag and reloads
 * the editor. Dismissal passes a copy of the detail to onDismissCallback.
 */
package com.veldavia.mateai.dialog

import android.content.DialogInterface
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import com.veldavia.mateai.R
import com.veldavia.mateai.base.BaseDialogFragment
import com.veldavia.mateai.base.BaseDialogFragment.DialogParams
import com.veldavia.mateai.databinding.DialogFullEditBinding
import com.veldavia.mateai.ui.func.AiDetectorActivity
import com.veldavia.mateai.utils.BrowserUtils
import com.blankj.utilcode.util.ScreenUtils

class FullEditDialog : BaseDialogFragment<DialogFullEditBinding>() {
    companion object {
        const val EDIT_DETAIL_KEY = "edit_detail"
        fun newInstance(editDetail: AiDetectorActivity.EditDetail): FullEditDialog {
            val fragment = FullEditDialog()
            val args = bundleOf(EDIT_DETAIL_KEY to editDetail)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set by the caller after newInstance. It receives editDetail.copy() each time the dialog is
     * dismissed.
     */
    var onDismissCallback: ((AiDetectorActivity.EditDetail) -> Unit)? =
        null

    /**
     * The detail must be in the arguments; a dialog built without newInstance throws on first
     * access because of the !!.
     */
    private val editDetail: AiDetectorActivity.EditDetail by lazy {
        arguments?.getParcelable<AiDetectorActivity.EditDetail>(EDIT_DETAIL_KEY)!!
    }

    override fun createDialogParams(): DialogParams {
        // The height is 90% of ScreenUtils.getScreenHeight(), truncated by toInt(); for example, 2000 gives 1800.
        val height = ScreenUtils.getScreenHeight() * 0.9
        return DialogParams().apply {
            // Back presses and outside touches are ignored, so the dialog closes through the
            // minimize button or through code calling dismiss.
            cancelable = false
            canceledOnTouchOutside = false
            gravity = Gravity.BOTTOM
            windowAnimations = R.style.bottomDialogAnim
            width = WindowManager.LayoutParams.MATCH_PARENT
            this.height = height.toInt()
        }
    }

    override fun initView() {
        bindListeners()
        if (editDetail.isEditOriginal) {
            binding.editText.setText(editDetail.originalContent)
            binding.tvSwitch.setText(R.string.results)
        } else {
            binding.editText.setText(editDetail.resultsContents)
            binding.tvSwitch.setText(R.string.original)
        }
        // The switch is offered only when both texts are non-empty. This is judged once here, so
        // later edits do not change its visibility.
        binding.clSwitch.visibility =
            if (editDetail.originalContent.isNotEmpty() && editDetail.resultsContents.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback gets a copy, a snapshot of both texts and the flag at the moment of
        // dismissal.
        onDismissCallback?.invoke(editDetail.copy())
    }

    override fun createBinding(): DialogFullEditBinding {
        return DialogFullEditBinding.inflate(layoutInflater)
    }

    private fun bindListeners() {
        binding.ivMinimize.setOnClickListener {
            onMinimizeClick(it)
        }
        binding.clCopy.setOnClickListener {
            onCopyClick(it)
        }
        binding.clSwitch.setOnClickListener {
            onSwitchClick(it)
        }
        binding.ivDelete.setOnClickListener {
            onDeleteClick(it)
        }
        // The cap matches the 5000 in the counter text, and TextView applies it to setText as
        // well, so longer stored content is cut when loaded.
        binding.editText.filters = arrayOf(InputFilter.LengthFilter(5000))
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // This runs for setText too, so loading, switching and deleting all refresh the
                // counter and the delete icon.
                binding.tvWordCounts.text = "${binding.editText.length()}/5000"
                binding.ivDelete.visibility = if (p0.toString().isNotEmpty()) View.VISIBLE else View.GONE
                // Keep the edited text in the side that is currently shown
                if (editDetail.isEditOriginal) {
                    editDetail.originalContent = p0.toString()
                } else {
                    editDetail.resultsContents = p0.toString()
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })
    }

    private fun onMinimizeClick(view: View) {
        dismiss()
    }

    private fun onCopyClick(view: View) {
        BrowserUtils.copyToClipboard(requireContext(), binding.editText.text.toString())
    }

    private fun onSwitchClick(view: View) {
        if (editDetail.isEditOriginal) {
            // The flag flips before setText because the watcher stores the new text into the side
            // the flag names. Flipping afterwards would copy the results text over the original.
            editDetail.isEditOriginal = false
            binding.editText.setText(editDetail.resultsContents)
            binding.tvSwitch.setText(R.string.original)
        } else {
            editDetail.isEditOriginal = true
            binding.editText.setText(editDetail.originalContent)
            binding.tvSwitch.setText(R.string.results)
        }
    }

    private fun onDeleteClick(view: View) {
        // Clearing goes through the watcher, which empties the side now shown in editDetail and
        // hides this button.
        binding.editText.setText("")
    }
}
