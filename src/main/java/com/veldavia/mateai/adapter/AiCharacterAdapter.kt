/*
 * Displays AI character entries in a RecyclerView and replaces the list through setData. Row taps
 * and delete taps are reported through the optional onItemClick and onDeleteClick lambdas. Each
 * bound row routes its clicks through companion helpers, which look the entity up in data by the
 * position captured at bind time.
 */
package com.veldavia.mateai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.annotation.SuppressLint
import entity.AiCommandEntity
import com.veldavia.mateai.databinding.ItemAiCharacterBinding
import com.bumptech.glide.Glide

@SuppressLint("NotifyDataSetChanged")
class AiCharacterAdapter : RecyclerView.Adapter<AiCharacterAdapter.AiCharacterViewHolder>() {

    var onItemClick: ((AiCommandEntity) -> Unit)? = null
    var onDeleteClick: ((AiCommandEntity) -> Unit)? = null

    val data = mutableListOf<AiCommandEntity>()

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): AiCharacterViewHolder {
        val binding = ItemAiCharacterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return AiCharacterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AiCharacterViewHolder, position: Int) {
        val entity = data[position]
        val context = holder.itemView.context

        // Example entries hide the delete icon, so only entries that are not examples can raise
        // onDeleteClick.
        holder.binding.ivDelete.visibility = if (!entity.isExample) View.VISIBLE else View.GONE
        Glide.with(context).load(entity.diyIcon.iconRes).into(holder.binding.ivCharacter)
        holder.binding.tvCharacter.text = entity.title

        // The listeners capture position when bound, and setData's full refresh rebinds rows so
        // the captured index matches data again.
        holder.binding.run {
            root.setOnClickListener {
                handleItemClick(this@AiCharacterAdapter, position, it)
            }

            ivDelete.setOnClickListener {
                handleDeleteClick(this@AiCharacterAdapter, position, it)
            }
        }

    }

    /**
     * Clears before adding, so the adapter holds exactly the given list; passing an empty list
     * empties the view.
     */
    fun setData(list: List<AiCommandEntity>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    inner class AiCharacterViewHolder(val binding: ItemAiCharacterBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {

        private fun handleItemClick(
            adapter: AiCharacterAdapter, position: Int, view: View
        ) {
            // Does nothing when no handler is set.
            adapter.onItemClick?.invoke(adapter.data[position])
        }

        private fun handleDeleteClick(
            adapter: AiCharacterAdapter, position: Int, view: View
        ) {
            adapter.onDeleteClick?.invoke(adapter.data[position])
        }

    }
}
