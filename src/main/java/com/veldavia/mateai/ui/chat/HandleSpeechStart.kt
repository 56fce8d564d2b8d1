package com.veldavia.mateai.ui.chat

import kotlinx.coroutines.delay
import state.ChatState

suspend fun handleSpeechStart(fragment: ChatsFragment, message: ChatState.Message.Answer){
    fragment.setCurrentMessage(message)
    // The message becomes current at once; isSpeaking and the row update follow one second later.
    delay(1000)
    message.isSpeaking = true
    fragment.infoAdapter.updateMessage(message)
}
