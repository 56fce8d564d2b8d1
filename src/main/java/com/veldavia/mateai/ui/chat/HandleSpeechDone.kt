package com.veldavia.mateai.ui.chat

import state.ChatState

/**
 * Clears the current message, unsets isSpeaking, then refreshes that message's row.
 */
fun handleSpeechDone(fragment: ChatsFragment, message: ChatState.Message.Answer){
    fragment.setCurrentMessage(null)
    message.isSpeaking = false
    fragment.infoAdapter.updateMessage(message)
}
