/*
 * Builds a new adapter for the chat screen's example questions on each call.
 */
package com.veldavia.mateai.ui.chat

import com.veldavia.mateai.ui.chat.adapter.DefaultQuestionAdapter

/**
 * 聊天界面的示例适配器
 */
internal object ChatExampleAdapterFactory {
    fun create(): DefaultQuestionAdapter {
        return DefaultQuestionAdapter()
    }
}
