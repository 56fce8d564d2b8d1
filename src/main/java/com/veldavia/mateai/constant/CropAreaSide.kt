/*
 * Four corners in clockwise order from TOP_LEFT, then UNDEFINED.
 */
package com.veldavia.mateai.constant

enum class CropAreaSide {
    TOP_LEFT, TOP_RIGHT, BOTTOM_RIGHT, BOTTOM_LEFT, UNDEFINED
}
