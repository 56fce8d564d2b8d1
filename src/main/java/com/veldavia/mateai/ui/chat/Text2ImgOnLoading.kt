/*
 * Reacts to a text-to-image request entering its loading state by marking the chat busy and
 * appending a loading row.
 */
package com.veldavia.mateai.ui.chat

import app.ai.state.ChatState
import com.veldavia.mateai.bean.ai.Text2Image
import com.veldavia.mateai.constant.ChatStatus
import com.veldavia.mateai.net.base.ApiResponse

internal fun AiChatActivity.text2ImgOnLoading(response: ApiResponse<Text2Image>) {
    if (response is ApiResponse.Loading) {
        chatStatus = ChatStatus.LOADING
        chatInfoAdapter.addItem(ChatState.LoadState.Loading)
    }
}
