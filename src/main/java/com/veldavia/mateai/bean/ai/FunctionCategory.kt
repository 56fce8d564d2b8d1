/*
 * Parcelable category of function items; all fields are required, and isSelected can change in
 * place.
 */
package com.veldavia.mateai.bean.ai

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class FunctionCategory(
    val cname: String,
    val func_list: ArrayList<FunctionItem>,
    val id: Int,
    val img_url: String,
    var isSelected: Boolean
) : Parcelable
