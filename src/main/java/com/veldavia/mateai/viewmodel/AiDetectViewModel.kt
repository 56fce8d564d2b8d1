/*
 * Runs two kinds of text request over one WebSocket, an AI-detection check and a humanize rewrite,
 * and turns each streamed answer into a single ScanResult for the UI. A submit method clears that
 * request's buffer, sets requestTarget, connects if needed and sends a JSON ChatRequest. The
 * collector started in init appends each content chunk to the buffer chosen by requestTarget. At
 * stream end or on any failure it emits one result of the matching kind and resets requestTarget
 * to PurchaseError. Only one pending request is tracked at a time, so a new submit redirects all
 * later events to itself.
 */
package com.veldavia.mateai.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldavia.mateai.bean.websocket.entity.chatGpt.ChatRequest
import com.veldavia.mateai.manager.WebSocketDataSource
import com.veldavia.mateai.manager.WebSocketEvent
import com.veldavia.mateai.utils.ChatUtil
import com.google.gson.Gson
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class AiDetectViewModel : ViewModel() {

    /**
     * The data source is given viewModelScope rather than a scope of its own.
     */
    private val webSocketDataSource = WebSocketDataSource(viewModelScope)
    val socketEventFlow = webSocketDataSource.eventFlow()

    /**
     * Chunks of the detection answer, appended in arrival order; submitAiCheck clears it and it is
     * parsed only once the stream ends.
     */
    private var detectionAnswer = ""
    private var humanizedText = ""

    // Which pending request the incoming socket events belong to; PurchaseError means none
    private var requestTarget: PurchaseState = PurchaseState.PurchaseError

    /**
     * A default Channel has no buffer, so each send suspends the socket collector until the UI
     * receives the result, and receiveAsFlow hands each result to exactly one collector.
     */
    private val eventChannel = Channel<ScanResult>()
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * Yields a pair only when exactly two "N%" figures appear. "72% AI, 28% human" gives (72, 28),
     * while one figure or three figures give null.
     */
    private fun extractPercentages(text: String): Pair<Int, Int>? {
        val regex = Regex("(\\d+)%")
        val matches = regex.findAll(text)

        val numbers = matches.map { it.groupValues[1].toInt() }.toList()

        return if (numbers.size == 2) {
            numbers[0] to numbers[1]
        } else {
            null
        }
    }

    companion object {
        const val TAG = "AiDetectViewModel"
    }

    /**
     * Collection starts as soon as the ViewModel exists, so events that arrive before any submit
     * reach the PurchaseError branches and are dropped.
     */
    init {
        prepare()
    }

    fun isSocketConnected(): Boolean{
        return webSocketDataSource.isConnected()
    }

    fun prepare() {
        viewModelScope.launch {
            // 启动一个协程来收集 WebSocket 事件
            socketEventFlow.collect { event ->
                when (event) {
                    is WebSocketEvent.Opened -> {}

                    is WebSocketEvent.Closing -> {}

                    is WebSocketEvent.ChatEvent.ContentReceived -> {
                        // The chunk is routed by requestTarget as it stands when the chunk
                        // arrives, not by which request produced it.
                        when (requestTarget) {
                            PurchaseState.PurchaseError -> {
                                return@collect
                            }

                            PurchaseState.PurchaseCancelled -> {
                                // 持续追加传入的内容
                                detectionAnswer += event.content
                            }

                            PurchaseState.PurchaseSuccess -> {
                                humanizedText += event.content
                            }

                            else -> {}
                        }
                    }

                    WebSocketEvent.ChatEvent.StreamEnded -> {
                        when (requestTarget) {
                            PurchaseState.PurchaseError -> {
                                return@collect
                            }

                            PurchaseState.PurchaseCancelled -> {
                                // The target is cleared before the result is sent, so any later
                                // end or failure event for this request cannot emit a second
                                // result.
                                requestTarget = PurchaseState.PurchaseError
                                // Parsing waits for the whole answer because a percentage may be
                                // split across chunks.
                                val result = extractPercentages(detectionAnswer)
                                if (result != null) {
                                    eventChannel.send(
                                        ScanResult.DetectionResult.DetectionSuccess(result.first, result.second)
                                    )
                                } else {
                                    eventChannel.send(
                                        ScanResult.DetectionResult.DetectionError("Failed, please try again.")
                                    )
                                }
                            }

                            PurchaseState.PurchaseSuccess -> {
                                // The humanized text needs no parsing and is passed on whole, even
                                // if empty.
                                requestTarget = PurchaseState.PurchaseError
                                eventChannel.send(
                                    ScanResult.ContentResult.ContentSuccess(humanizedText)
                                )
                            }

                            else -> {}
                        }
                    }

                    is WebSocketEvent.ChatEvent.ErrorReceived,
                    is WebSocketEvent.ChatEvent.SendFailed,
                    is WebSocketEvent.ChatEvent.Timeout,
                    is WebSocketEvent.ChatEvent.SessionReset,
                    is WebSocketEvent.LinkFailure,
                    is WebSocketEvent.Disconnected -> {
                        // Every failure or disconnect ends the pending request with an error of
                        // its own kind; with nothing pending it is ignored.
                        when (requestTarget) {
                            PurchaseState.PurchaseError -> {
                                return@collect
                            }

                            PurchaseState.PurchaseCancelled -> {
                                requestTarget = PurchaseState.PurchaseError
                                eventChannel.send(
                                    ScanResult.DetectionResult.DetectionError("Failed, please try again.")
                                )
                            }

                            PurchaseState.PurchaseSuccess -> {
                                requestTarget = PurchaseState.PurchaseError
                                eventChannel.send(
                                    ScanResult.ContentResult.ContentError("Failed, please try again.")
                                )
                            }

                            else -> {}
                        }
                    }

                }
            }
        }
    }

    /**
     * A connection is opened only when the data source reports none is open.
     */
    fun ensureSocketConnected() {
        if (!isSocketConnected()) {
            connectSocket()
        }
    }

    fun connectSocket() {
        webSocketDataSource.connect()
    }

    fun submitAiCheck(content: String) {
        // The buffer and target are set before anything is sent, so the first incoming chunk is
        // already routed to the detection buffer.
        detectionAnswer = ""
        requestTarget = PurchaseState.PurchaseCancelled

        ensureSocketConnected()
        val prompt = ChatUtil.buildDetectionPrompt(content)
        // The request carries only the prompt and an empty image list, serialized with Gson.
        val request = Gson().toJson(ChatRequest(
            prompt = prompt,
            images = ArrayList()))
        webSocketDataSource.send(request)
    }

    fun submitHumanize(content: String) {
        // Same ordering as the AI check, but chunks go to the humanized text and end as a
        // content result.
        humanizedText = ""
        requestTarget = PurchaseState.PurchaseSuccess

        ensureSocketConnected()
        // The prompt comes from ChatUtil.buildContentPrompt, whereas the AI check uses
        // buildDetectionPrompt.
        val prompt = ChatUtil.buildContentPrompt(content)
        val request = Gson().toJson(ChatRequest(
            prompt = prompt,
            images = ArrayList()))
        webSocketDataSource.send(request)
    }

}
