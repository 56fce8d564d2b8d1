/*
 * Action that opens the custom-command screen, prefilled with the given message as its prompt.
 */
package com.veldavia.mateai.ui.chat

import com.veldavia.mateai.ui.diy.CreateCommandActivity

/**
 * 跳转到自定义命令界面
 */
class SaveCommandAction(private val activity: AiChatActivity, val msg: String) : () -> Unit {
    override fun invoke() {
        CreateCommandActivity.launchWithPrompt(activity, msg)
    }
}
