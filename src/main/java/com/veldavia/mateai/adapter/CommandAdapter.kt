/*
 * Binds AI command prompts into item_command rows, each with a title and a collapsible prompt
 * text. The copy button and long presses on the prompt or the whole row all report the item
 * through onItemClick. ExpandCallback toggles the item's expand flag, so a row keeps its expanded
 * or collapsed state when it is recycled and rebound.
 */
package com.veldavia.mateai.adapter

import android.graphics.Color
import expand.ExpandListener
import com.veldavia.mateai.Resources2
import com.veldavia.mateai.bean.ai.AiCommandItem
import com.veldavia.mateai.databinding.ItemCommandBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yinjin.expandtextview.ExpandTextView

class CommandAdapter : BaseQuickAdapter<AiCommandItem, BaseViewHolder>(Resources2.Layout.item_command) {

    var onItemClick: ((AiCommandItem) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: AiCommandItem) {
        // Binds to the row view that BaseViewHolder already inflated instead of inflating a new
        // layout.
        val binding = ItemCommandBinding.bind(holder.itemView)

        binding.tvQ.text = item.title
        binding.clCopy.setOnClickListener {
            onItemClick?.invoke(item)
        }
        binding.tvCommand.setOnLongClickListener {
            // 长按直接复制
            onItemClick?.invoke(item)
            // Returning true consumes the long press so no other handler reacts to it.
            true
        }
        holder.itemView.setOnLongClickListener {
            // 长按直接复制
            onItemClick?.invoke(item)
            true
        }

        val context = holder.itemView.context

        binding.tvCommand.apply {
            // set up expand and collapse text
            setMaxLineCount(5)
            setMarginEndPX(100)
            setMarginStartPX(100)
            setUnderlineEnable(false)
            setCollapseText(context.getString(Resources2.Strings.collapse_text))
            setCollapseTextColor(Color.parseColor("#FF8E8FF4"))
            setExpandText(context.getString(Resources2.Strings.expand_text))
            setExpandTextColor(Color.parseColor("#FF8E8FF4"))
            setUnderlineEnable(false)
            setCollapseEnable(true)
            // item.expand sets the initial state, so a rebound row restores what the user last
            // chose.
            setContent(
                item.prompt,
                item.expand,
                ExpandCallback(item, this)
            )
        }
    }

    class ExpandCallback(
        val item: AiCommandItem,
        val view: ExpandTextView
    ) : ExpandListener {

        /**
         * Both expand and collapse clicks flip the stored flag and push it to the view, keeping
         * the item and the display in step.
         */
        override fun onExpandClick() {
            item.expand = !item.expand
            view.setChanged(item.expand)
        }

        override fun onExpandDone() {
        }

        override fun onCollapseClick() {
            item.expand = !item.expand
            view.setChanged(item.expand)
        }

        override fun onCollapseDone() {
        }

        override fun onTextClick() {
        }
    }
}
