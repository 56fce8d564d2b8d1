package com.veldavia.mateai.widget

sealed class CropShape {
    object Rectangle : CropShape()
    object Circle : CropShape()
    /**
     * Triangle, Pentagon, Hexagon and Octagon are Polygon subtypes. The others extend CropShape
     * directly.
     */
    sealed class Polygon : CropShape()
    object Oval : CropShape()
    object Triangle : Polygon()
    object Pentagon : Polygon()
    object Heart : CropShape()
    object Star : CropShape()

    object Hexagon : Polygon()
    object Octagon : Polygon()
    object Diamond : CropShape()
}
