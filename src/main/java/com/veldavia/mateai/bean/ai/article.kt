/*
 * Parcelable data record holding an article's title, content, id, uid and creation-time string.
 */
package com.veldavia.mateai.bean.ai

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class article(
    val content: String,
    val create_time: String,
    val id: Int,
    val title: String,
    val uid: Int
):Parcelable
