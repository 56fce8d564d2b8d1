/*
 * Renders each SessionBean into an item_history row; BaseQuickAdapter calls convert with the
 * session for every row it binds.
 */
package adapter

import com.veldavia.mateai.R
import com.veldavia.mateai.bean.ai.SessionBean
import com.veldavia.mateai.databinding.ItemHistoryBinding
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * One row per chat session: its first message and the time of its last one.
 */
class HistoryAdapter : BaseQuickAdapter<SessionBean, BaseViewHolder>(R.layout.item_history) {

    override fun convert(holder: BaseViewHolder, item: SessionBean) {
        val binding = ItemHistoryBinding.bind(holder.itemView)
        // chats must hold at least one message, because first() and last() throw
        // NoSuchElementException on an empty list.
        binding.content.text = item.chats.first().content
        binding.tvDate.text = TimeUtils.millis2String(item.chats.last().date, "yyyy-MM-dd HH:mm")
    }
}
