/*
 * Pairs an icon drawable id with a text string resource id.
 */
package com.veldavia.mateai.adapter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class VipItem(@DrawableRes val iconRes: Int, @StringRes val text: Int)
