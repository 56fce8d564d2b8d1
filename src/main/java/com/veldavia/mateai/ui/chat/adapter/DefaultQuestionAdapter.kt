/*
 * Binds each DefaultQuestion to an item_chat_example row, putting its question text in the row and
 * loading its img_url image into the icon with Glide.
 */
package com.veldavia.mateai.ui.chat.adapter

import com.veldavia.mateai.R
import com.veldavia.mateai.bean.ai.DefaultQuestion
import com.veldavia.mateai.databinding.ItemChatExampleBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DefaultQuestionAdapter :
    BaseQuickAdapter<DefaultQuestion, BaseViewHolder>(R.layout.item_chat_example) {

    override fun convert(holder: BaseViewHolder, item: DefaultQuestion) {
        // The binding is rebuilt from the recycled item view on every bind rather than cached in
        // the holder.
        val binding = ItemChatExampleBinding.bind(holder.itemView)
        binding.tvQuestion.text = item.question
        Glide.with(binding.icon).load(item.img_url).into(binding.icon)
    }
}
