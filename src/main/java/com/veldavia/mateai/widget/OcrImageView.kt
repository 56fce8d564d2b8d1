/*
 * Shows a bitmap fitted and centered by displayMatrix, lets the user mark a box over it, and
 * copies that box out as a new bitmap. displayMatrix maps bitmap pixels to view pixels and is
 * rebuilt on layout changes. The overlay's cropRect is in view pixels, so setSelectedArea maps in
 * through displayMatrix and selectedArea maps back through its inverse. onDraw paints the box over
 * the image.
 */
package com.veldavia.mateai.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import com.google.android.material.imageview.ShapeableImageView
import kotlin.math.abs

class OcrImageView : ShapeableImageView {
    private val displayMatrix = Matrix()
    private val overlay = CropOverlay(this)

    /**
     * Maps cropRect back to bitmap pixels and rounds outward. A side under 32 grows by its
     * shortfall on each end, since a negative inset widens: a width of 20 becomes 20 + 2 × 12 =
     * 44.
     */
    private val selectedArea: Rect
        get() {
            val matrix = Matrix()
            displayMatrix.invert(matrix)
            val rectF = RectF().also {
                matrix.mapRect(it, RectF(overlay.cropRect))
            }
            return Rect().also {
                rectF.roundOut(it)
                if (it.width() < 32) {
                    it.inset(it.width() - 32, 0)
                }
                if (it.height() < 32) {
                    it.inset(0, it.height() - 32)
                }
            }
        }

    /**
     * Called after displayMatrix is set, on each layout change that finds a bitmap, so
     * setSelectedArea works from here.
     */
    var onBitmapReady: (drawable: BitmapDrawable) -> Unit = {
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initView()
    }

    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    ) {
        initView()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When the overlay's detector takes the event, the view redraws and consumes it; otherwise
        // ImageView handles it.
        if (overlay.gestureDetector.onTouchEvent(event)) {
            invalidate()
            return true
        }
        return super.onTouchEvent(event)
    }

    /**
     * Takes a rect in bitmap pixels; before the first layout that fits a bitmap, displayMatrix is
     * still identity.
     */
    fun setSelectedArea(target: Rect) {
        val rectF = RectF().also {
            displayMatrix.mapRect(it, RectF(target))
        }
        overlay.cropRect = Rect().also {
            rectF.roundOut(it)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawOverlay(canvas)
    }

    private fun initView() {
        // MATRIX scale type makes the view draw with imageMatrix, which fitBitmapToView sets.
        scaleType = ImageView.ScaleType.MATRIX
        addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            fitBitmapToView(
                this,
                left,
                top,
                right,
                bottom,
                oldLeft,
                oldTop,
                oldRight,
                oldBottom
            )
        }
    }

    /**
     * Only the measured size is used; the layout coordinates passed in are ignored.
     */
    private fun fitBitmapToView(
        iv: OcrImageView,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        if (iv.drawable !is BitmapDrawable) return
        // CENTER keeps the aspect ratio: a 2000×1000 bitmap in a 1000×1000 view scales by 0.5 and
        // maps to (0, 250, 1000, 750).
        iv.displayMatrix.setRectToRect(
            RectF(
                0f,
                0f,
                iv.drawable.intrinsicWidth.toFloat(),
                iv.drawable.intrinsicHeight.toFloat(),
            ),
            RectF(
                0f,
                0f,
                iv.measuredWidth.toFloat(),
                iv.measuredHeight.toFloat(),
            ),
            Matrix.ScaleToFit.CENTER
        )
        iv.imageMatrix = iv.displayMatrix
        iv.onBitmapReady(iv.drawable as BitmapDrawable)
    }

    fun getCroppedBitmap(): Bitmap? {
        if (overlay.cropRect.isEmpty) return null

        // One Rect for the clamping below (the getter builds a new one on each read), kept inside the bitmap.
        val selectedArea = this.selectedArea
        // Requires a BitmapDrawable; the cast fails otherwise.
        val source = (drawable as BitmapDrawable).bitmap
        // Shifts the box inside the bitmap while keeping its width: left -30 and right 200 become
        // 0 to 230.
        if (selectedArea.left < 0) {
            selectedArea.right += abs(selectedArea.left)
            selectedArea.left = 0
        } else if (selectedArea.right > source.width) {
            selectedArea.left -= selectedArea.right - source.width
            selectedArea.right = source.width
        }

        // Same shift vertically, keeping the height.
        if (selectedArea.top < 0) {
            selectedArea.bottom += abs(selectedArea.top)
            selectedArea.top = 0
        } else if (selectedArea.bottom > source.height) {
            selectedArea.top -= selectedArea.bottom - source.height
            selectedArea.bottom = source.height
        }
        // A box larger than the bitmap still overhangs after the move; cut it to the bitmap.
        selectedArea.intersect(0, 0, source.width, source.height)

        // createBitmap rejects a zero width or height with an exception, which is caught and
        // turned into null.
        val bitmap = try {
            Bitmap.createBitmap(
                selectedArea.width(),
                selectedArea.height(),
                Bitmap.Config.ARGB_8888
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        // Source and destination rects are the same size, so pixels copy one to one.
        Canvas(bitmap).drawBitmap(
            source,
            selectedArea,
            Rect(0, 0, selectedArea.width(), selectedArea.height()),
            null
        )
        return bitmap
    }

    /**
     * Draws in view pixels after super.onDraw, so it sits over the image. The box fill and box
     * outline come first, then a BORDER_WIDTH circle at each corner, with all handle fills drawn
     * before all handle outlines.
     */
    fun drawOverlay(canvas: Canvas?) {
        if (overlay.cropRect.isEmpty) return
        val cropRect = overlay.cropRect
        canvas?.drawRect(cropRect, overlay.fillPaint)
        canvas?.drawRect(cropRect, overlay.strokePaint)

        canvas?.drawCircle(
            cropRect.left.toFloat(),
            cropRect.top.toFloat(),
            CropOverlay.BORDER_WIDTH.toFloat(),
            overlay.handleFillPaint
        )
        canvas?.drawCircle(
            cropRect.left.toFloat(),
            cropRect.bottom.toFloat(),
            CropOverlay.BORDER_WIDTH.toFloat(),
            overlay.handleFillPaint
        )
        canvas?.drawCircle(
            cropRect.right.toFloat(),
            cropRect.top.toFloat(),
            CropOverlay.BORDER_WIDTH.toFloat(),
            overlay.handleFillPaint
        )
        canvas?.drawCircle(
            cropRect.right.toFloat(),
            cropRect.bottom.toFloat(),
            CropOverlay.BORDER_WIDTH.toFloat(),
            overlay.handleFillPaint
        )
        canvas?.drawCircle(
            cropRect.left.toFloat(),
            cropRect.top.toFloat(),
            CropOverlay.BORDER_WIDTH.toFloat(),
            overlay.handleStrokePaint
        )
        canvas?.drawCircle(
            cropRect.left.toFloat(),
            cropRect.bottom.toFloat(),
            CropOverlay.BORDER_WIDTH.toFloat(),
            overlay.handleStrokePaint
        )
        canvas?.drawCircle(
            cropRect.right.toFloat(),
            cropRect.top.toFloat(),
            CropOverlay.BORDER_WIDTH.toFloat(),
            overlay.handleStrokePaint
        )
        canvas?.drawCircle(
            cropRect.right.toFloat(),
            cropRect.bottom.toFloat(),
            CropOverlay.BORDER_WIDTH.toFloat(),
            overlay.handleStrokePaint
        )
    }
}
