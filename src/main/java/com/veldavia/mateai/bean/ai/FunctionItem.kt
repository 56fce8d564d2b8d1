/*
 * Parcelable function entry with ids, image, name, question and answer; all fields default, and
 * only isCollected is mutable.
 */
package com.veldavia.mateai.bean.ai

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class FunctionItem(
    val cid: Int = 0,
    val id: Int = 0,
    val img_url: String = "",
    val resume: String = "",
    val name: String = "",
    val question: String = "",
    val answer: String = "",
    var isCollected: Boolean = false
) : Parcelable
