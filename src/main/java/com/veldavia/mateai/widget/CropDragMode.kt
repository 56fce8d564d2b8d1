/*
 * Names the part of a crop frame that a drag acts on: nothing, the whole frame, one edge or one
 * corner. The four corners share Corner, so a single is-check covers all of them.
 */
package com.veldavia.mateai.widget

sealed class CropDragMode {
    object BottomEdge : CropDragMode()
    object Move : CropDragMode()
    /**
     * TopLeft, TopRight, BottomLeft and BottomRight are Corner subtypes. The others extend
     * CropDragMode directly.
     */
    sealed class Corner : CropDragMode()
    object LeftEdge : CropDragMode()
    object BottomLeft : Corner()
    object TopLeft : Corner()
    object None : CropDragMode()
    object RightEdge : CropDragMode()

    object BottomRight : Corner()
    object TopRight : Corner()
    object TopEdge : CropDragMode()
}
