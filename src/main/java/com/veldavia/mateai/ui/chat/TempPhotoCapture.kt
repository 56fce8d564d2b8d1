/*
 * Starts the camera for a photo that is written to a new cache file. The file's content URI is
 * stored on the activity as photoUri and then passed to the activity's takePhotoLauncher. The
 * photo dialog is dismissed after the launch.
 */
package com.veldavia.mateai.ui.chat

import androidx.core.content.FileProvider
import com.veldavia.mateai.dialog.SelectPhotoDialog
import java.io.File

class TempPhotoCapture(
    private val activity: AiChatActivity,
    private val dialog: SelectPhotoDialog
) {

    fun invoke() {
        // Each call makes a new uniquely named file in the cache directory.
        val tmpFile: File = File.createTempFile(
            "tmp_image_file", ".jpg",
            activity.cacheDir
        )
        // The authority must match a declared FileProvider, or getUriForFile throws.
        activity.photoUri = FileProvider.getUriForFile(
            activity,
            activity.packageName + ".fileprovider",
            tmpFile
        )
        activity.takePhotoLauncher.launch(activity.photoUri)
        dialog.dismiss()
    }
}
