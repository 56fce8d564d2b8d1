/*
 * Sends the follow-up question once a file has been analysed. ChatUtil.analyse combines the
 * analysed content with the user's input, and the result is asked without a loading indicator. The
 * session is marked as past its first question.
 */
package com.veldavia.mateai.ui.chat

import androidx.core.view.isVisible
import app.ai.state.ChatSessionItem
import com.veldavia.mateai.bean.AnalyseContent
import com.veldavia.mateai.net.base.ApiResponse
import com.veldavia.mateai.utils.ChatUtil

suspend fun onAnalyseFileSuccess(
    response: ApiResponse<AnalyseContent>,
    chatParam: ChatSessionItem,
    input: String,
    activity: AiChatActivity,
) {
    // Only a successful response acts; any other response is ignored without feedback.
    when (response) {
        is ApiResponse.Success -> {
            // The cast throws if chatParam is not AnalyseData.
            val analyseData = chatParam as ChatSessionItem.AnalyseData
            analyseData.firstQuestion = false
            activity.startAskChatModel(
                ChatUtil.analyse(response.content.content, input),
                "",
                showLoading = false
            )
            // The analyse panel is hidden only after the follow-up question is sent.
            activity.binding.clBottom.layoutAnalyseData.root.isVisible = false
        }

        else -> {}
    }
}
