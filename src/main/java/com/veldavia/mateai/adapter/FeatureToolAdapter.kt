/*
 * Lists the feature tools in a spanned RecyclerView: one AiChat entry per PromptTool value, plus
 * an AiOcr entry at the second position. Position decides the layout: every third item uses the
 * full binding and the rest use the half binding, and getSpanSize turns that into span counts for
 * a layout manager. onBindViewHolder reads title, description, icon and color resources from the
 * tool state and sends taps to onItemClick.
 */
package com.veldavia.mateai.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ai.state.ToolState
import com.veldavia.mateai.constant.PromptTool
import com.veldavia.mateai.databinding.ItemToolFullBinding
import com.veldavia.mateai.databinding.ItemToolHalfBinding
import com.veldavia.mateai.utils.ViewUtils

class FeatureToolAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_FULL = 0
        const val VIEW_TYPE_HALF = 1
    }

    /**
     * Defaults to a no-op, so clicks made before a handler is set are ignored.
     */
    var onItemClick: (ToolState) -> Unit = {}

    val data = kotlin.collections.ArrayList<ToolState>()

    init {
        data.addAll(PromptTool.values().map { ToolState.AiChat(it) })
        // Inserted after the first chat tool. This needs at least one PromptTool value, otherwise
        // add(1, ...) throws IndexOutOfBoundsException.
        data.add(1, ToolState.AiOcr())
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        // Positions 2, 5, 8 and so on are full. For example, positions 0 and 1 are half, 2 is
        // full, and 3 and 4 are half.
        return if ((position + 1) % 3 == 0) VIEW_TYPE_FULL else VIEW_TYPE_HALF
    }

    /**
     * Full items take two spans and half items take one, so with two spans per row, two half items
     * share a row and a full item fills one.
     */
    fun getSpanSize(position: Int): Int {
        when (getItemViewType(position)) {
            VIEW_TYPE_FULL -> {
                return 2
            }

            VIEW_TYPE_HALF -> {
                return 1
            }

            else -> {
                throw IllegalArgumentException("unknown type")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        val context = holder.itemView.context
        // Only AiOcr and AiChat items supply resources. Any other ToolState leaves these null, and
        // the !! below throws NullPointerException.
        val titleRes: Int?
        val descriptionRes: Int?
        val iconRes: Int?
        val colorRes: Int?

        when (item) {
            is ToolState.AiOcr -> {
                titleRes = item.titleRes
                descriptionRes = item.descriptionRes
                iconRes = item.iconRes
                colorRes = item.colorRes
            }

            is ToolState.AiChat -> {
                titleRes = item.promptTool.titleRes
                descriptionRes = item.promptTool.descriptionRes
                iconRes = item.promptTool.iconRes
                colorRes = item.promptTool.colorRes
            }

            else -> {
                titleRes = null
                descriptionRes = null
                iconRes = null
                colorRes = null
            }
        }

        when (holder) {
            is FullToolViewHolder -> {
                holder.binding.apply {
                    tvTitle.setText(titleRes!!)
                    tvDesc.setText(descriptionRes!!)
                    ivTool.setImageResource(iconRes!!)
                    shadowLayout.setLayoutBackground(context.getColor(colorRes!!))

                    shadowLayout.setOnClickListener {
                        // ViewUtils.preventDoubleClick is applied to the tapped view before the
                        // item at the position captured at bind time is passed to onItemClick.
                        ViewUtils.preventDoubleClick(it)
                        onItemClick(data[position])
                    }
                }

            }

            is HalfToolViewHolder -> {
                holder.binding.apply {
                    tvTitle.setText(titleRes!!)
                    tvDesc.setText(descriptionRes!!)
                    ivTool.setImageResource(iconRes!!)
                    shadowLayout.setLayoutBackground(context.getColor(colorRes!!))

                    shadowLayout.setOnClickListener {
                        ViewUtils.preventDoubleClick(it)
                        onItemClick(data[position])
                    }
                }

            }
        }

    }

    /**
     * Maps the two view types to their bindings, and any other type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_FULL -> FullToolViewHolder(
                ItemToolFullBinding.inflate(
                    inflater, parent, false
                )
            )

            VIEW_TYPE_HALF -> HalfToolViewHolder(
                ItemToolHalfBinding.inflate(
                    inflater, parent, false
                )
            )

            else -> {
                throw IllegalArgumentException("viewType is not correct")
            }
        }
    }

    inner class FullToolViewHolder(val binding: ItemToolFullBinding) : RecyclerView.ViewHolder(binding.root)

    inner class HalfToolViewHolder(val binding: ItemToolHalfBinding) : RecyclerView.ViewHolder(binding.root)
}
