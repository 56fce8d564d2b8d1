package com.veldavia.mateai.ui.chat

import recorder.AudioRecorder

/**
 * 获取音频录制器
 */
internal object AudioRecorderFactory {
    /**
     * Each call builds a new recorder.
     */
    fun create(): AudioRecorder = AudioRecorder()
}
