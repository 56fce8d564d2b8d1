/*
 * On a successful speech-to-text response, closes the loading dialog and puts the transcribed text
 * into the chat input field.
 */
package com.veldavia.mateai.ui.chat

import com.veldavia.mateai.bean.ai.AudioTranscriptionsBean
import com.veldavia.mateai.net.base.ApiResponse

/**
 * 语音转文本成功的回调
 */
internal fun ChatsFragment.handleAudioToTextSuccess(response: ApiResponse<AudioTranscriptionsBean>) {
    if (response is ApiResponse.Success) {
        val result = response.content
        dismissLoadingDialog()
        binding.clBottom.etInput.setText(result.text)
    }
}
