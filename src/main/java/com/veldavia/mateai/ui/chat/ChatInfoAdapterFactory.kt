/*
 * Returns a fresh ChatInfoAdapter on each call.
 */
package com.veldavia.mateai.ui.chat

import com.veldavia.mateai.ui.chat.adapter.ChatInfoAdapter

/**
 * 聊天界面的 Adapter
 */
internal object ChatInfoAdapterFactory {
    fun create(): ChatInfoAdapter {
        return ChatInfoAdapter()
    }
}
