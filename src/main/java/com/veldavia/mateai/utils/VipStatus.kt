/*
 * Parcelable pair of flags for trial and VIP; both are false by default.
 */
package com.veldavia.mateai.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VipStatus(
    val isTrial: Boolean = false,
    val isVip: Boolean = false
) : Parcelable
