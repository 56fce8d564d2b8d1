/*
 * Holds one image style option: a name resource, an optional image resource and selection flags.
 */
package app.ai.state

data class CreateImageStyle(
    var isDefault: Boolean = false,
    var isSelected: Boolean = false,
    var styleNameRes: Int,
    var styleImgRes: Int? = null
)
