/*
 * Turns touch gestures on a CropOverlay into live resizing of its cropRect, one corner at a time.
 * onDown hit-tests the touch against small boxes around the four corners and records the grabbed
 * corner in side. Each following onScroll moves that corner by the scroll delta, clamped to the
 * overlay view's bounds, and writes the result straight into the shared cropRect. When a drag
 * carries a corner past the opposite edge, the edges are swapped and side switches to the mirrored
 * corner, so the same finger keeps dragging. onDown must run first in a gesture, because onScroll
 * does nothing while side is UNDEFINED.
 */
package com.veldavia.mateai.widget

import android.content.res.Resources
import android.graphics.PointF
import android.graphics.Rect
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import com.veldavia.mateai.constant.CropAreaSide
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

internal class CropGestureListener(val overlay: CropOverlay) : GestureDetector.SimpleOnGestureListener() {

    companion object {
        const val TAG = "GestureListener"
    }

    /**
     * Corner being dragged; written by onDown, read and possibly switched by onScroll, and
     * UNDEFINED until a corner has been hit.
     */
    private var side = CropAreaSide.UNDEFINED

    /**
     * Euclidean distance in pixels, used only to rank the four corners by closeness to the touch
     * point.
     */
    private fun distance(from: PointF, to: PointF): Float {
        return sqrt((from.x - to.x) * (from.x - to.x) + (from.y - to.y) * (from.y - to.y))
    }

