/*
 * Fills the example-question adapter with the list from a successful response; loading and error
 * responses leave it unchanged.
 */
package com.veldavia.mateai.ui.chat

import com.veldavia.mateai.bean.ai.DefaultQuestion
import com.veldavia.mateai.net.base.ApiResponse

/**
 * 加载聊天界面示例回调
 */
internal fun ChatsFragment.handleLoadChatExampleSuccess(response: ApiResponse<List<DefaultQuestion>>) {
    if (response is ApiResponse.Success) {
        val data = response.content
        chatExampleAdapter.setList(data)
    }
}
