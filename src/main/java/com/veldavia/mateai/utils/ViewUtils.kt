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

    // Click hooks with nothing behind them in this build: no click recorder is wired.
    fun recordClick(view: View) {}

    fun handleClick(view: View) {}
}
