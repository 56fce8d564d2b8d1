/*
 * Shows the loading dialog while a speech-to-text request is loading; other response states are
 * ignored.
 */
package com.veldavia.mateai.ui.chat

import com.veldavia.mateai.bean.ai.AudioTranscriptionsBean
import com.veldavia.mateai.net.base.ApiResponse

/**
 * 语音转文本加载中的回调
 */
internal fun ChatsFragment.handleAudioToTextLoading(response: ApiResponse<AudioTranscriptionsBean>) {
    if (response is ApiResponse.Loading) {
        showLoadingDialog()
    }
}
