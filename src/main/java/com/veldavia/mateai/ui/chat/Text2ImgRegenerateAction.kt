package com.veldavia.mateai.ui.chat

/**
 * 图象重新生成
 */
class Text2ImgRegenerateAction(private val func: AiChatActivity, private val prompt: String) :
    () -> Unit {
    /**
     * Regenerates an image from the prompt given at construction.
     */
    override fun invoke() {
        func.text2Img(prompt)
    }
}
