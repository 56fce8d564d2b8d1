/*
 * Names picked files; getFileNameFromUri performs the same lookup.
 */
package com.veldavia.mateai.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

object FileNameUtils {

    // The display name the content provider gives, else the last path segment.
    fun getFileName(context: Context, uri: Uri): String {
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            // Only the first row is read. A missing row or a null name falls through to the path
            // segment, and with no segment the name is empty.
            if (it.moveToFirst()) it.getString(0)?.let { name -> return name }
        }
        return uri.lastPathSegment ?: ""
    }

    fun getFileNameFromUri(context: Context, uri: Uri): String = getFileName(context, uri)
}
