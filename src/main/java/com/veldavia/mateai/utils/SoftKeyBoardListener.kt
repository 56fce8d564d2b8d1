/*
 * Reports the soft keyboard by watching the window's visible frame on every global layout and
 * comparing it with the last height recorded in visibleHeight, which persists for the life of this
 * instance.
 */
package com.veldavia.mateai.utils

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Watches the activity's visible height: onShow gets the keyboard height when it opens, onHide
 * runs when it closes.
 */
class SoftKeyBoardListener {
    private var visibleHeight = 0

    fun listen(activity: Activity, onShow: (Int) -> Unit, onHide: () -> Unit) {
        val rootView = activity.window.decorView
        rootView.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)
            val height = r.height()
            // The first layout only records the baseline. For example, baseline 2000, keyboard
            // opens to 1200: 800 > 200 gives onShow(800) and baseline 1200; back to 2000 gives
            // onHide and baseline 2000.
            if (visibleHeight == 0) {
                visibleHeight = height
                return@OnGlobalLayoutListener
            }
            // Changes under 200 px are not the keyboard.
            if (visibleHeight - height > 200) {
                onShow(visibleHeight - height)
                visibleHeight = height
            } else if (height - visibleHeight > 200) {
                onHide()
                visibleHeight = height
            }
        })
    }

    fun setListener(activity: Activity, onShow: (Int) -> Unit, onHide: () -> Unit) = listen(activity, onShow, onHide)
}
