/*
 * Turns each websocket event collected from a flow into changes on ChatsFragment: its chatStatus,
 * its chatInfoAdapter rows, the chat repository and the popup flag. All shared state lives on the
 * fragment: chatStatus, chatInfoAdapter, chatId and streamEndCount are read and written directly.
 * Streamed content chunks grow the last answer in place. A stream end marks that answer completed,
 * stores it as a received record and counts toward a popup every third end. Failures and errors
 * drop the loading row, append a notice and return the status to IDLE.
 */
package com.veldavia.mateai.ui.chat

import com.google.firebase.analytics.FirebaseAnalytics
import com.veldavia.mateai.MateAiApp
import androidx.core.os.bundleOf
import app.ai.state.ChatState
import entity.ChatRecordEntity
import com.veldavia.mateai.Resources2
import com.veldavia.mateai.constant.ChatStatus
import com.veldavia.mateai.constant.ChatType
import com.veldavia.mateai.manager.PopupManager
import com.veldavia.mateai.manager.WebSocketEvent
import com.veldavia.mateai.respository.ChatRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * Consumer of [WebSocketEvent] for ChatsFragment.
 */
class SocketEventCollector(private val fragment:ChatsFragment) : FlowCollector<WebSocketEvent> {
    /**
     * Each event is handled completely before emit returns, so events reach the adapter one at a
     * time in flow order.
     */
    override suspend fun emit(value: WebSocketEvent) {
        handleEvent(value)
    }

    /**
     * handle incoming [WebSocketEvent], side-effects inside.
     */
    private suspend fun handleEvent(event: WebSocketEvent) {
        when (event) {
            is WebSocketEvent.Opened -> {}
            is WebSocketEvent.LinkFailure -> {
                // A notice is added only while WAITING for a reply; the status returns to IDLE in
                // every case.
                if (fragment.chatStatus == ChatStatus.WAITING) {
                    fragment.chatInfoAdapter.removeLoading()
                    fragment.chatInfoAdapter.addItem(ChatState.LoadState.Normal(fragment.getString(Resources2.Strings.server_link_failure)))
                }
                fragment.chatStatus = ChatStatus.IDLE
            }

            is WebSocketEvent.Closing -> {}
            is WebSocketEvent.Disconnected -> {
                if (fragment.chatStatus == ChatStatus.WAITING) {
                    fragment.chatInfoAdapter.removeLoading()
                    fragment.chatInfoAdapter.addItem(ChatState.LoadState.Normal(fragment.getString(Resources2.Strings.server_disconnected)))
                }
                fragment.chatStatus = ChatStatus.IDLE
            }

            is WebSocketEvent.ChatEvent.SendFailed -> {
                if (fragment.chatStatus == ChatStatus.WAITING) {
                    fragment.chatInfoAdapter.removeLoading()
                    fragment.chatInfoAdapter.addItem(ChatState.LoadState.Normal(fragment.getString(Resources2.Strings.send_failed)))
                }
                fragment.chatStatus = ChatStatus.IDLE
            }

            is WebSocketEvent.ChatEvent.ContentReceived -> {
                // The first chunk moves the status from WAITING to LOADING, so later link
                // failures, disconnects or send failures no longer add their notice.
                fragment.chatStatus = ChatStatus.LOADING
                fragment.chatInfoAdapter.removeLoading()
                val lastMessage = fragment.chatInfoAdapter.data.lastOrNull()
                // Chunks are merged into a trailing Answer: last content "Hel" plus chunk "lo"
                // becomes "Hello", and reasoning text is joined the same way. Any other last item
                // starts a new, uncompleted Answer.
                if (lastMessage is ChatState.Message.Answer) {
                    val newContent = lastMessage.content + event.content
                    val newReason = lastMessage.reasonContent + event.reasonContent
                    fragment.chatInfoAdapter.updateLast(newContent, newReason)
                } else {
                    fragment.chatInfoAdapter.addItem(
                        ChatState.Message.Answer(
                            reasonContent = event.reasonContent,
                            content = event.content,
                            isCompleted = false
                        )
                    )
                }
            }

            is WebSocketEvent.ChatEvent.StreamEnded -> {
                fragment.chatStatus = ChatStatus.IDLE
                val currentMessages = fragment.chatInfoAdapter.data
                currentMessages.lastOrNull()?.let {
                    if (it is ChatState.Message.Answer) {

                        // Only a trailing Answer is marked completed, refreshed at its position
                        // and stored as a received CHAT record under the fragment's chatId.
                        it.isCompleted = true
                        fragment.chatInfoAdapter.notifyItemChanged(currentMessages.indexOf(it))
                        fragment.chatInfoAdapter.finishStreaming()

                        val chatRecord = ChatRecordEntity(
                            type = ChatType.CHAT,
                            sessionId = fragment.chatId,
                            reasonContent = it.reasonContent,
                            content = it.content,
                            isReceive = true
                        )
                        ChatRepository.insertChatEntity(chatRecord)

                    }
                }
                // The counter grows on every stream end, even when no Answer is last. Counts 3, 6
                // and 9 raise the popup flag, but only when PopupManager allows it.
                fragment.streamEndCount++
                if (fragment.streamEndCount % 3 == 0) {
                    if (PopupManager.canShowPopup()) {
                        PopupManager.shouldShowPopup.value = true
                    }
                }
            }

            is WebSocketEvent.ChatEvent.Timeout -> {
                // Timeout, session reset and server errors always drop the loading row and add a
                // notice, whatever the current status.
                fragment.chatStatus = ChatStatus.IDLE
                fragment.chatInfoAdapter.removeLoading()
                fragment.chatInfoAdapter.addItem(ChatState.LoadState.Normal(fragment.getString(Resources2.Strings.timeout_msg_tip)))
            }
            is WebSocketEvent.ChatEvent.SessionReset -> {
                fragment.chatStatus = ChatStatus.IDLE
                fragment.chatInfoAdapter.removeLoading()
                fragment.chatInfoAdapter.addItem(ChatState.LoadState.Normal(fragment.getString(Resources2.Strings.new_session)))
                // The reset's errorName is logged under the same error_name key that server errors
                // use for their message text.
                FirebaseAnalytics.getInstance(MateAiApp.instance)
                    .logEvent("error_message",
                        bundleOf("error_name" to event.errorName))
            }
            is WebSocketEvent.ChatEvent.ErrorReceived -> {
                fragment.chatStatus = ChatStatus.IDLE
                fragment.chatInfoAdapter.removeLoading()
                fragment.chatInfoAdapter.addItem(ChatState.LoadState.Normal(event.message))
                FirebaseAnalytics.getInstance(MateAiApp.instance)
                    .logEvent("error_message",
                        bundleOf("error_name" to event.message))
            }

        }
    }

}
