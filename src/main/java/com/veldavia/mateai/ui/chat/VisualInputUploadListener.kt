/*
 * Handles the outcome of uploading a photo for a visual-input chat entry. A successful upload
 * stores the returned URL on that entry. Both success and failure then hide the mask and loading
 * spinner and re-enable send, while progress updates are ignored.
 */
package com.veldavia.mateai.ui.chat

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import app.ai.state.ChatSessionItem
import com.veldavia.mateai.respository.QCloudRepository
import kotlinx.coroutines.launch

class VisualInputUploadListener(
    private val activity: AiChatActivity,
    private val chatParams: ChatSessionItem.VisualInput,
    private val ivMask: View,
    private val ivLoading: ImageView
) : QCloudRepository.UploadListener {

    override fun onProgress(progress: Long, fileSize: Long) {}

    override fun onUploadSuccess(url: String, fileName: String) {
        // lifecycleScope runs this on the main thread, so the views can be changed whatever thread
        // the callback arrives on, and the work is cancelled with the activity.
        activity.lifecycleScope.launch {
            // The file name argument is not used; only the URL is kept.
            chatParams.uploadPhotoUrl = url
            ivMask.visibility = View.GONE
            ivLoading.visibility = View.GONE
            ivLoading.clearAnimation()
            activity.binding.clBottom.ivSend.isEnabled = true
        }
    }

    override fun onUploadFailure() {
        activity.lifecycleScope.launch {
            // Send is re-enabled without storing a URL; mask and spinner go as on success.
            ivMask.visibility = View.GONE
            ivLoading.visibility = View.GONE
            ivLoading.clearAnimation()
            activity.binding.clBottom.ivSend.isEnabled = true
        }
    }
}
