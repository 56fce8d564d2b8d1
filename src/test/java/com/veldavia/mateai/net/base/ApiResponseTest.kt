/*
 * Plain JUnit checks of the two request wrappers. A header status of 0 yields Success with the
 * body's data; any other status yields Error carrying the header's message.
 */
package com.veldavia.mateai.net.base

import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * requestAsFlow and requestAsResult turn a BaseJson into ApiResponse states (issue 2).
 */
class ApiResponseTest {

    @Test
    fun statusZeroGivesLoadingThenSuccess() = runBlocking {
        val states = requestAsFlow { BaseJson(BaseJson.Header(0, ""), "answer") }.toList()
        // The flow form emits Loading, then the final state; requestAsResult returns only the
        // final state.
        assertEquals(listOf(ApiResponse.Loading, ApiResponse.Success("answer")), states)

        assertEquals(ApiResponse.Success("answer"), requestAsResult { BaseJson(BaseJson.Header(0, ""), "answer") })
    }

    @Test
    fun otherStatusGivesErrorWithHeaderMessage() = runBlocking {
        val states = requestAsFlow { BaseJson(BaseJson.Header(1001, "quota used up"), "") }.toList()
        assertEquals(ApiResponse.Loading, states[0])
        // Error wraps an exception whose message is the header's message, here for status 1001.
        assertEquals("quota used up", (states[1] as ApiResponse.Error).exception.message)

        val result = requestAsResult { BaseJson(BaseJson.Header(1001, "quota used up"), "") }
        assertEquals("quota used up", (result as ApiResponse.Error).exception.message)
    }
}
