/*
 * Pairs a title string resource id with a content string resource id.
 */
package com.veldavia.mateai.adapter

import androidx.annotation.StringRes

data class GoodCommentItem(@StringRes val title: Int, @StringRes val content: Int)
