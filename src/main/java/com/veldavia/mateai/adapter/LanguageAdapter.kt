/*
 * Lists every LANGUAGE entry and marks the one matching the app's current language. That language
 * is the applied app language if one is set, otherwise the system language, compared by language
 * code only. Tapping a row moves the mark to it, redraws all rows and reports the chosen LANGUAGE
 * to the optional listener.
 */
package com.veldavia.mateai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.annotation.SuppressLint
import com.veldavia.mateai.constant.LANGUAGE
import com.veldavia.mateai.databinding.ItemLanguageBinding
import com.blankj.utilcode.util.LanguageUtils

@SuppressLint("NotifyDataSetChanged")
class LanguageAdapter : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    val items = LANGUAGE.entries
        .map { LanguageItem(it, false) }
        .toMutableList()
        .apply {
            val locale = if (LanguageUtils.isAppliedLanguage()) {
                LanguageUtils.getAppliedLanguage()
            } else {
                LanguageUtils.getSystemLanguage()
            }
            // Only the first entry whose language code equals the locale's is marked; if none
            // matches, the list starts with nothing selected.
            firstOrNull { it.language.language == locale.language }?.isSelected = true
        }
    /**
     * Called with the tapped language after the rows are redrawn; a null listener means taps only
     * change the mark.
     */
    var listener: ((language: LANGUAGE) -> Unit)? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = items[position]
        holder.binding.run {
            tvLanguage.text = item.language.description
            // Both the row and the check icon use their selected state, so the selected look comes
            // from their drawable states.
            root.isSelected = item.isSelected
            ivChecked.isSelected = item.isSelected
            root.setOnClickListener { v -> selectLanguage(this@LanguageAdapter, item, v) }
        }
    }

    companion object {
        private fun selectLanguage(adapter: LanguageAdapter, item: LanguageItem, view: View?) {
            // map is used only for its side effect: every item is reset, and only items equal to
            // the tapped language stay selected.
            adapter.items.map { it.isSelected = it.language == item.language }
            adapter.notifyDataSetChanged()
            // This fires on every tap, including a tap on a language that is already selected.
            adapter.listener?.invoke(item.language)
        }
    }

    inner class LanguageViewHolder(val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root)
}
