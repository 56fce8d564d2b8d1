/*
 * Stops the fragment's recording after three minutes unless the coroutine is cancelled first.
 */
package com.veldavia.mateai.ui.chat

import kotlinx.coroutines.delay

suspend fun stopRecordingAfterDelay(fragment: ChatsFragment) {
    delay(180_000L)
    fragment.stopRecording()
}
