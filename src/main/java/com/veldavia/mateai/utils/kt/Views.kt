/*
 * Extension helpers for views: a RecyclerView decoration that gives every item the same fixed
 * offsets, a suspend function that waits for a view's next layout, and Rect start/end properties
 * mapped to right/left or left/right depending on RtlLanguageUtil. The decoration writes its
 * horizontal offsets through those start/end properties, so its spacing flips sides in
 * right-to-left languages.
 */
package com.veldavia.mateai.utils.kt

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veldavia.mateai.utils.RtlLanguageUtil
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Each call registers a new decoration, and RecyclerView adds up the offsets of all its
 * decorations; start and end go through Rect.start/end, so start = 8 becomes a right offset of 8
 * in an RTL language.
 */
inline fun RecyclerView.addItemDecoration(
    start: Int = 0,
    end: Int = 0,
    top: Int = 0,
    bottom: Int = 0
) {
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.start = start
            outRect.end = end
            outRect.top = top
            outRect.bottom = bottom
        }
    })
}

// Suspends until the view's next layout pass.
suspend inline fun View.awaitNextLayout() {
    return suspendCancellableCoroutine { cont ->
        val listener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself before resuming, so it fires for one layout only and
                // a later layout cannot resume the finished continuation.
                this@awaitNextLayout.removeOnLayoutChangeListener(this)
                cont.resume(Unit) { }
            }
        }
        // Removing the listener on cancellation keeps a cancelled waiter from staying attached to
        // the view.
        cont.invokeOnCancellation {
            this.removeOnLayoutChangeListener(listener)
        }
        addOnLayoutChangeListener(listener)
    }
}

// Start edge, mirrored for right-to-left languages.
var Rect.start: Int
    get() = if (RtlLanguageUtil.isRtlLanguage()) {
        right
    } else {
        left
    }
    set(value) {
        if (RtlLanguageUtil.isRtlLanguage()) {
            this.right = value
        } else {
            this.left = value
        }
    }

// End edge, mirrored for right-to-left languages.
var Rect.end: Int
    get() = if (RtlLanguageUtil.isRtlLanguage()) {
        left
    } else {
        right
    }
    set(value) {
        if (RtlLanguageUtil.isRtlLanguage()) {
            this.left = value
        } else {
            this.right = value
        }
    }
