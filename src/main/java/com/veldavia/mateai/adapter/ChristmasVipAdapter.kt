/*
 * Feeds an effectively endless, repeating list of VIP rows from a fixed data list.
 */
package com.veldavia.mateai.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldavia.mateai.databinding.ItemChristmasVipRightBinding

class ChristmasVipAdapter(val data: ArrayList<VipItem>) : RecyclerView.Adapter<ChristmasVipAdapter.ChristmasVipViewHolder>() {

    /**
     * Wraps position into data with a modulo, so with 3 items position 7 binds index 1. data must
     * be non-empty, because position % 0 throws ArithmeticException.
     */
    override fun onBindViewHolder(
        holder: ChristmasVipViewHolder, position: Int
    ) {

        // the list repeats endlessly
        val item = data[position % data.size]

        holder.binding.tvText.setText(item.text)
        holder.binding.ivIcon.setImageResource(item.iconRes)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ChristmasVipViewHolder {

        val binding = ItemChristmasVipRightBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ChristmasVipViewHolder(binding)
    }

    /**
     * Int.MAX_VALUE means scrolling practically never reaches an end.
     */
    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }

    inner class ChristmasVipViewHolder(val binding: ItemChristmasVipRightBinding) : RecyclerView.ViewHolder(binding.root)

}
