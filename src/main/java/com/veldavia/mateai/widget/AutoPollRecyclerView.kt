/*
 * A RecyclerView that scrolls itself with a repeating task. start arms the task, each run scrolls
 * and posts itself again every 16 ms while running is true, and detaching from the window stops
 * it.
 */
package com.veldavia.mateai.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * 自动滚动的列表（配合返回 Int.MAX_VALUE 的 adapter 无限滚动）
 */
class AutoPollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var running = false

    private val autoPollTask = object : Runnable {
        override fun run() {
            if (running) {
                // Scrolls 2 px per 16 ms, about 125 px a second on each axis the layout manager
                // can scroll.
                scrollBy(2, 2)
                postDelayed(this, 16)
            }
        }
    }

    fun start() {
        // Removing the pending task first keeps a second start from queuing a second loop, which
        // would double the speed.
        removeCallbacks(autoPollTask)
        running = true
        postDelayed(autoPollTask, 16)
    }

    override fun onDetachedFromWindow() {
        running = false
        removeCallbacks(autoPollTask)
        super.onDetachedFromWindow()
    }
}
