/*
 * Handles a failed text-to-image request. On an Error response it sets the chat back to IDLE,
 * removes the loading rows, and appends a tip row showing the exception's localized message.
 */
package com.veldavia.mateai.ui.chat

import com.veldavia.mateai.bean.ai.Text2Image
import com.veldavia.mateai.constant.ChatStatus
import com.veldavia.mateai.net.base.ApiResponse
import app.ai.state.ChatState

class Text2ImageFailureHandler(private val activity: AiChatActivity) {
    fun invoke(apiResponse: ApiResponse<Text2Image?>) {
        // Any response other than an Error is ignored here, so status and the loading row stay as
        // they are.
        if (apiResponse is ApiResponse.Error) {
            val exception = apiResponse.exception
            activity.chatStatus = ChatStatus.IDLE
            // removeLoading drops every row that LoadingMsgPredicate matches, before the tip is
            // appended at the end.
            activity.chatInfoAdapter.removeLoading()
            var localizedMessage = exception.localizedMessage
            // A null message is replaced with empty text, so the loading row is still followed by
            // a row.
            if (localizedMessage == null) {
                localizedMessage = ""
            }
            activity.chatInfoAdapter.addItem(ChatState.LoadState.Normal(localizedMessage))
        }
    }
}
