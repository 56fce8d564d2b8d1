/*
 * Writes bitmaps into the shared image collection through MediaStore, and makes camera target URIs
 * in the cache, shared through the app's FileProvider. A save inserts the entry first, then
 * streams the JPEG into it, and deletes the entry if writing throws, so no empty entry is left.
 */
package com.veldavia.mateai.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

object ImageUtils {

    // Saves the bitmap as a JPEG in the gallery; null when the save fails.
    fun saveBitmapToGallery(bitmap: Bitmap, context: Context, fileName: String): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        return try {
            // Quality 100 is the highest JPEG quality. Only an exception leads to the delete
            // below.
            resolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            uri
        } catch (e: Exception) {
            e.printStackTrace()
            resolver.delete(uri, null, null)
            null
        }
    }

    fun saveImage(bitmap: Bitmap, context: Context, fileName: String): Uri? =
        saveBitmapToGallery(bitmap, context, fileName)

    // A new file in the cache, shared through the app's FileProvider, for the camera to write.
    fun createImageUri(context: Context): Uri {
        // The name is the current time in milliseconds. The file itself is not created here; only
        // its URI is.
        val file = File(context.cacheDir, "${System.currentTimeMillis()}.jpg")
        return FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    }
}
