/*
 * Lambda that tests whether a chat item is an Exhausted load state.
 */
package com.veldavia.mateai.ui.chat.adapter

import app.ai.state.ChatState

val ExhaustedMsgPredicate = { msg: ChatState ->
    msg is ChatState.LoadState.Exhausted
}
