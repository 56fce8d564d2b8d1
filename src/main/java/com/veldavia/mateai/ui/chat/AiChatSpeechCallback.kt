package com.veldavia.mateai.ui.chat

import androidx.lifecycle.lifecycleScope
import app.ai.state.ChatState
import com.veldavia.mateai.manager.TextToSpeechLifecycle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 处理文字转语音播报的回调
 */
class AiChatSpeechCallback(
    val func: AiChatActivity,
    private val message: ChatState.Message.Answer,
) : TextToSpeechLifecycle.SpeechCallback {
    override fun onSpeechStarted() {
        func.lifecycleScope.launch {
            // playingMessage is set at once, but the speaking flag follows 1000 ms later, unless
            // the speech has finished by then.
            func.playingMessage = message
            delay(1000)
            if (func.playingMessage != message) return@launch
            val adapter = func.chatInfoAdapter
            // The message is mutated in place, then handed to the adapter.
            adapter.updateItem(message.apply { isSpeeching = true })
        }
    }

    override fun onSpeechFinished() {
        func.lifecycleScope.launch {
            // Finishing clears playingMessage and the flag with no delay.
            func.playingMessage = null
            val adapter = func.chatInfoAdapter
            adapter.updateItem(message.apply { isSpeeching = false })
        }
    }
}
