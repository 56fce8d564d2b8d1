/*
 * Marks one answer as playing in the activity's chat list while text-to-speech reads it. Both
 * callbacks launch on the activity's lifecycleScope, so their UI work ends with the activity.
 * Start and finish share playingMessage, which the delayed start checks before it sets the flag.
 */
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
    val activity: AiChatActivity,
    private val message: ChatState.Message.Answer,
) : TextToSpeechLifecycle.SpeechCallback {
    override fun onSpeechStarted() {
        activity.lifecycleScope.launch {
            // playingMessage is set at once, but the speaking flag follows 1000 ms later, unless
            // the speech has finished by then.
            activity.playingMessage = message
            delay(1000)
            // If another answer started in the meantime, playingMessage now holds that one, so
            // this answer stays unflagged.
            if (activity.playingMessage != message) return@launch
            val adapter = activity.chatInfoAdapter
            // The message is mutated in place, then handed to the adapter.
            adapter.updateItem(message.apply { isSpeeching = true })
        }
    }

    override fun onSpeechFinished() {
        activity.lifecycleScope.launch {
            // Finishing clears playingMessage and the flag with no delay.
            activity.playingMessage = null
            val adapter = activity.chatInfoAdapter
            adapter.updateItem(message.apply { isSpeeching = false })
        }
    }
}
