/*
 * Owns one OkHttp WebSocket for chat and turns what its listener sees into WebSocketEvents on a
 * channel that callers read through eventFlow. Call connect before send. connected turns true in
 * onOpen and false on close, failure or disconnect. Each send arms a timer, and any incoming frame
 * cancels it.
 */
package com.veldavia.mateai.manager

import com.google.gson.JsonParser
import com.veldavia.mateai.net.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The chat WebSocket at the server's "ws" path. Requests go out as text frames; each answer frame
 * is JSON {"type": "chunk" (content, reasonContent) | "end" | "error" (message) | "reset"
 * (message)} and becomes a [WebSocketEvent]. The socket closes when [scope] ends.
 */
class WebSocketDataSource(private val scope: CoroutineScope) {

    /**
     * Unbounded, so trySend from OkHttp's thread never suspends or drops; receiveAsFlow gives each
     * event to only one collector.
     */
    private val events = Channel<WebSocketEvent>(Channel.UNLIMITED)
    private var webSocket: WebSocket? = null
    @Volatile
    private var connected = false
    private var timeoutJob: Job? = null

    init {
        // Calls disconnect when the scope's job finishes, normally or by cancellation.
        scope.coroutineContext[Job]?.invokeOnCompletion { disconnect() }
    }

    fun eventFlow(): Flow<WebSocketEvent> = events.receiveAsFlow()

    fun isConnected(): Boolean = connected

    fun connect() {
        // The path is appended as plain text, so baseUrl must end in "/".
        val request = Request.Builder().url(ApiClient.baseUrl + "ws").build()
        webSocket = ApiClient.okHttpClient.newWebSocket(request, listener)
    }

    fun disconnect() {
        // 1000 is the normal-closure code; connected drops at once instead of waiting for
        // onClosed.
        webSocket?.close(1000, null)
        connected = false
    }

    /**
     * No answer frame within [TIMEOUT_MS] of a send gives Timeout.
     */
    fun send(text: String) {
        // A null socket compares as not true, so sending before connect reports SendFailed.
        if (webSocket?.send(text) != true) {
            events.trySend(WebSocketEvent.ChatEvent.SendFailed)
            return
        }
        // Only the latest send's timer stays armed.
        timeoutJob?.cancel()
        timeoutJob = scope.launch {
            delay(TIMEOUT_MS)
            events.send(WebSocketEvent.ChatEvent.Timeout)
        }
    }

    private val listener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            connected = true
            events.trySend(WebSocketEvent.Opened)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            // Any frame stops the timer, a chunk included, so after the first chunk the rest of
            // the stream is not timed.
            timeoutJob?.cancel()
            val json = JsonParser.parseString(text).asJsonObject
            // Besides "error", an unknown or missing type also lands in else; with no message
            // field, the raw frame text becomes the message.
            val event = when (json.get("type")?.asString) {
                "chunk" -> WebSocketEvent.ChatEvent.ContentReceived(
                    json.get("content")?.asString ?: "",
                    json.get("reasonContent")?.asString ?: ""
                )
                "end" -> WebSocketEvent.ChatEvent.StreamEnded
                "reset" -> WebSocketEvent.ChatEvent.SessionReset(json.get("message")?.asString ?: "")
                else -> WebSocketEvent.ChatEvent.ErrorReceived(json.get("message")?.asString ?: text)
            }
            events.trySend(event)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            events.trySend(WebSocketEvent.Closing)
            // Echoing the peer's code completes the closing handshake, after which onClosed
            // follows.
            webSocket.close(code, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            connected = false
            events.trySend(WebSocketEvent.Disconnected)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            connected = false
            events.trySend(WebSocketEvent.LinkFailure)
        }
    }

    companion object {
        const val TIMEOUT_MS = 60_000L
    }
}
