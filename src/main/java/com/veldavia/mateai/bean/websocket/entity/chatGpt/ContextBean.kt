package com.veldavia.mateai.bean.websocket.entity.chatGpt

/**
 * One earlier message of the conversation sent as context: role is "system", "user" or
 * "assistant".
 */
data class ContextBean(val role: String, val content: String)
