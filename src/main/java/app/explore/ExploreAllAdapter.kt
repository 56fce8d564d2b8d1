/*
 * Shows a list of title, content and ad rows in a RecyclerView, with the view type chosen by the
 * ExploreItem subtype of each row. Title and content holders bind their own data. Ad rows are
 * bound by the adapter, which marks an idle ad row loading and asks the host through onLoadAdAt to
 * fetch, then shows the ad once the row holds a success state. setData replaces the whole list
 * with a full refresh, and getItems exposes that same list without notifying. Clicks go out
 * through nullable callbacks that do nothing while unset.
 */
package app.explore

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldavia.mateai.ad.AdLoadState
import com.veldavia.mateai.bean.ai.FunctionItem
import com.veldavia.mateai.databinding.ItemExploreAdBinding
import com.veldavia.mateai.databinding.ItemExploreTemplateBinding
import com.veldavia.mateai.databinding.ItemExploreTitleBinding
import com.veldavia.mateai.utils.kt.setTextViewStyles
import com.bumptech.glide.Glide

@SuppressLint("NotifyDataSetChanged")
class ExploreAllAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = arrayListOf<ExploreItem>()
    /**
     * These view type ids are instance properties rather than constants, and any id not listed
     * here makes onCreateViewHolder throw.
     */
    val titleViewType = 1
    val templateViewType = 2
    val adViewType = 3

    var onItemClick:((FunctionItem)->Unit)? = null
    var onCollectClick:((FunctionItem,Int)->Unit)? = null
    /**
     * Receives the position of an ad row that has just moved from idle to loading.
     */
    var onLoadAdAt: ((Int) -> Unit)? = null

    inner class ExploreAllTitleViewHolder(val binding: ItemExploreTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindTitle(item: ExploreItem.TitleItem) {
            binding.tvClassName.text = item.title
            // Styles the title with two fixed ARGB colours, and this is applied again on every
            // bind.
            binding.tvClassName.setTextViewStyles(
                Color.parseColor("#FF7183FF"), Color.parseColor("#FF6F50EA")
            )
        }
    }

    inner class ExploreAllTemplateViewHolder(val binding: ItemExploreTemplateBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The collect lambda captures the position passed in at bind time rather than reading
         * bindingAdapterPosition when clicked.
         */
        fun bindTemplate(data: ExploreItem.ContentItem, position: Int){
            val item = data.data
            binding.tvTemplateName.text = item.name
            binding.tvDesc.text = item.resume
            binding.ivCollect.isSelected = item.isCollected

            Glide.with(binding.ivIcon.context)
                .load(item.img_url)
                .into(binding.ivIcon)
            binding.ivCollect.setOnClickListener {
                onCollectClick?.invoke(item,position)
            }
            binding.root.setOnClickListener {
                onItemClick?.invoke(item)
            }
        }

    }
    /**
     * The holder is nested but not inner, so it has no access to the adapter, and the adapter's
     * bindAdHolder fills it in.
     */
    class ExploreAllAdViewHolder(val binding: ItemExploreAdBinding) :
        RecyclerView.ViewHolder(binding.root){
            
        }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            titleViewType -> {
                ExploreAllTitleViewHolder(
                    ItemExploreTitleBinding.inflate(
                        inflater, parent, false
                    )
                )
            }
            templateViewType -> {
                ExploreAllTemplateViewHolder(
                    ItemExploreTemplateBinding.inflate(
                        inflater, parent, false
                    )
                )
            }
            adViewType -> {
                ExploreAllAdViewHolder(
                    ItemExploreAdBinding.inflate(
                        inflater, parent, false
                    )
                )
            }
            else -> throw IllegalArgumentException("viewType is not correct")
        }
    }



    /**
     * Copies the elements into the adapter's own list, so later changes to the argument are not
     * shown.
     */
    fun setData(list: ArrayList<ExploreItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The when has no else branch, so it compiles only while these three cases cover every
     * ExploreItem subtype.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ExploreItem.TitleItem -> titleViewType
            is ExploreItem.ContentItem -> templateViewType
            is ExploreItem.AdItem -> adViewType
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The casts rely on getItemViewType having chosen the holder from the same row, and a mismatch
     * would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is ExploreAllTitleViewHolder->holder.bindTitle(items[position] as ExploreItem.TitleItem)
            is ExploreAllTemplateViewHolder -> holder.bindTemplate(items[position] as ExploreItem.ContentItem,position)
            is ExploreAllAdViewHolder -> bindAdHolder(holder,position)
        }
    }

    /**
     * The as? cast gives null for a non-ad row, and because let runs even on null, the status
     * becomes null and falls through to the empty else branch.
     */
    private fun bindAdHolder(
        holder: ExploreAllAdViewHolder,
        position: Int
    ) {
        (items[position] as?  ExploreItem.AdItem).let{ adItem->
            when(val status = adItem?.status){
                is AdLoadState.IdleState->{
                    //加載
                    holder.binding.loadingArea.visibility = View.VISIBLE
                    // The row is set to loading before the callback runs, so a rebind during the
                    // callback does not request a second load.
                    items[position]= ExploreItem.AdItem(AdLoadState.LoadingState)
                    onLoadAdAt?.invoke(position)
                }
                is AdLoadState.LoadingState ->{
                    holder.binding.loadingArea.visibility = View.VISIBLE
                }
                is AdLoadState.SuccessState->{
                    holder.binding.loadingArea.visibility = View.GONE
                    holder.binding.adTemplate.setNativeAd(status.ad)
                }
                else -> {}
            }
        }

    }
    /**
     * Returns the live backing list rather than a copy.
     */
    fun getItems(): ArrayList<ExploreItem> {
        return items
    }
}
