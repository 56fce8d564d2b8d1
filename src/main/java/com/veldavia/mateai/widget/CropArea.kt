/*
 * A crop-selection overlay view that dims everything except cropRect, which it leaves transparent
 * and marks with white corner lines. On the first size change, cropRect is centred in the view. A
 * touch DOWN picks a CropDragMode through hitTest. Each MOVE then copies cropRect into dragRect,
 * shifts the edges that mode selects by the pointer delta, and passes the result to clampRect,
 * which either commits it or rejects it before the view redraws. UP and CANCEL reset the mode.
 */
package com.veldavia.mateai.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.veldavia.mateai.utils.kt.dp2px

class CropArea : View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {
        const val TAG = "CropArea"
    }
    init {
        // A software layer gives the view its own bitmap, so the CLEAR draw in onDraw erases this
        // view's overlay pixels and the content underneath shows through the crop area.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    private val overlayPaint = Paint().apply {
        color = Color.parseColor("#80000000")
    }
    private val clearPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val borderPaint = Paint().apply {
        color = Color.WHITE
        strokeWidth = 10f
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    /**
     * In raw pixels, like the 10 px stroke of borderPaint, so the corner marks do not scale with
     * density.
     */
    private val cornerLength = 50
    /**
     * Held in view coordinates; only onSizeChanged and clampRect change it, and callers outside
     * can read it but not replace it.
     */
    var cropRect = Rect()
        private set

    /**
     * Set on the first onSizeChanged, so later size changes keep whatever crop the user has made.
     */
    private var initialized = false


    /**
     * Half the thickness of each hit zone in hitTest, reaching this far inside and outside the
     * crop edges.
     */
    private var handleRadius = dp2px(30)
    private var minWidth = dp2px(60)
    private var minHeight = dp2px(60)

    /**
     * Pointer position from the previous handled event; MOVE deltas are measured from here, not
     * from the DOWN point.
     */
    private var lastTouch = PointF()
    /**
     * Corner zones overlap edge zones, so they are tested first. None means nothing was hit. With
     * cropRect (100,100,400,300) and handleRadius 90, a touch at (150,150) is in both the top-left
     * and left-edge zones and gives TopLeft.
     */
    private fun hitTest(touchPoint: PointF): CropDragMode {
        //定义九个拖动区域
        val rLT = Rect(
            cropRect.left - handleRadius, cropRect.top - handleRadius,
            cropRect.left + handleRadius, cropRect.top + handleRadius
        )
        val rRT = Rect(
            cropRect.right - handleRadius, cropRect.top - handleRadius,
            cropRect.right + handleRadius, cropRect.top + handleRadius
        )
        val rRB = Rect(
            cropRect.right - handleRadius, cropRect.bottom - handleRadius,
            cropRect.right + handleRadius, cropRect.bottom + handleRadius
        )
        val rLB = Rect(
            cropRect.left - handleRadius, cropRect.bottom - handleRadius,
            cropRect.left + handleRadius, cropRect.bottom + handleRadius
        )
        // This left strip runs from top - handleRadius, so it overlaps the top-left zone; the
        // corner checks come first, so the corner wins there.
        val rLTB = Rect(
            cropRect.left - handleRadius, cropRect.top - handleRadius,
            cropRect.left + handleRadius, cropRect.bottom - handleRadius
        )
        // When cropRect is no wider than 2 × handleRadius, this rect, rBLR and rMiddle have left
        // >= right, and Rect.contains is false for such empty rects, so those zones cannot be hit.
        val rTLR = Rect(
            cropRect.left + handleRadius, cropRect.top - handleRadius,
            cropRect.right - handleRadius, cropRect.top + handleRadius
        )
        val rRLB = Rect(
            cropRect.right - handleRadius, cropRect.top + handleRadius,
            cropRect.right + handleRadius, cropRect.bottom - handleRadius
        )
        val rBLR = Rect(
            cropRect.left + handleRadius, cropRect.bottom - handleRadius,
            cropRect.right - handleRadius, cropRect.bottom + handleRadius
        )
        val rMiddle = Rect(
            cropRect.left + handleRadius, cropRect.top + handleRadius,
            cropRect.right - handleRadius, cropRect.bottom - handleRadius
        )
        val x = touchPoint.x.toInt()
        val y = touchPoint.y.toInt()
        return when {
            // BottomRight is tested before the other corners, so on a small crop where corner
            // zones overlap, it takes the shared area.
            rRB.contains(x, y) -> CropDragMode.BottomRight
            rLT.contains(x, y) -> CropDragMode.TopLeft
            rRT.contains(x, y) -> CropDragMode.TopRight
            rLB.contains(x, y) -> CropDragMode.BottomLeft
            rLTB.contains(x, y) -> CropDragMode.LeftEdge
            rTLR.contains(x, y) -> CropDragMode.TopEdge
            rRLB.contains(x, y) -> CropDragMode.RightEdge
            rBLR.contains(x, y) -> CropDragMode.BottomEdge
            rMiddle.contains(x, y) -> CropDragMode.Move
            else -> CropDragMode.None
        }
    }

    var dragMode: CropDragMode = CropDragMode.None
    /**
     * A reused scratch rect, so a MOVE allocates nothing; it is reset from cropRect on each MOVE.
     */
    private var dragRect = Rect()

    private fun clampRect(newRect: Rect) {
        // The size check runs on the unclamped rect, and a rejected rect leaves cropRect as it
        // was. With width 200, minWidth 180 and a left-edge dx of 30, the width becomes 170 and
        // the step is dropped.
        if (newRect.width() < minWidth || newRect.height() < minHeight) {
            // 如果newRect的宽度或高度小于最小值，则保持原有cropRect的宽度和高度不变
            return
        } else {
            // 如果发现超出包围盒的边,则直接顶到包围盒的边, 但是另一边的坐标应该和原有保持一致
            if (newRect.left <= 0) {
                newRect.left = 0;
                newRect.right = cropRect.right;
            }
            if (newRect.top <= 0) {
                newRect.top = 0;
                newRect.bottom = cropRect.bottom;
            }
            // width and height are this view's size, matching the coordinates of cropRect.
            if (newRect.right >= width) {
                newRect.right = width;
                newRect.left = cropRect.left;
            }
            if (newRect.bottom >= height) {
                newRect.bottom = height;
                newRect.top = cropRect.top;
            }
            this.cropRect.set(newRect);
        }
    }


    override fun onDraw(canvas: Canvas) {
        // The order matters: the clear must come after the overlay to have something to erase, and
        // the corners are drawn last so they stay visible over both.
        super.onDraw(canvas)
        // 1. 绘制半透明遮罩
        canvas.drawRect(
            0f, 0f, width.toFloat(), height.toFloat(), overlayPaint
        )
        // 2. 挖空透明区域
        canvas.drawRect(cropRect, clearPaint)

        val left = cropRect.left.toFloat()
        val top = cropRect.top.toFloat()
        val right = cropRect.right.toFloat()
        val bottom = cropRect.bottom.toFloat()

        // 3. 绘制四角标记
        // 左上角
        canvas.drawLine(left, top, left, top + cornerLength, borderPaint) // 左
        // Each corner gets two lines running inward along the crop edges; the stroke is centred on
        // the edge, so half of it lies outside the clear area.
        canvas.drawLine(left, top, left + cornerLength, top, borderPaint) // 上

        // 右上角
        canvas.drawLine(right, top, right, top + cornerLength, borderPaint) // 右
        canvas.drawLine(right, top, right - cornerLength, top, borderPaint) // 上

        // 左下角
        canvas.drawLine(left, bottom, left, bottom - cornerLength, borderPaint) // 左
        canvas.drawLine(left, bottom, left + cornerLength, bottom, borderPaint) // 下

        // 右下角
        canvas.drawLine(right, bottom, right, bottom - cornerLength, borderPaint) // 右
        canvas.drawLine(right, bottom, right - cornerLength, bottom, borderPaint) // 下

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (initialized) {
            return
        }
        initialized = true
        val screenWidth = w
        val screenHeight = h
        // With w 1080 and h 1920, this gives a size of 810 × 480 and a rect of (135, 720, 945,
        // 1200).
        val defaultWidth = screenWidth * 3 / 4
        val defaultHeight = screenHeight / 4

        val left = (screenWidth - defaultWidth) / 2
        val top = (screenHeight - defaultHeight) / 2
        val right = left + defaultWidth
        val bottom = top + defaultHeight
        cropRect.set(left, top, right, bottom)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouch.set(event.x, event.y)
                dragMode = hitTest(PointF(event.x, event.y))
                // Returning false for a DOWN outside cropRect means the rest of that gesture is
                // not delivered here, so only the parts of the hit zones inside cropRect start a
                // drag.
                return cropRect.contains(event.x.toInt(), event.y.toInt())
            }

            MotionEvent.ACTION_MOVE -> {
                // Deltas are truncated to Int on each event, so the fractional part of each step
                // is lost.
                val dx = (event.x - lastTouch.x).toInt()
                val dy = (event.y - lastTouch.y).toInt()

                // Starting from the current cropRect means each MOVE applies only the delta since
                // the last event.
                dragRect.set(cropRect)
                when (dragMode) {
                    is CropDragMode.LeftEdge -> {
                        dragRect.left += dx;
                    }

                    is CropDragMode.TopEdge -> {
                        dragRect.top += dy;
                    }

                    is CropDragMode.RightEdge -> {
                        dragRect.right += dx;
                    }

                    is CropDragMode.BottomEdge -> {
                        dragRect.bottom += dy;
                    }

                    is CropDragMode.Move -> {
                        dragRect.offset(dx, dy)
                    }

                    is CropDragMode.TopLeft -> {
                        dragRect.left += dx;
                        dragRect.top += dy;
                    }

                    is CropDragMode.TopRight -> {
                        dragRect.right += dx;
                        dragRect.top += dy;
                    }

                    is CropDragMode.BottomRight -> {
                        dragRect.right += dx;
                        dragRect.bottom += dy;
                    }

                    is CropDragMode.BottomLeft -> {
                        dragRect.left += dx;
                        dragRect.bottom += dy;
                    }

                    else -> {
                        // With no mode, the event is not consumed and lastTouch is left unchanged.
                        return false
                    }
                }
                clampRect(dragRect)
                invalidate()
                // lastTouch advances even when clampRect rejected the rect, so the movement from a
                // rejected step is not applied later.
                lastTouch.set(event.x, event.y)
                return true
            }

            MotionEvent.ACTION_UP -> {
                // Resetting to None means a MOVE without a new DOWN changes nothing.
                this.dragMode = CropDragMode.None
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                // Cancel is handled like UP, so an interrupted gesture leaves no active drag mode.
                this.dragMode = CropDragMode.None
                return true
            }

            else -> {
                // Other actions, such as extra pointers, get View's default handling.
                return super.onTouchEvent(event)
            }
        }
    }
}
