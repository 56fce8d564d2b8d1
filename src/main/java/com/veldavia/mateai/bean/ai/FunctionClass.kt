/*
 * Parcelable mutable title with a selected flag that starts false.
 */
package com.veldavia.mateai.bean.ai

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class FunctionClass(
    var title: String,
    var isSelected: Boolean = false
): Parcelable
