/*
 * Parcelable wrapper holding a list of function categories, empty by default.
 */
package com.veldavia.mateai.bean.ai

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ExploreList(
    val funcList: List<FunctionCategory> = emptyList()
) : Parcelable
