/*
 * Creates an empty .jpg temp file in the cache directory and stores its FileProvider URI in
 * photoUri. It then passes that URI to takePictureLauncher and dismisses the photo-selection
 * dialog.
 */
package com.veldavia.mateai.ui.chat

import androidx.core.content.FileProvider
import com.veldavia.mateai.dialog.SelectPhotoDialog
import java.io.File

internal fun ChatsFragment.captureCameraPhoto(
    selectPhotoDialog: SelectPhotoDialog,
) {
    val tmpFile = File.createTempFile(
        "tmp_image_file",
        ".jpg",
        requireContext().cacheDir
    )
    // Create a file URI using FileProvider
    photoUri = FileProvider.getUriForFile(
        requireContext(),
        "${requireContext().packageName}.fileprovider",
        tmpFile
    )
    takePictureLauncher.launch(photoUri)
    selectPhotoDialog.dismiss()
}
