package com.veldavia.mateai.ui.chat

import audio.AudioRecorder

/**
 * 获取音频录制器
 */
internal object AudioRecorderFactory {
    /**
     * Delegates to AudioRecorder.getInstance rather than constructing a recorder itself.
     */
    fun create(): AudioRecorder = AudioRecorder.getInstance()
}
