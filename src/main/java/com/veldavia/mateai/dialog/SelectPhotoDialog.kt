/*
 * Shows a bottom-anchored, full-width sheet with a camera option and a gallery option. Each tap
 * runs the matching optional callback and then closes the sheet. The caller assigns
 * onCameraSelected and onGallerySelected before showing it, and a callback left null turns that
 * tap into a plain dismiss.
 */
package com.veldavia.mateai.dialog

import android.view.Gravity
import android.view.ViewGroup
import com.veldavia.mateai.Resources2
import com.veldavia.mateai.base.BaseDialogFragment
import com.veldavia.mateai.databinding.DialogSelectPhotoBinding
import com.veldavia.mateai.utils.ViewUtils

class SelectPhotoDialog() :
    BaseDialogFragment<DialogSelectPhotoBinding>() {
    /**
     * Public and nullable so the caller can attach it after construction. The safe-call invoke
     * below skips it when unset.
     */
    var onCameraSelected: (() -> Unit)? = null
    var onGallerySelected: (() -> Unit)? = null

    override fun createDialogParams(): DialogParams {
        return DialogParams().apply {
            gravity = Gravity.BOTTOM
            windowAnimations = Resources2.Style.bottomDialogAnim
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun createBinding(): DialogSelectPhotoBinding {
        return DialogSelectPhotoBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setUpEvents()
    }

    private fun setUpEvents() {
        binding.clOpenCamera.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            // The callback runs before dismiss, so the fragment is still attached while the
            // callback runs.
            onCameraSelected?.invoke()
            dismiss()
        }

        binding.clOpenGallery.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            onGallerySelected?.invoke()
            dismiss()
        }
    }
}
