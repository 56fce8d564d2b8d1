/*
 * Shows a bottom dialog where the user either picks one image from the gallery or takes one with
 * the camera, then shrinks it and passes the new file's path to photoCallback. Both buttons build
 * a PictureSelector request. Each request's result listener waits until the fragment is resumed
 * and then hands the first item's path to compressPhoto. compressPhoto copies a content URI to a
 * temp file when needed, compresses the image on Default and delivers the path on Main. The dialog
 * can't be cancelled, and a back press finishes the whole host activity instead.
 */
package com.veldavia.mateai.dialog

import android.graphics.Bitmap
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.veldavia.mateai.base.BaseDialogFragment
import com.veldavia.mateai.databinding.DialogVisualInputBinding
import com.veldavia.mateai.utils.ViewUtils
import com.veldavia.mateai.utils.image.SelectorImageEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.nanchen.compresshelper.CompressHelper
import com.nanchen.compresshelper.FileUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class VisualInputDialog : BaseDialogFragment<DialogVisualInputBinding>() {
    /**
     * Receives the absolute path of the compressed file, on the main thread. When it is null, the
     * result is dropped.
     */
    var photoCallback: ((String) -> Unit)? = null

    companion object {
        const val TAG = "VisualInputDialog"
    }

    override fun createDialogParams(): DialogParams {
        return DialogParams().apply {
            cancelable = false
            canceledOnTouchOutside = false
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun createBinding(): DialogVisualInputBinding {
        return DialogVisualInputBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setUpEvents()

        // Cancelable is false, so the back key is caught here. It finishes the host activity
        // rather than only the dialog, and returning true consumes the key.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                requireActivity().finish()
                true
            } else {
                false
            }
        }
    }

    private fun setUpEvents() {
        binding.clChooseImage.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            // Single-selection mode with direct return hands back the chosen image right away,
            // with no preview step.
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(SelectorImageEngine)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDirectReturnSingle(true)
                .isPreviewImage(false)
                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                    override fun onResult(result: ArrayList<LocalMedia?>?) {
                        // The picker result can arrive while the fragment is not resumed.
                        // launchWhenResumed holds the block until it is, so requireContext in
                        // compressPhoto runs while the fragment is attached.
                        lifecycleScope.launchWhenResumed {
                            if (!result.isNullOrEmpty()) {
                                // Only the first item is used. The !! asserts throw if that item
                                // or its path is null.
                                val imagePath = result[0]!!.path!!
                                compressPhoto(imagePath)
                            }
                        }
                    }

                    override fun onCancel() {}
                })
        }

        binding.clCamera.setOnClickListener {
            ViewUtils.preventDoubleClick(it)
            // The camera request keeps the selector's default settings, unlike the gallery request
            // above.
            PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                    override fun onResult(result: ArrayList<LocalMedia?>?) {
                        lifecycleScope.launchWhenResumed {
                            if (!result.isNullOrEmpty()) {
                                val imagePath = result[0]!!.path!!
                                compressPhoto(imagePath)
                            }
                        }
                    }

                    override fun onCancel() {}
                })

        }
    }

    /**
     * Compression is CPU work, so it runs on Default. The job is tied to lifecycleScope, so if the
     * fragment is destroyed first the callback never fires. The context is taken while the
     * fragment is still attached, since the work may go on after it is detached.
     */
    private fun compressPhoto(photoPath: String): Job {
        val context = requireContext()
        return lifecycleScope.launch(Dispatchers.Default) {
            // A content: path can't be opened as a File, so FileUtil copies it to a temp file
            // first. Any other path is used as is.
            val isContentUri = photoPath.startsWith("content:")
            var originalFile = if (isContentUri) {
                val uri = photoPath.toUri()
                FileUtil.getTempFile(context, uri)
            } else {
                File(photoPath)
            }

            // Compress to a 512 x 512 WEBP at quality 80, named by timestamp, into the cache directory
            val builder = CompressHelper.Builder(context)
                .setMaxWidth(512f)
                .setMaxHeight(512f)
                .setQuality(80)
                .setFileName(System.currentTimeMillis().toString())
                .setCompressFormat(Bitmap.CompressFormat.WEBP)
                .setDestinationDirectoryPath(context.cacheDir.absolutePath)
            builder.build().compressToFile(originalFile).also {
                // Only the temp copy is marked with deleteOnExit, and a direct file path is left
                // alone. originalFile is then repointed to the compressed output.
                if (isContentUri) originalFile.deleteOnExit()
                originalFile = it
            }

            // photoCallback runs on the main thread, only after compression has produced the
            // output file.
            withContext(Dispatchers.Main) {
                photoCallback?.invoke(originalFile.absolutePath)
            }
        }
    }

}
