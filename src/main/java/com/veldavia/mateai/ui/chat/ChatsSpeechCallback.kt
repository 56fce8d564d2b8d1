/*
 * Fragment-side counterpart that forwards each speech event to handleSpeechStart or
 * handleSpeechDone, with the fragment and the answer it was built for.
 */
package com.veldavia.mateai.ui.chat

import androidx.lifecycle.lifecycleScope
import com.veldavia.mateai.manager.TextToSpeechLifecycle
import kotlinx.coroutines.launch
import app.ai.state.ChatState

/**
 * Runs both speech callbacks in the fragment's lifecycleScope, so their pending work is cancelled
 * when that scope ends.
 */
class ChatsSpeechCallback(
    private val fragment: ChatsFragment,
    private val message: ChatState.Message.Answer
) : TextToSpeechLifecycle.SpeechCallback {

    override fun onSpeechStarted() {
        fragment.lifecycleScope.launch { handleSpeechStart(fragment, message) }
    }

    override fun onSpeechFinished() {
        fragment.lifecycleScope.launch { handleSpeechDone(fragment, message) }
    }

}
