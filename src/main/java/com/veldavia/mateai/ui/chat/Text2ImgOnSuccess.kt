/*
 * On a successful text-to-image response, returns the chat to idle and replaces the loading row
 * with an image entry pairing the prompt with the first returned URL.
 */
package com.veldavia.mateai.ui.chat

import app.ai.state.ChatState
import com.veldavia.mateai.bean.ai.Text2Image
import com.veldavia.mateai.constant.ChatStatus
import com.veldavia.mateai.net.base.ApiResponse

internal fun AiChatActivity.text2ImgOnSuccess(
    response: ApiResponse<Text2Image>,
    prompt: String,
) {
    if (response is ApiResponse.Success) {
        val text2Image = response.content
        chatStatus = ChatStatus.IDLE
        chatInfoAdapter.removeLoading()
        // If the response's data list is empty, first() throws NoSuchElementException.
        chatInfoAdapter.addItem(
            ChatState.CreateImage(
                prompt,
                text2Image.data.first().url
            )
        )
    }
}
