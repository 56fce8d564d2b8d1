/*
 * Wraps a click listener so that a click reaches it only when more than intervalMillis (500 ms if
 * left null) has passed since the last forwarded click.
 */
package com.veldavia.mateai.utils

import android.view.View

/**
 * 注册防抖点击View.OnClickListener
 */
class DebouncedClickListener(
    var intervalMillis: Long? = null,
    private val onClickListener: View.OnClickListener
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View?) {
        if (intervalMillis == null) {
            intervalMillis = 500L
        }
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > intervalMillis!!) {
            lastClickTime = currentTime
            onClickListener.onClick(v)
        }
    }
}
