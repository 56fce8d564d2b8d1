package com.veldavia.mateai.ui.chat

/**
 * 发送问题的 action
 */
class SendQuestionAction(val func: AiChatActivity, val input: String) : () -> Unit {
    /**
     * Sends the input captured at construction through the activity.
     */
    override fun invoke() {
        func.sendQuestion(input)
    }
}
