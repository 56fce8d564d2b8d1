package com.veldavia.mateai.ui.chat

import kotlinx.coroutines.delay
import app.ai.state.ChatState

suspend fun handleSpeechStart(fragment: ChatsFragment, message: ChatState.Message.Answer){
    fragment.currentMessage = message
    // The message becomes current at once; isSpeeching and the row update follow one second later,
    // unless the speech has finished by then.
    delay(1000)
    if (fragment.currentMessage != message) return
    message.isSpeeching = true
    fragment.chatInfoAdapter.updateItem(message)
}
