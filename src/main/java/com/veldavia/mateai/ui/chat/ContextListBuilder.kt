/*
 * Builds the context list for one chat request by passing the activity's chat items, the user
 * prompt and the system prompt to ChatUtil.buildContextList.
 */
package com.veldavia.mateai.ui.chat

import com.veldavia.mateai.bean.websocket.entity.chatGpt.ContextBean
import com.veldavia.mateai.utils.ChatUtil

class ContextListBuilder(
    private val activity: AiChatActivity,
    private val prompt: String,
    private val systemPrompt: String
) {

    /**
     * The context is built from the adapter's current items plus both prompts.
     */
    fun invoke(): ArrayList<ContextBean> {
        return ChatUtil.buildContextList(
            activity.chatInfoAdapter.data,
            prompt,
            systemPrompt
        )
    }
}
