/*
 * Action that regenerates an image by calling text2Img with the saved prompt.
 */
package com.veldavia.mateai.ui.chat

/**
 * 图象重新生成
 */
class Text2ImgRegenerateAction(private val activity: AiChatActivity, private val prompt: String) :
    () -> Unit {
    override fun invoke() {
        activity.text2Img(prompt)
    }
}