    override fun onDown(e: MotionEvent): Boolean {
        // 4dp converted to pixels with the system display metrics and truncated; at density 2 this
        // is 8px, so each corner box is 16px square.
        val borderWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4F,
            Resources.getSystem().displayMetrics
        ).toInt()
        // Half of a 48dp touch target, so touchArea spans 48dp centred on the finger; at density 2
        // this is 48px each way from the touch point.
        val touchSize = (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            48F,
            Resources.getSystem().displayMetrics
        ) / 2).toInt()

        // A hit needs this square to overlap a corner box, so the finger may land up to about 24dp
        // + 4dp from a corner on each axis; at density 2, a corner at (100,100) is hit by a touch
        // at (150,130) but missed by one at (160,100).
        val touchArea = Rect(
            e.x.toInt() - touchSize,
            e.y.toInt() - touchSize,
            e.x.toInt() + touchSize,
            e.y.toInt() + touchSize
        )
        // The four corner boxes are centred on the current cropRect corners and rebuilt on every
        // down event, so they follow the rectangle's latest size.
        val touchTopLeft = Rect(
            overlay.cropRect.left - borderWidth,
            overlay.cropRect.top - borderWidth,
            overlay.cropRect.left + borderWidth,
            overlay.cropRect.top + borderWidth
        )
        val touchTopRight = Rect(
            overlay.cropRect.right - borderWidth,
            overlay.cropRect.top - borderWidth,
            overlay.cropRect.right + borderWidth,
            overlay.cropRect.top + borderWidth
        )
        val touchBottomRight = Rect(
            overlay.cropRect.right - borderWidth,
            overlay.cropRect.bottom - borderWidth,
            overlay.cropRect.right + borderWidth,
            overlay.cropRect.bottom + borderWidth
        )
        val touchBottomLeft = Rect(
            overlay.cropRect.left - borderWidth,
            overlay.cropRect.bottom - borderWidth,
            overlay.cropRect.left + borderWidth,
            overlay.cropRect.bottom + borderWidth
        )

        // Boxes are tested in top-left, top-right, bottom-right, bottom-left order and the first
        // overlap picks the branch; the returned Boolean is what GestureDetector reports back for
        // the down event.
        return when {
            touchTopLeft.intersect(touchArea) -> {
                val centerTouch = PointF(e.x, e.y)
                // On a small rectangle the touch square can overlap several corner boxes, so the
                // corner is picked by nearest box centre rather than by which box matched first.
                val centers = listOf(
                    PointF(touchTopLeft.centerX().toFloat(), touchTopLeft.centerY().toFloat()),
                    PointF(touchTopRight.centerX().toFloat(), touchTopRight.centerY().toFloat()),
                    PointF(touchBottomRight.centerX().toFloat(), touchBottomRight.centerY().toFloat()),
                    PointF(touchBottomLeft.centerX().toFloat(), touchBottomLeft.centerY().toFloat())
                )
                // One distance per centre, in the same order as the when below: 0 top-left, 1
                // top-right, 2 bottom-right, 3 bottom-left.
                val distances = centers.map { distance(centerTouch, it) }
                val minDistance = distances.min()
                // indexOf returns the first index holding the minimum, so on an exact tie the
                // earlier corner in list order wins.
                when (distances.indexOf(minDistance)) {
                    0 -> side = CropAreaSide.TOP_LEFT

                    1 -> side = CropAreaSide.TOP_RIGHT

                    2 -> side = CropAreaSide.BOTTOM_RIGHT

                    3 -> side = CropAreaSide.BOTTOM_LEFT

                    else -> side = CropAreaSide.UNDEFINED
                }
                // True means a corner was grabbed, which lets onScroll resize on the following
                // move events.
                side != CropAreaSide.UNDEFINED
            }

            // Same nearest-centre selection as the top-left branch; only the box that triggered
            // the branch differs.
            touchTopRight.intersect(touchArea) -> {
                val centerTouch = PointF(e.x, e.y)
                val centers = listOf(
                    PointF(touchTopLeft.centerX().toFloat(), touchTopLeft.centerY().toFloat()),
                    PointF(touchTopRight.centerX().toFloat(), touchTopRight.centerY().toFloat()),
                    PointF(touchBottomRight.centerX().toFloat(), touchBottomRight.centerY().toFloat()),
                    PointF(touchBottomLeft.centerX().toFloat(), touchBottomLeft.centerY().toFloat())
                )
                val distances = centers.map { distance(centerTouch, it) }
                val minDistance = distances.min()
                when (distances.indexOf(minDistance)) {
                    0 -> side = CropAreaSide.TOP_LEFT

                    1 -> side = CropAreaSide.TOP_RIGHT

                    2 -> side = CropAreaSide.BOTTOM_RIGHT

                    3 -> side = CropAreaSide.BOTTOM_LEFT

                    else -> side = CropAreaSide.UNDEFINED
                }
                side != CropAreaSide.UNDEFINED
            }

            // Same nearest-centre selection as the other branches, reached when only the
            // bottom-right box is in range among the first three.
            touchBottomRight.intersect(touchArea) -> {
                val centerTouch = PointF(e.x, e.y)
                val centers = listOf(
                    PointF(touchTopLeft.centerX().toFloat(), touchTopLeft.centerY().toFloat()),
                    PointF(touchTopRight.centerX().toFloat(), touchTopRight.centerY().toFloat()),
                    PointF(touchBottomRight.centerX().toFloat(), touchBottomRight.centerY().toFloat()),
                    PointF(touchBottomLeft.centerX().toFloat(), touchBottomLeft.centerY().toFloat())
                )
                val distances = centers.map { distance(centerTouch, it) }
                val minDistance = distances.min()
                when (distances.indexOf(minDistance)) {
                    0 -> side = CropAreaSide.TOP_LEFT

                    1 -> side = CropAreaSide.TOP_RIGHT

                    2 -> side = CropAreaSide.BOTTOM_RIGHT

                    3 -> side = CropAreaSide.BOTTOM_LEFT

                    else -> side = CropAreaSide.UNDEFINED
                }
                side != CropAreaSide.UNDEFINED
            }

            // Last corner tested; same nearest-centre selection.
            touchBottomLeft.intersect(touchArea) -> {
                val centerTouch = PointF(e.x, e.y)
                val centers = listOf(
                    PointF(touchTopLeft.centerX().toFloat(), touchTopLeft.centerY().toFloat()),
                    PointF(touchTopRight.centerX().toFloat(), touchTopRight.centerY().toFloat()),
                    PointF(touchBottomRight.centerX().toFloat(), touchBottomRight.centerY().toFloat()),
                    PointF(touchBottomLeft.centerX().toFloat(), touchBottomLeft.centerY().toFloat())
                )
                val distances = centers.map { distance(centerTouch, it) }
                val minDistance = distances.min()
                when (distances.indexOf(minDistance)) {
                    0 -> side = CropAreaSide.TOP_LEFT

                    1 -> side = CropAreaSide.TOP_RIGHT

                    2 -> side = CropAreaSide.BOTTOM_RIGHT

                    3 -> side = CropAreaSide.BOTTOM_LEFT

                    else -> side = CropAreaSide.UNDEFINED
                }
                side != CropAreaSide.UNDEFINED
            }

            else -> {
                // A touch away from every corner box is not claimed, and side is left as it was.
                false
            }
        }
    }

    /**
     * GestureDetector passes distanceX and distanceY as the previous position minus the current
     * one since the last scroll callback, so subtracting them moves the edge with the finger;
     * toInt truncates toward zero, so moves under 1px in one callback are dropped.
     */
    override fun onScroll(
        e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float
    ): Boolean {

        when (side) {

            CropAreaSide.TOP_LEFT -> {
                // Example: left 100 with the finger moving 10px right gives distanceX -10, so
                // nextLeft is 110; the max keeps the left and top edges from going above or left
                // of the view origin at 0.
                val nextLeft = max(overlay.cropRect.left - distanceX.toInt(), 0)
                val nextTop = max(overlay.cropRect.top - distanceY.toInt(), 0)
                when {
                    // Crossing both opposite edges flips the rectangle diagonally: the old right
                    // and bottom become the new left and top, the finger position becomes the new
                    // right and bottom, and the drag continues as the bottom-right corner.
                    nextLeft > overlay.cropRect.right && nextTop > overlay.cropRect.bottom -> {
                        overlay.cropRect.left = overlay.cropRect.right
                        overlay.cropRect.top = overlay.cropRect.bottom
                        overlay.cropRect.right = nextLeft
                        overlay.cropRect.bottom = nextTop
                        side = CropAreaSide.BOTTOM_RIGHT
                    }

                    // Example: left 100, right 105 and nextLeft 110 give left 105 and right 110,
                    // and the handle becomes top-right, so left never exceeds right.
                    nextLeft > overlay.cropRect.right -> {
                        overlay.cropRect.left = overlay.cropRect.right
                        overlay.cropRect.right = nextLeft
                        side = CropAreaSide.TOP_RIGHT
                    }

                    // Vertical version of the same swap: the old bottom becomes top and the
                    // finger's position becomes the new bottom, keeping top no greater than
                    // bottom.
                    nextTop > overlay.cropRect.bottom -> {
                        overlay.cropRect.top = overlay.cropRect.bottom
                        overlay.cropRect.bottom = nextTop
                        side = CropAreaSide.BOTTOM_LEFT
                    }

                    else -> {
                        // No crossing: equality falls through to here, so a zero-width or
                        // zero-height rectangle is allowed.
                        overlay.cropRect.left = nextLeft
                        overlay.cropRect.top = nextTop
                    }
                }
            }

            CropAreaSide.TOP_RIGHT -> {
                // Right and bottom edges are clamped to the overlay view's current width and
                // height instead of 0; a crossing here is detected by the edge moving below its
                // opposite.
                val nextRight = min(overlay.cropRect.right - distanceX.toInt(), overlay.view.width)
                val nextTop = max(overlay.cropRect.top - distanceY.toInt(), 0)
                when {
                    // Mirror of the top-left diagonal flip: the old left and bottom become right
                    // and top, and the finger now drives the bottom-left corner.
                    nextRight < overlay.cropRect.left && nextTop > overlay.cropRect.bottom -> {
                        overlay.cropRect.right = overlay.cropRect.left
                        overlay.cropRect.top = overlay.cropRect.bottom
                        overlay.cropRect.left = nextRight
                        overlay.cropRect.bottom = nextTop
                        side = CropAreaSide.BOTTOM_LEFT
                    }

                    nextRight < overlay.cropRect.left -> {
                        overlay.cropRect.right = overlay.cropRect.left
                        overlay.cropRect.left = nextRight
                        side = CropAreaSide.TOP_LEFT
                    }

                    nextTop > overlay.cropRect.bottom -> {
                        overlay.cropRect.top = overlay.cropRect.bottom
                        overlay.cropRect.bottom = nextTop
                        side = CropAreaSide.BOTTOM_RIGHT
                    }

                    else -> {
                        overlay.cropRect.right = nextRight
                        overlay.cropRect.top = nextTop
                    }
                }
            }

            CropAreaSide.BOTTOM_RIGHT -> {
                // Both moving edges are bounded by the view size, so dragging this corner past the
                // view's edge stops the rectangle at the view's border.
                val nextRight = min(overlay.cropRect.right - distanceX.toInt(), overlay.view.width)
                val nextBottom = min(overlay.cropRect.bottom - distanceY.toInt(), overlay.view.height)

                when {
                    // Diagonal flip back toward the origin: the finger position becomes the new
                    // left and top, and the drag continues as the top-left corner.
                    nextRight < overlay.cropRect.left && nextBottom < overlay.cropRect.top -> {
                        overlay.cropRect.right = overlay.cropRect.left
                        overlay.cropRect.bottom = overlay.cropRect.top
                        overlay.cropRect.left = nextRight
                        overlay.cropRect.top = nextBottom
                        side = CropAreaSide.TOP_LEFT
                    }

                    nextRight < overlay.cropRect.left -> {
                        overlay.cropRect.right = overlay.cropRect.left
                        overlay.cropRect.left = nextRight
                        side = CropAreaSide.BOTTOM_LEFT
                    }

                    nextBottom < overlay.cropRect.top -> {
                        overlay.cropRect.bottom = overlay.cropRect.top
                        overlay.cropRect.top = nextBottom
                        side = CropAreaSide.TOP_RIGHT
                    }

                    else -> {
                        overlay.cropRect.right = nextRight
                        overlay.cropRect.bottom = nextBottom
                    }
                }
            }

            CropAreaSide.BOTTOM_LEFT -> {
                // Left is floored at 0 and bottom capped at the view height, mirroring the clamps
                // of the two corners that share these edges.
                val nextLeft = max(overlay.cropRect.left - distanceX.toInt(), 0)
                val nextBottom = min(overlay.cropRect.bottom - distanceY.toInt(), overlay.view.height)

                when {
                    nextLeft > overlay.cropRect.right && nextBottom < overlay.cropRect.top -> {
                        overlay.cropRect.left = overlay.cropRect.right
                        overlay.cropRect.bottom = overlay.cropRect.top
                        overlay.cropRect.right = nextLeft
                        overlay.cropRect.top = nextBottom
                        side = CropAreaSide.TOP_RIGHT
                    }

                    nextLeft > overlay.cropRect.right -> {
                        overlay.cropRect.left = overlay.cropRect.right
                        overlay.cropRect.right = nextLeft
                        side = CropAreaSide.BOTTOM_RIGHT
                    }

                    nextBottom < overlay.cropRect.top -> {
                        overlay.cropRect.bottom = overlay.cropRect.top
                        overlay.cropRect.top = nextBottom
                        side = CropAreaSide.TOP_LEFT
                    }

                    else -> {
                        overlay.cropRect.left = nextLeft
                        overlay.cropRect.bottom = nextBottom
                    }
                }
            }

            // Returning false reports that this scroll was not consumed when no corner was grabbed
            // in onDown.
            CropAreaSide.UNDEFINED -> {
                return false
            }
        }
        // Every corner branch mutates cropRect in place and consumes the scroll.
        return true
    }
}
