/*
 * Connection-level events sit directly under WebSocketEvent, and ChatEvent groups the outcomes of
 * one request, so a collector can handle the two kinds in separate branches.
 */
package com.veldavia.mateai.manager

/**
 * What the chat WebSocket reports: the connection's states and, per request, the streamed answer.
 */
sealed class WebSocketEvent {
    object Opened : WebSocketEvent()
    object Closing : WebSocketEvent()
    object Disconnected : WebSocketEvent()
    object LinkFailure : WebSocketEvent()

    /**
     * Timeout and SendFailed are produced by WebSocketDataSource itself; the other four come from
     * server frames.
     */
    sealed class ChatEvent : WebSocketEvent() {
        data class ContentReceived(val content: String, val reasonContent: String) : ChatEvent()
        object StreamEnded : ChatEvent()
        data class ErrorReceived(val message: String) : ChatEvent()
        data class SessionReset(val errorName: String) : ChatEvent()
        object Timeout : ChatEvent()
        object SendFailed : ChatEvent()
    }
}
