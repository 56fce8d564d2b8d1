package com.veldavia.mateai.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veldavia.mateai.utils.kt.end
import com.veldavia.mateai.utils.kt.start

/**
 * 设置recycleView的item间隔
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val verticalSpacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view) // item position
        // Assumes each item spans one column and rows fill in adapter order.
        val column = position % spanCount // item column

        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: starts are 30, 20, 10 and ends are 10, 20,
            // 30. Outer edges get 30 and each inner gap gets 10+20=30. Integer division truncates.
            outRect.start = spacing - column * spacing / spanCount // spacing - column * ((1f / spanCount) * spacing)
            outRect.end = (column + 1) * spacing / spanCount // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge
                outRect.top = verticalSpacing
            }
            outRect.bottom = verticalSpacing // item bottom
        } else {
            // With the same numbers, starts are 0, 10, 20 and ends are 20, 10, 0. There is no
            // outer padding, and inner gaps stay 30.
            outRect.start = column * spacing / spanCount // column * ((1f / spanCount) * spacing)
            outRect.end = spacing - (column + 1) * spacing / spanCount // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            if (position >= spanCount) {
                outRect.top = verticalSpacing // item top
            }
        }
    }

}
