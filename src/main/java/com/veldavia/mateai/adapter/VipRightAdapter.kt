/*
 * Builds an endless looping list: it reports Int.MAX_VALUE rows and maps each row back onto data
 * by modulo, so the VipItem entries repeat. Each row shows one item's text and icon.
 */
package com.veldavia.mateai.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldavia.mateai.databinding.ItemVipRightBinding

class VipRightAdapter(val data: ArrayList<VipItem>) :
    RecyclerView.Adapter<VipRightAdapter.VipRightViewHolder>() {

    // 返回一个极大的值（比如 Int.MAX_VALUE = 2147483647）
    override fun getItemCount(): Int = Int.MAX_VALUE

    override fun onBindViewHolder(holder: VipRightViewHolder, position: Int) {
        // 用取模把真实位置映射到实际数据
        val realPosition = position % data.size
        // With 4 items, position 10 reads data[2]. data must hold at least one item, since the
        // modulo divides by its size.
        val item = data[realPosition]
        holder.binding.tvText.setText(item.text)
        holder.binding.ivIcon.setImageResource(item.iconRes)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipRightViewHolder {
        val binding = ItemVipRightBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VipRightViewHolder(binding)
    }

    inner class VipRightViewHolder(val binding: ItemVipRightBinding) : RecyclerView.ViewHolder(binding.root)
}
