package com.veldavia.mateai.ui.chat

import app.ai.state.ChatState

/**
 * Clears the current message, unsets isSpeeching, then refreshes that message's row.
 */
fun handleSpeechDone(fragment: ChatsFragment, message: ChatState.Message.Answer){
    fragment.currentMessage = null
    message.isSpeeching = false
    fragment.chatInfoAdapter.updateItem(message)
}
