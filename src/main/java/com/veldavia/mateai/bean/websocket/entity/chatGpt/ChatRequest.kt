package com.veldavia.mateai.bean.websocket.entity.chatGpt

/**
 * One chat request, sent as JSON over the WebSocket. The screens fill different fields (Gson leaves
 * out the null ones): AiChatActivity userContent/systemPrompt/msgList/msgId/imgUrl/modelName, the
 * home chat content/messages/model, the AI detector prompt/images.
 */
data class ChatRequest(
    val userContent: String? = null,
    val systemPrompt: String? = null,
    val msgList: List<ContextBean>? = null,
    val msgId: Int? = null,
    val imgUrl: String? = null,
    val modelName: String? = null,
    val content: String? = null,
    val messages: List<ContextBean>? = null,
    val model: String? = null,
    val prompt: String? = null,
    val images: List<String>? = null,
)
