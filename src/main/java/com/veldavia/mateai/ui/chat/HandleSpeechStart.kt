package com.veldavia.mateai.ui.chat

import kotlinx.coroutines.delay
import app.ai.state.ChatState

suspend fun handleSpeechStart(fragment: ChatsFragment, message: ChatState.Message.Answer){
    fragment.currentMessage = message
    // The message becomes current at once; isSpeeching and the row update follow one second later.
    delay(1000)
    message.isSpeeching = true
    fragment.chatInfoAdapter.updateItem(message)
}
