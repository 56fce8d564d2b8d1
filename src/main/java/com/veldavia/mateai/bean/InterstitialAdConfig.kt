package com.veldavia.mateai.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Interval and preload delay are in seconds.
 */
@Parcelize
data class InterstitialAdConfig(
    val maxInterstitialAdShowsPerDay: Int = 3,
    val interstitialAdInterval: Long = 30,
    val adPreloadDelay: Long = 5
) : Parcelable
