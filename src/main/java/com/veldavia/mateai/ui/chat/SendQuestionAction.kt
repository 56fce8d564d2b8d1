/*
 * Deferred action that passes the stored input to sendQuestion.
 */
package com.veldavia.mateai.ui.chat

/**
 * 发送问题的 action
 */
class SendQuestionAction(val activity: AiChatActivity, val input: String) : () -> Unit {
    override fun invoke() {
        activity.sendQuestion(input)
    }
}
