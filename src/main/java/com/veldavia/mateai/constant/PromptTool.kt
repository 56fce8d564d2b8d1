/*
 * Seven AI tool prompts, each bundling title, description, icon, color and chat tip resource ids;
 * the tip id is private and read only through getChatTipRes. Because Room keeps the constant name,
 * renaming a constant would leave rows stored under the old name unmatched.
 */
package com.veldavia.mateai.constant

import com.veldavia.mateai.R

/**
 * Stored in Room by constant name.
 */
enum class PromptTool(
    val titleRes: Int,
    val descriptionRes: Int,
    val iconRes: Int,
    val colorRes: Int,
    private val chatTipRes: Int
) {
    /**
     * Constants and their resource suffixes run 1 to 7 in declaration order, so ordinal plus one
     * matches each suffix.
     */
    Translator(R.string.tool_prompt_title_1, R.string.tool_prompt_description_1, R.mipmap.home_image_translate, R.color.tool_color_1, R.string.tool_prompt_chat_tip_1),
    Interview(R.string.tool_prompt_title_2, R.string.tool_prompt_description_2, R.mipmap.home_image_int, R.color.tool_color_2, R.string.tool_prompt_chat_tip_2),
    Study(R.string.tool_prompt_title_3, R.string.tool_prompt_description_3, R.mipmap.home_image_math, R.color.tool_color_3, R.string.tool_prompt_chat_tip_3),
    WritingAssistant(R.string.tool_prompt_title_4, R.string.tool_prompt_description_4, R.mipmap.home_image_writing, R.color.tool_color_4, R.string.tool_prompt_chat_tip_4),
    SocialMedia(R.string.tool_prompt_title_5, R.string.tool_prompt_description_5, R.mipmap.home_image_social, R.color.tool_color_5, R.string.tool_prompt_chat_tip_5),
    Music(R.string.tool_prompt_title_6, R.string.tool_prompt_description_6, R.mipmap.home_image_music, R.color.tool_color_6, R.string.tool_prompt_chat_tip_6),
    ItExpert(R.string.tool_prompt_title_7, R.string.tool_prompt_description_7, R.mipmap.home_image_code, R.color.tool_color_7, R.string.tool_prompt_chat_tip_7);

    /**
     * Plain getter for the private field; no other member exposes it.
     */
    fun getChatTipRes(): Int = chatTipRes
}
