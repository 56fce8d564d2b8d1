/*
 * A host screen implements this listener to receive row clicks. The first eight methods must be
 * overridden, while the last six may be left as no-ops.
 */
package app.ai.state

import android.widget.ImageView

/**
 * Clicks from the rows of ChatInfoAdapter. The rows a screen never shows have empty defaults.
 */
interface ChatCallback {
    fun onEditClick(msg: String)
    /**
     * Receives the whole Answer, not just its text.
     */
    fun onSpeechClick(message: ChatState.Message.Answer)
    fun onLookAdToGetFreeClick()
    fun onUnlimitedUseClick()
    fun onLinkClick(msg: String)
    fun onFeedbackClick()
    fun onSaveClick(msg: String)
    fun onShareClick(shareContent: String)
    fun onExpandClick(isExpand: Boolean) {}
    fun onImageClick(imageView: ImageView, url: String) {}
    fun onShareImageClick(imgUrl: String) {}
    fun onSaveImageClick(imgUrl: String) {}
    fun onText2ImgRegenerateClick(prompt: String) {}
    fun onLikeClick(liked: Boolean) {}
}
