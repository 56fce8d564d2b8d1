/*
 * View extensions that hide the keyboard or play a 100 ms shrink to 90% followed by a 100 ms
 * return to full size.
 */
package com.veldavia.mateai.utils

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils

fun View.hideKeyboard() {
    KeyboardUtils.hideSoftInput(this)
}

// A short press-down bounce.
fun View.clickAnim() {
    animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).withEndAction {
        animate().scaleX(1f).scaleY(1f).setDuration(100).start()
    }.start()
}
