/*
 * Turns web socket events into chat screen updates by acting directly on the activity's adapter
 * and chat status field. Link failures, disconnects and send failures post a notice only while a
 * reply is awaited. Timeouts, session resets and server errors always clear the loading row and
 * post one. Streamed chunks merge into the last answer, and the stream's end marks that answer
 * complete and saves it.
 */
package com.veldavia.mateai.ui.chat

import androidx.core.os.bundleOf
import com.veldavia.mateai.R
import com.veldavia.mateai.constant.ChatStatus
import com.veldavia.mateai.manager.PopupManager
import com.veldavia.mateai.manager.WebSocketEvent
import com.veldavia.mateai.respository.ChatRepository
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.flow.FlowCollector
import app.ai.state.ChatState

class WebSocketEventCollector(private val activity: AiChatActivity) : FlowCollector<WebSocketEvent> {
    override suspend fun emit(webSocketEvent: WebSocketEvent) {
        handleEvent(webSocketEvent)
    }

    /**
     * Events that match none of the branches are ignored.
     */
    suspend fun handleEvent(event: WebSocketEvent) {
        if (event is WebSocketEvent.Opened) {
            // Opening the connection needs no UI update
        } else if (event is WebSocketEvent.Closing) {
            // Closing the connection needs no UI update
        } else if (event is WebSocketEvent.LinkFailure) {
            // The notice shows only in WAITING, but the status is reset to IDLE in every case.
            if (activity.chatStatus == ChatStatus.WAITING) {
                activity.chatInfoAdapter.removeLoading()
                activity.chatInfoAdapter.addItem(ChatState.LoadState.Normal(activity.getString(R.string.server_link_failure)))
            }
            activity.chatStatus = ChatStatus.IDLE
        } else if (event is WebSocketEvent.Disconnected) {
            if (activity.chatStatus == ChatStatus.WAITING) {
                activity.chatInfoAdapter.removeLoading()
                activity.chatInfoAdapter.addItem(ChatState.LoadState.Normal(activity.getString(R.string.server_disconnected)))
            }
            activity.chatStatus = ChatStatus.IDLE
        } else if (event is WebSocketEvent.ChatEvent.SendFailed) {
            if (activity.chatStatus == ChatStatus.WAITING) {
                activity.chatInfoAdapter.removeLoading()
                activity.chatInfoAdapter.addItem(ChatState.LoadState.Normal(activity.getString(R.string.send_failed)))
            }
            activity.chatStatus = ChatStatus.IDLE
        } else if (event is WebSocketEvent.ChatEvent.ContentReceived) {
            // Once chunks arrive the status is LOADING rather than WAITING, so a later link
            // failure, disconnect or send failure changes the status without adding a notice.
            activity.chatStatus = ChatStatus.LOADING
            activity.chatInfoAdapter.removeLoading()
            val messages = activity.chatInfoAdapter.data
            val lastMessage = messages.lastOrNull()
            // A chunk is appended to the last answer. For example, an answer holding "Hel" plus a
            // chunk "lo" becomes "Hello", and reasoning text joins the same way. If the last item
            // is anything else, a new answer is started from this chunk.
            if (lastMessage is ChatState.Message.Answer) {
                activity.chatInfoAdapter.updateLast(lastMessage.content + event.content, lastMessage.reasonContent + event.reasonContent)
            } else {
                activity.chatInfoAdapter.addItem(ChatState.Message.Answer(event.reasonContent, event.content, false))
            }
        } else if (event is WebSocketEvent.ChatEvent.StreamEnded) {
            activity.chatStatus = ChatStatus.IDLE
            val messages = activity.chatInfoAdapter.data
            val lastMessage = messages.lastOrNull()
            // Only an answer in last place is marked complete and saved. Otherwise, this event
            // only resets the status and updates the popup state.
            if (lastMessage is ChatState.Message.Answer) {
                lastMessage.isCompleted = true
                activity.chatInfoAdapter.notifyItemChanged(messages.indexOf(lastMessage))
                activity.chatInfoAdapter.finishStreaming()
                // Saves the whole accumulated answer and reasoning text, not just the final chunk.
                ChatRepository.saveChat(activity.mChatParam, activity.sessionId, activity.msgId, true, lastMessage.content, lastMessage.reasonContent)
            }
            PopupManager.updatePopupState()
        } else if (event is WebSocketEvent.ChatEvent.Timeout) {
            // Unlike the link errors, this notice is added whatever the status was.
            activity.chatStatus = ChatStatus.IDLE
            activity.chatInfoAdapter.removeLoading()
            activity.chatInfoAdapter.addItem(ChatState.LoadState.Normal(activity.getString(R.string.timeout_msg_tip)))
        } else if (event is WebSocketEvent.ChatEvent.SessionReset) {
            activity.chatStatus = ChatStatus.IDLE
            activity.chatInfoAdapter.removeLoading()
            activity.chatInfoAdapter.addItem(ChatState.LoadState.Normal(activity.getString(R.string.new_session)))
            Firebase.analytics.logEvent("error_message", bundleOf("error_name" to event.errorName))
        } else if (event is WebSocketEvent.ChatEvent.ErrorReceived) {
            activity.chatStatus = ChatStatus.IDLE
            activity.chatInfoAdapter.removeLoading()
            // The server's own message text is shown as-is and also logged as the error name.
            activity.chatInfoAdapter.addItem(ChatState.LoadState.Normal(event.message))
            Firebase.analytics.logEvent("error_message", bundleOf("error_name" to event.message))
        }
    }
}
