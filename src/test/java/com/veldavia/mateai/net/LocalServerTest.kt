/*
 * Exercises ChatRepository and WebSocketViewModel against the local server, whose URL is set as
 * server_base_url before the tests. One test covers a REST call that reports Loading, then
 * Success. The other covers a socket chat that streams answer chunks until StreamEnded. Each wait
 * is capped at 10 s.
 */
package com.veldavia.mateai.net

import com.google.gson.Gson
import com.veldavia.mateai.bean.websocket.entity.chatGpt.ChatRequest
import com.veldavia.mateai.bean.websocket.entity.chatGpt.ContextBean
import com.veldavia.mateai.manager.WebSocketEvent
import com.veldavia.mateai.net.base.ApiResponse
import com.veldavia.mateai.respository.ChatRepository
import com.veldavia.mateai.viewmodel.WebSocketViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's own net code against the local stand-in server (issue 3).
 */
@RunWith(RobolectricTestRunner::class)
class LocalServerTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            System.setProperty("server_base_url", LocalServer.start())
        }
    }

    @Test
    fun defaultQuestionsArriveAsSuccessAfterLoading() = runBlocking {
        // toList returns only when the flow completes, so the flow must end after delivering its
        // result.
        val states = withTimeout(10_000) { ChatRepository.getDefaultQuestions().toList() }

        assertEquals(ApiResponse.Loading, states[0])
        val questions = (states[1] as ApiResponse.Success).content
        assertEquals(4, questions.size)
        assertEquals("What can you help me with?", questions[0].question)
    }

    @Test
    fun chatAnswerStreamsInChunksThenEnds() = runBlocking {
        val viewModel = WebSocketViewModel()
        val events = withTimeout(10_000) {
            // Waits for the socket to open before sending, so the request does not go out on an
            // unopened connection.
            viewModel.messages.first { it is WebSocketEvent.Opened }
            viewModel.sendMessage(
                Gson().toJson(
                    ChatRequest(
                        userContent = "Hello there",
                        msgList = listOf(ContextBean("user", "Hi")),
                        modelName = "deepseek"
                    )
                )
            )
            // Collects every event up to StreamEnded, which takeWhile leaves out.
            viewModel.messages.takeWhile { it != WebSocketEvent.ChatEvent.StreamEnded }.toList()
        }
        viewModel.disconnect()

        val chunks = events.filterIsInstance<WebSocketEvent.ChatEvent.ContentReceived>()
        // Equal sizes mean that only content chunks arrived before the end.
        assertEquals(events.size, chunks.size)
        assertTrue(chunks.size > 2)
        assertTrue(chunks.joinToString("") { it.reasonContent }.isNotEmpty())
        // The joined chunks echo the request: its userContent, its modelName and the size of
        // msgList, here 1.
        assertEquals(
            "You said: \"Hello there\". Model deepseek, 1 context messages.",
            chunks.joinToString("") { it.content }
        )
    }
}
