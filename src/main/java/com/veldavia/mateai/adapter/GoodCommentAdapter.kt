/*
 * Shows thirteen fixed title and content string pairs in a RecyclerView that behaves as an endless
 * carousel. It reports Int.MAX_VALUE rows and maps each adapter position back onto the list with a
 * modulo, so the pairs repeat in the same order for as long as the user scrolls. ViewHolders are
 * inflated once and rebound with whichever pair their position selects.
 */
package com.veldavia.mateai.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldavia.mateai.Resources2
import com.veldavia.mateai.databinding.ItemGoodCommentBinding

class GoodCommentAdapter : RecyclerView.Adapter<GoodCommentAdapter.GoodCommentViewHolder>() {

    class GoodCommentViewHolder(var binding: ItemGoodCommentBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The list is public and mutable, but binding divides by items.size, so emptying it makes
     * every bind throw ArithmeticException; adding or removing pairs changes the repeat cycle,
     * which is thirteen rows long here.
     */
    var items = arrayListOf(
        GoodCommentItem(Resources2.Strings.good_reputation_title_1, Resources2.Strings.good_reputation_content_1),
        GoodCommentItem(Resources2.Strings.good_reputation_title_2, Resources2.Strings.good_reputation_content_2),
        GoodCommentItem(Resources2.Strings.good_reputation_title_3, Resources2.Strings.good_reputation_content_3),
        GoodCommentItem(Resources2.Strings.good_reputation_title_4, Resources2.Strings.good_reputation_content_4),
        GoodCommentItem(Resources2.Strings.good_reputation_title_5, Resources2.Strings.good_reputation_content_5),
        GoodCommentItem(Resources2.Strings.good_reputation_title_6, Resources2.Strings.good_reputation_content_6),
        GoodCommentItem(Resources2.Strings.good_reputation_title_7, Resources2.Strings.good_reputation_content_7),
        GoodCommentItem(Resources2.Strings.good_reputation_title_8, Resources2.Strings.good_reputation_content_8),
        GoodCommentItem(Resources2.Strings.good_reputation_title_9, Resources2.Strings.good_reputation_content_9),
        GoodCommentItem(Resources2.Strings.good_reputation_title_10, Resources2.Strings.good_reputation_content_10),
        GoodCommentItem(Resources2.Strings.good_reputation_title_11, Resources2.Strings.good_reputation_content_11),
        GoodCommentItem(Resources2.Strings.good_reputation_title_12, Resources2.Strings.good_reputation_content_12),
        GoodCommentItem(Resources2.Strings.good_reputation_title_13, Resources2.Strings.good_reputation_content_13),
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodCommentViewHolder {
        val binding = ItemGoodCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GoodCommentViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The huge count lets the list scroll almost without end; the rows are never backed by
        // that many items, only by the modulo in onBindViewHolder.
        return Int.MAX_VALUE
    }

    override fun onBindViewHolder(holder: GoodCommentViewHolder, position: Int) {
        // For example, with 13 pairs position 27 gives 27 % 13 = 1, so the row shows the second
        // pair, the same as positions 1 and 14.
        val realPosition = position % items.size // 取模计算真实位置
        val item = items[realPosition]
        // Title and content are passed to setText as stored ids, so TextView resolves them as
        // string resources at bind time.
        holder.binding.tvTitle.setText(item.title)
        holder.binding.tvContent.setText(item.content)
    }
}
