/*
 * Waits 100 ms, then scrolls the given activity or fragment to the bottom.
 */
package com.veldavia.mateai.ui.chat

import kotlinx.coroutines.delay

suspend fun scrollToBottomAfterDelay(activity: AiChatActivity) {
    delay(100)
    activity.scrollToBottom()
}

suspend fun scrollToBottomAfterDelay(fragment: ChatsFragment) {
    delay(100)
    fragment.scrollToBottom()
}
