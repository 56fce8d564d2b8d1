/*
 * Builds the texts sent to the chat model: system prompts per session kind, and a role-tagged
 * context list built from either the stored records or the rows on screen. It also holds fixed
 * prompt templates for functions, images, file analysis, AI detection and rewriting. It measures
 * and trims text by code points and shares the visible conversation as plain text.
 */
package com.veldavia.mateai.utils

import android.content.Context
import android.content.Intent
import app.ai.state.ChatSessionItem
import app.ai.state.ChatState
import com.veldavia.mateai.MateAiApp
import com.veldavia.mateai.R
import com.veldavia.mateai.bean.websocket.entity.chatGpt.ContextBean
import com.veldavia.mateai.db.MyDataBase

/**
 * Prompts and context lists for the chat requests.
 */
object ChatUtil {

    /**
     * Only command and tool sessions have a system prompt. Every other kind gives empty text,
     * which the context builders leave out.
     */
    fun getSystemPrompt(params: ChatSessionItem): String = when (params) {
        is ChatSessionItem.AiCommand -> params.aiCommandEntity.prompt
        is ChatSessionItem.AiToolPrompt -> MateAiApp.instance.getString(params.promptTool.descriptionRes)
        is ChatSessionItem.AiToolHistory -> MateAiApp.instance.getString(params.promptTool.descriptionRes)
        else -> ""
    }

    /**
     * The session's stored messages, in order, between the system prompt and the new prompt.
     */
    suspend fun getContextList(sessionId: Int, prompt: String, systemPrompt: String): ArrayList<ContextBean> {
        // Reads the database, hence suspend. Records are used in the order the DAO returns them.
        val records = MyDataBase.getDatabase().chatRecordDao().getRecordsBySessionId(sessionId)
        val list = arrayListOf<ContextBean>()
        // An empty system prompt adds no system entry. For example, 2 stored records plus a system
        // prompt give 4 entries: system, the two records as user or assistant, then the new
        // prompt.
        if (systemPrompt.isNotEmpty()) list.add(ContextBean("system", systemPrompt))
        records.forEach { list.add(ContextBean(if (it.isReceive) "assistant" else "user", it.content)) }
        list.add(ContextBean("user", prompt))
        return list
    }

    /**
     * The messages shown in the list, in order, then the prompt. The prompt's own row, already
     * added to the list, is not repeated.
     */
    fun buildContextList(items: List<ChatState>, prompt: String, systemPrompt: String = ""): ArrayList<ContextBean> {
        // The last row is dropped only when it equals a Question with exactly this prompt, so the
        // prompt is not sent twice. For example, rows [Q a, A b, Q c] with prompt c give: user a,
        // assistant b, user c.
        val history = if (items.lastOrNull() == ChatState.Message.Question(prompt)) items.dropLast(1) else items
        val list = arrayListOf<ContextBean>()
        if (systemPrompt.isNotEmpty()) list.add(ContextBean("system", systemPrompt))
        // Only questions and answers are sent; tips, images and other rows are skipped.
        history.forEach {
            when (it) {
                is ChatState.Message.Question -> list.add(ContextBean("user", it.content))
                is ChatState.Message.Answer -> list.add(ContextBean("assistant", it.content))
                else -> {}
            }
        }
        list.add(ContextBean("user", prompt))
        return list
    }

    /**
     * The template comes first, then the input on the next line.
     */
    fun buildFunctionPrompt(answerTemplate: String, input: String): String = "$answerTemplate\n$input"

    /**
     * For example, input 'a cat' with style 'oil' gives 'a cat, oil style'.
     */
    fun buildImagePrompt(input: String, style: String): String = "$input, $style style"

    /**
     * The user's input comes first, then a blank line, then the file's text.
     */
    fun analyse(fileContent: String, input: String): String = "$input\n\n$fileContent"

    fun buildDetectionPrompt(content: String): String =
        "Detect whether the following text was written by AI. Answer with the AI percentage and the human percentage.\n\n$content"

    fun buildContentPrompt(content: String): String =
        "Rewrite the following text so that it reads as written by a human.\n\n$content"

    /**
     * Length in characters as the user sees them: a character outside the BMP (an emoji) counts once.
     */
    fun getTextLength(text: String): Int = text.codePointCount(0, text.length)

    /**
     * The longest prefix of text within maxLength, and its length.
     */
    fun truncateToLength(text: String, maxLength: Int): Pair<String, Int> {
        // For example, 'ab' plus one emoji is 4 chars but 3 code points, so maxLength 2 gives
        // ('ab', 2).
        val length = getTextLength(text)
        if (length <= maxLength) return Pair(text, length)
        // offsetByCodePoints gives the char index after maxLength code points, so a surrogate pair
        // is never split.
        return Pair(text.substring(0, text.offsetByCodePoints(0, maxLength)), maxLength)
    }

    fun shareChat(context: Context, items: List<ChatState>) {
        // Only questions and answers are shared, separated by a blank line.
        val text = items.mapNotNull {
            when (it) {
                is ChatState.Message.Question -> it.content
                is ChatState.Message.Answer -> it.content
                else -> null
            }
        }.joinToString("\n\n")
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        // Sent through a chooser titled with share_to, so the user picks the target app.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_to)))
    }
}
