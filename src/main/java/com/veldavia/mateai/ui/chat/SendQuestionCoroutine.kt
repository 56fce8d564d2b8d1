/*
 * Sends a chat question: builds context off the main thread, serializes it with the current model,
 * marks the chat waiting, sends it, stores the question, then consumes the unlock.
 */
package com.veldavia.mateai.ui.chat

import app.ai.state.ChatState
import entity.ChatRecordEntity
import com.veldavia.mateai.constant.ChatStatus
import com.veldavia.mateai.constant.ChatType
import com.veldavia.mateai.constant.ChatUnlockType
import com.veldavia.mateai.manager.ChatUseManager
import com.veldavia.mateai.respository.ChatRepository
import com.veldavia.mateai.bean.websocket.entity.chatGpt.ChatRequest
import com.veldavia.mateai.utils.ChatUtil
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 发送问题的协程
 */
internal suspend fun ChatsFragment.sendQuestionCoroutine(question: String, unlockType: ChatUnlockType) {
    // Reads the adapter's items before the loading placeholder is appended below, so the
    // placeholder is not part of the context.
    val contextList = withContext(Dispatchers.IO) {
        ChatUtil.buildContextList(chatInfoAdapter.data, question)
    }
    val msgStr = Gson().toJson(
        ChatRequest(
            content = question,
            messages = contextList,
            model = ChatRepository.modelName
        )
    )
    chatStatus = ChatStatus.WAITING
    chatInfoAdapter.addItem(ChatState.LoadState.Loading)
    viewModel.sendMessage(msgStr)
    ChatRepository.insertChatEntity(
        ChatRecordEntity(
            type = ChatType.CHAT,
            content = question,
            isReceive = false,
            sessionId = this.chatId,
        )
    )
    // The unlock is consumed last, after sending and storing the question.
    ChatUseManager.consumeUnlock(unlockType)
}
