/*
 * Holds the state for cropping inside a View: the crop rectangle, the paints used to draw it, and
 * a GestureDetector wired to CropGestureListener. The listener receives this overlay, resizes
 * cropRect in place during drags, and clamps edges to the view's width and height.
 */
package com.veldavia.mateai.widget

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.GestureDetector
import android.view.View

/** A class containing the data needed to crop an image. */
internal class CropOverlay(
    val view: View
) {
    /**
     * Computed once from the system display metrics and truncated to whole pixels; at density 2
     * these are 8 and 96.
     */
    companion object {
        val BORDER_WIDTH: Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4F,
            Resources.getSystem().displayMetrics
        ).toInt()
        val TOUCH_SIZE: Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            48F,
            Resources.getSystem().displayMetrics
        ).toInt()
    }

    val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#335D5FEF")
        style = Paint.Style.FILL
    }

    /**
     * No stroke width is set on either stroke paint, so both keep Paint's default.
     */
    val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF5D5FEF")
        style = Paint.Style.STROKE

    }
    val handleFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    val handleStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF5D5FEF")
        style = Paint.Style.STROKE
    }

    /**
     * The dimensions of the crop [View]. This is what the user will see when cropping the image.
     */
    var cropRect: Rect = Rect()

    /**
     * Built while the object initialises and handed this same instance, so gestures and drawing
     * share one cropRect.
     */
    var gestureDetector =
        GestureDetector(
            view.context,
            CropGestureListener(this)
        )

    /**
     * With long press disabled, holding a corner before dragging still produces scroll callbacks,
     * because GestureDetector stops reporting scrolls once a long press has fired.
     */
    init {
        gestureDetector.apply {
            setIsLongpressEnabled(false)
        }
    }
}
