/*
 * Lets the user pick one document of any type and hand it on. The picker result fills fileUri and
 * fileName and swaps the select area for the success panel. The confirm tap later reads that same
 * state, passes it to onFileSelected and closes. Back and outside taps are disabled.
 */
package com.veldavia.mateai.dialog

import android.net.Uri
import android.view.Gravity
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.veldavia.mateai.base.BaseDialogFragment
import com.veldavia.mateai.databinding.DialogAnalyzeDataBinding
import com.veldavia.mateai.utils.FileNameUtils

/**
 * 分析文档弹窗：pick a document; confirm hands its Uri and name to onFileSelected.
 */
class AnalyzeDataDialog : BaseDialogFragment<DialogAnalyzeDataBinding>() {

    var onFileSelected: ((Uri, String) -> Unit)? = null

    private var fileUri: Uri? = null
    private var fileName = ""

    /**
     * Registered as a property initializer because an activity-result launcher must be registered
     * before the fragment reaches STARTED; each tap later reuses this registration.
     */
    private val pickDocumentLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            // A cancelled pick leaves the dialog as it was.
            uri ?: return@registerForActivityResult
            fileUri = uri
            fileName = FileNameUtils.getFileName(requireContext(), uri)
            binding.tvFileName.text = fileName
            binding.clSelectDocument.isVisible = false
            binding.clUploadSuccess.isVisible = true
        }

    override fun createBinding() = DialogAnalyzeDataBinding.inflate(layoutInflater)

    override fun createDialogParams(): DialogParams {
        return DialogParams().apply {
            cancelable = false
            canceledOnTouchOutside = false
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun initView() {
        // Both panels start hidden, so only the select area shows until a pick succeeds.
        binding.clUploading.isVisible = false
        binding.clUploadSuccess.isVisible = false
        binding.clSelectDocument.setOnClickListener { pickDocumentLauncher.launch(arrayOf("*/*")) }
        binding.tvConfirm.setOnClickListener {
            // Confirm does nothing until a document has been picked.
            val uri = fileUri ?: return@setOnClickListener
            onFileSelected?.invoke(uri, fileName)
            dismiss()
        }
    }
}
