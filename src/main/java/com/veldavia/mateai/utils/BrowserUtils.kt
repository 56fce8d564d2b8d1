/*
 * Opens links in a browser through an ACTION_VIEW intent, catching and printing any exception.
 * Copying text is handed to ClipboardHelper.
 */
package com.veldavia.mateai.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

object BrowserUtils {

    // Opens the url in a browser; nothing happens without an activity or a browser.
    fun openUrl(activity: Activity?, url: String) {
        try {
            activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun open(activity: Activity, url: String) = openUrl(activity, url)

    fun copyToClipboard(context: Context, text: String) = ClipboardHelper.copyToPasteBoard(context, text)
}
