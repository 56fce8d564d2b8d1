/*
 * Three chat models, Parcelable so that a constant can travel in Intents or Bundles.
 */
package com.veldavia.mateai.constant

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class GPTChatModel : Parcelable {
    GPT4o, GPT4oMini, DEEPSEEK
}
