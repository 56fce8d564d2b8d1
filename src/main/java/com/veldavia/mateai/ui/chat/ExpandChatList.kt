/*
 * Collapses the app bar and notifies the chat adapter, then signals the adapter again only after
 * the list's next layout pass.
 */
package com.veldavia.mateai.ui.chat

import com.veldavia.mateai.utils.kt.awaitNextLayout

suspend fun expandChatList(fragment: ChatsFragment){
    fragment.binding.appBarLayout.setExpanded(false)
    fragment.chatInfoAdapter.onExpanded()
    fragment.binding.rlvChats.awaitNextLayout()
    fragment.chatInfoAdapter.onExpandLayoutDone()
}
