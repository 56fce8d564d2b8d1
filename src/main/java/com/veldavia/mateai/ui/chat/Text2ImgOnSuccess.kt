package com.veldavia.mateai.ui.chat

import app.ai.state.ChatState
import com.veldavia.mateai.bean.ai.Text2Image
import com.veldavia.mateai.constant.ChatStatus
import com.veldavia.mateai.net.base.ApiResponse

internal fun AiChatActivity.text2ImgOnSuccess(
    response: ApiResponse<Text2Image>,
    mPrompt: String,
) {
    // Responses other than Success are ignored here.
    if (response is ApiResponse.Success) {
        val visionResponse = response.content
        chatStatus = ChatStatus.IDLE
        chatInfoAdapter.removeLoading()
        // Only the first image URL is shown; first() throws if data is empty.
        chatInfoAdapter.addItem(
            ChatState.CreateImage(
                mPrompt,
                visionResponse.data.first().url
            )
        )
    }
}
