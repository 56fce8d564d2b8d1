/*
 * ACTION_SENDTO with a mailto URI limits the choice to apps that handle mail. Exceptions are
 * caught and printed.
 */
package com.veldavia.mateai.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object EmailSender {

    // Opens an e-mail app addressed to the given address; nothing happens without one.
    fun sendEmail(context: Context?, address: String) {
        try {
            context?.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
