/*
 * Shows a fixed list of sixteen image styles and keeps at most one of them marked as selected. The
 * first entry takes two positional true flags and a name but no preview image; the other fifteen
 * carry a name and a preview image. Tapping a row clears the flag on every entry, sets it on the
 * tapped one and redraws the whole list. selectedStyleName then turns the selected entry's name
 * resource into text through the application instance.
 */
package com.veldavia.mateai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ai.state.CreateImageStyle
import android.annotation.SuppressLint
import com.veldavia.mateai.MateAiApp
import com.veldavia.mateai.Resources2
import com.veldavia.mateai.databinding.ItemImageStyleBinding

/**
 * The lint warning is suppressed because each selection change redraws every row rather than only
 * the two that changed.
 */
@SuppressLint("NotifyDataSetChanged")
class ImageStyleAdapter : RecyclerView.Adapter<ImageStyleAdapter.ImageStyleViewHolder>() {

    private val items = mutableListOf<CreateImageStyle>()

    init {
        items += listOf(
            CreateImageStyle(true, true, Resources2.Strings.defaulted),
            CreateImageStyle(styleNameRes = Resources2.Strings.realistic, styleImgRes = Resources2.Mipmap.style_realistic),
            CreateImageStyle(styleNameRes = Resources2.Strings.randomize, styleImgRes = Resources2.Mipmap.style_randomize),
            CreateImageStyle(styleNameRes = Resources2.Strings.pop_art, styleImgRes = Resources2.Mipmap.style_popart),
            CreateImageStyle(styleNameRes = Resources2.Strings.claymation, styleImgRes = Resources2.Mipmap.style_claymation),
            CreateImageStyle(styleNameRes = Resources2.Strings.anime, styleImgRes = Resources2.Mipmap.style_anime),
            CreateImageStyle(styleNameRes = Resources2.Strings.steampunk, styleImgRes = Resources2.Mipmap.style_steampunk),
            CreateImageStyle(styleNameRes = Resources2.Strings.cinematic, styleImgRes = Resources2.Mipmap.style_cinematic),
            CreateImageStyle(styleNameRes = Resources2.Strings.cyberpunk, styleImgRes = Resources2.Mipmap.style_cyberpunk),
            CreateImageStyle(styleNameRes = Resources2.Strings.watercolor, styleImgRes = Resources2.Mipmap.style_watercolor),
            CreateImageStyle(styleNameRes = Resources2.Strings.isometric, styleImgRes = Resources2.Mipmap.style_isometric),
            CreateImageStyle(styleNameRes = Resources2.Strings.vintage, styleImgRes = Resources2.Mipmap.style_vintage),
            CreateImageStyle(styleNameRes = Resources2.Strings.cartoon, styleImgRes = Resources2.Mipmap.style_cartoon),
            CreateImageStyle(styleNameRes = Resources2.Strings._3d_model, styleImgRes = Resources2.Mipmap.style_3d_model),
            CreateImageStyle(styleNameRes = Resources2.Strings.illustration, styleImgRes = Resources2.Mipmap.style_illustration),
            CreateImageStyle(styleNameRes = Resources2.Strings.psychedelic, styleImgRes = Resources2.Mipmap.style_psychedelic),
        )
    }

    /**
     * data returns the same mutable list that backs the rows, not a copy, so changes made through
     * it show up only after the adapter is notified.
     */
    val data get() = items
    /**
     * first throws NoSuchElementException when no entry has isSelected set, so this must only be
     * read while some style is selected.
     */
    val selectedStyleName get() = MateAiApp.instance.getString(items.first { it.isSelected }.styleNameRes)

    inner class ImageStyleViewHolder(val binding: ItemImageStyleBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        // Clearing every flag before setting the tapped one keeps the single-selection rule; the
        // full redraw is needed because both the old and the new selected rows change their look.
        private fun selectItem(adapter: ImageStyleAdapter, style: CreateImageStyle, view: View?) {
            for (item in adapter.items) {
                item.isSelected = false
            }
            style.isSelected = true
            adapter.notifyDataSetChanged()
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageStyleViewHolder {
        val binding = ItemImageStyleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageStyleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageStyleViewHolder, position: Int) {
        val item = items[position]
        holder.binding.run {
            // Only entries with a preview image set one here; the first entry has none.
            item.styleImgRes?.let { ivStyle.setImageResource(it) }
            tvStyle.setText(item.styleNameRes)
            ivSelected.visibility = if (item.isSelected) View.VISIBLE else View.GONE
            // The default panel is shown only for entries whose isDefault flag is set.
            clDefault.visibility = if (item.isDefault) View.VISIBLE else View.GONE
            // The default icon switches between two images depending on whether that entry is
            // currently selected.
            ivDefault.setImageResource(if (item.isSelected) Resources2.Mipmap.style_ic_no_end else Resources2.Mipmap.style_ic_no_def)
            // The listener is set again on every bind so that it captures the item now shown by
            // this recycled holder.
            root.setOnClickListener { v -> selectItem(this@ImageStyleAdapter, item, v) }
        }
    }
}
