/*
 * Gives every item a start offset of 16 dp, converted to pixels by dp2px, and leaves the other
 * sides as the default offsets set them.
 */
package com.veldavia.mateai.ui.vip

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veldavia.mateai.utils.kt.dp2px
import com.veldavia.mateai.utils.kt.start

/**
 * 第二行权益的间距
 */
class VipItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.start = dp2px(16)
    }
}
