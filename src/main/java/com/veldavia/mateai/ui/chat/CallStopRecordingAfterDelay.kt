/*
 * Suspends for 180000 ms (three minutes), then stops the activity's recording.
 */
package com.veldavia.mateai.ui.chat

import kotlinx.coroutines.delay

suspend fun callStopRecordingAfterDelay(activity: AiChatActivity) {
    delay(180000)
    activity.stopRecording()
}
