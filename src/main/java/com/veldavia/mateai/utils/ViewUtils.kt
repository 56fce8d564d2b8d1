/*
 * Static helpers that hide the keyboard or lock the clicked view for 500 ms, using a delayed task
 * posted on the view itself to restore it.
 */
package com.veldavia.mateai.utils

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils

/**
 * Calls made first in click handlers.
 */
object ViewUtils {

    fun hideKeyboard(view: View) {
        KeyboardUtils.hideSoftInput(view)
    }

    // The clicked view takes no further clicks for 500 ms.
    fun preventDoubleClick(view: View) {
        view.isEnabled = false
        view.postDelayed({ view.isEnabled = true }, 500)
    }

    // The clicked view takes no further taps for 500 ms. Unlike preventDoubleClick this leaves
    // isEnabled alone, which the screens set from their own state (a task done, say).
    fun recordClick(view: View) {
        view.isClickable = false
        view.postDelayed({ view.isClickable = true }, 500)
    }

    fun handleClick(view: View) = recordClick(view)
}
