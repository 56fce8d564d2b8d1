/*
 * Lambda that tests whether a chat item is a Loading load state.
 */
package com.veldavia.mateai.ui.chat.adapter

import app.ai.state.ChatState

val LoadingMsgPredicate = { msg: ChatState ->
    msg is ChatState.LoadState.Loading
}
