/*
 * Bottom sheet with one row per chat model. The rows are marked from the model ChatRepository
 * holds when the view is built. A tap stores the new model in ChatRepository and closes the sheet,
 * so the marks never need refreshing while it is open.
 */
package com.veldavia.mateai.dialog

import android.view.Gravity
import android.view.ViewGroup
import com.veldavia.mateai.base.BaseDialogFragment
import com.veldavia.mateai.constant.GPTChatModel
import com.veldavia.mateai.databinding.DialogSelectChatModelBinding
import com.veldavia.mateai.respository.ChatRepository

/**
 * 选择聊天模型弹窗：the chosen model is kept by ChatRepository.
 */
class SelectChatModelDialog : BaseDialogFragment<DialogSelectChatModelBinding>() {

    override fun createBinding() = DialogSelectChatModelBinding.inflate(layoutInflater)

    override fun createDialogParams(): DialogParams {
        return DialogParams().apply {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun initView() {
        // Read once; if the held value matches none of the three models, no row is marked.
        val current = ChatRepository.getChatModel().value
        binding.clGPT4o.isSelected = current == GPTChatModel.GPT4o
        binding.clGPT4oMini.isSelected = current == GPTChatModel.GPT4oMini
        binding.clDeepSeek.isSelected = current == GPTChatModel.DEEPSEEK
        binding.clGPT4o.setOnClickListener { select(GPTChatModel.GPT4o) }
        binding.clGPT4oMini.setOnClickListener { select(GPTChatModel.GPT4oMini) }
        binding.clDeepSeek.setOnClickListener { select(GPTChatModel.DEEPSEEK) }
    }

    /**
     * The model is stored before dismiss, so the choice is kept even as the sheet goes away.
     */
    private fun select(model: GPTChatModel) {
        ChatRepository.setChatModel(model)
        dismiss()
    }
}
