/*
 * Handles a failed speech-to-text response: other states pass through, while errors close the
 * loading dialog and toast the reason.
 */
package com.veldavia.mateai.ui.chat

import com.veldavia.mateai.bean.ai.AudioTranscriptionsBean
import com.veldavia.mateai.net.base.ApiResponse
import com.veldavia.mateai.utils.kt.shortToast

/**
 * 语音转文本失败的回调
 */
internal fun ChatsFragment.handleAudioToTextFailure(response: ApiResponse<AudioTranscriptionsBean>) {
    if (response is ApiResponse.Error) {
        val error = response.exception
        dismissLoadingDialog()
        // A null exception message appears as the text null.
        shortToast("fail:${error.localizedMessage}")
    }
}
