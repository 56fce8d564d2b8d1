package com.veldavia.mateai.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Purchase tokens already reported to the server.
 */
@Parcelize
data class PurchaseTokenRecord(
    val tokens: MutableList<String> = mutableListOf()
) : Parcelable
