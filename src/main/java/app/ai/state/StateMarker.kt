/*
 * Two parcelable singleton markers, Active and Inactive, built with Parcelize.
 */
package app.ai.state

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class StateMarker : Parcelable {

    @Parcelize
    object Active : StateMarker()

    @Parcelize
    object Inactive : StateMarker()
}
