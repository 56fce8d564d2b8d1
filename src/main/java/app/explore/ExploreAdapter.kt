/*
 * Shows a mixed list of header, ad and content rows in a RecyclerView by mapping each HomeItem
 * subtype to a view type and inflating the matching binding for it. The adapter owns its row list.
 * setData replaces the list, addItem appends content rows and removeItem drops one row, each
 * followed by the matching notify call. Ad rows load lazily: the first bind of an idle ad row
 * marks it loading and asks the host through onLoadAdAt to fetch, and a later bind shows the ad
 * once the row holds a success state. Clicks go out through nullable callbacks and do nothing
 * while those are unset.
 */
package app.explore

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.veldavia.mateai.ad.AdLoadState
import com.veldavia.mateai.bean.ai.FunctionItem
import com.veldavia.mateai.databinding.ItemExploreAdBinding
import com.veldavia.mateai.databinding.ItemExploreHeaderBinding
import com.veldavia.mateai.databinding.ItemExploreTemplateBinding
import com.bumptech.glide.Glide

@SuppressLint("NotifyDataSetChanged")
class ExploreAdapter : RecyclerView.Adapter<ViewHolder>() {
    /**
     * These constants link getItemViewType to onCreateViewHolder, and any other value passed to
     * onCreateViewHolder throws IllegalArgumentException.
     */
    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_AD = 1
        const val VIEW_TYPE_TEMPLATE = 2

    }

    /**
     * getItems hands out this same instance, so changes made through it skip the adapter's notify
     * calls.
     */
    private val items = ArrayList<HomeItem>()
    /**
     * Receives the adapter position of an ad row that has just moved from idle to loading.
     */
    var onLoadAdAt:((position:Int)->Unit)? = null
    var onHeaderClick: (()->Unit)? = null
    var onItemClick: ((item: FunctionItem) -> Unit)? = null
    var onCollectClick: ((item: FunctionItem, position:Int) -> Unit)? = null

    inner class HeaderViewHolder(val binding: ItemExploreHeaderBinding) : ViewHolder(binding.root)

    inner class TemplateViewHolder(val binding: ItemExploreTemplateBinding) : ViewHolder(binding.root)

    inner class AdViewHolder(val binding: ItemExploreAdBinding) : ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> HeaderViewHolder(
                ItemExploreHeaderBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            VIEW_TYPE_TEMPLATE -> {
                TemplateViewHolder(
                    ItemExploreTemplateBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
            VIEW_TYPE_AD ->  AdViewHolder(ItemExploreAdBinding.inflate(inflater, parent, false))
            else -> throw IllegalArgumentException("viewType is not correct")
        }
    }


    /**
     * The when has no else branch, so it compiles only while these three cases cover every
     * HomeItem subtype.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is HomeItem.ContentRow -> VIEW_TYPE_TEMPLATE
            is HomeItem.AdRow -> VIEW_TYPE_AD
            is HomeItem.BannerRow -> VIEW_TYPE_HEADER
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Each holder class comes from one view type, so the row at this position has the subtype that
     * the bind method checks for.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                bindHeaderHolder(holder, position)
            }
            is TemplateViewHolder -> {
                bindTemplateHolder(holder, position)
            }
            is AdViewHolder -> {
               bindAdHolder(holder,position)
            }
        }
    }

    /**
     * A row in any other state leaves the ad view untouched.
     */
    fun bindAdHolder(
        holder: AdViewHolder,
        position: Int
    ) {
       if(items[position] is  HomeItem.AdRow){
           when(val status = (items[position] as HomeItem.AdRow).status){
               is AdLoadState.IdleState->{
                   //加載
                   holder.binding.loadingArea.visibility = View.VISIBLE
                   // The row is set to loading before the callback runs, so a bind that happens
                   // during the callback finds it loading and does not request a second load. No
                   // notify call follows, because the view already shows the loading area.
                   items[position]= HomeItem.AdRow(AdLoadState.LoadingState)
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

    private fun bindTemplateHolder(
        holder: TemplateViewHolder,
        position: Int
    ) {
        if(items[position] !is  HomeItem.ContentRow){
            return
        }
        // A ContentRow with a null functionItem binds nothing.
        val item = (items[position] as HomeItem.ContentRow).functionItem?:return
        holder.binding.tvTemplateName.text = item.name
        holder.binding.tvDesc.text = item.resume
        holder.binding.ivCollect.isSelected = item.isCollected

        // Listeners are set again on every bind, which replaces those left on a recycled view from
        // an earlier row.
        holder.binding.ivCollect.setOnClickListener {
            // Passes the holder's current position, which rows removed above it since the bind have moved.
            onCollectClick?.invoke(item, holder.bindingAdapterPosition)
        }
        holder.binding.root.setOnClickListener {
            onItemClick?.invoke(item)
        }
        // Glide loads the image URL into the icon, and the request is tied to the row view's
        // context.
        Glide
            .with(holder.binding.root.context)
            .load(item.img_url)
            .into(holder.binding.ivIcon)
    }

    /**
     * Header rows carry no data, so binding only attaches the click callback.
     */
    private fun bindHeaderHolder(holder: HeaderViewHolder, position: Int) {
        holder.binding.root.setOnClickListener {
            onHeaderClick?.invoke()
        }
    }

    /**
     * indexOf and remove both act on the first row equal to the argument, so they hit the same
     * index. A row that is not in the list is ignored.
     */
    fun removeItem(item: HomeItem.ContentRow) {
        val index = items.indexOf(item)
        if (index != -1) {
            items.remove(item)
            notifyItemRemoved(index)
        }
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the argument list are
     * not shown.
     */
    fun setData(list: List<HomeItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
    fun addItem(item: FunctionItem){
        items.add(HomeItem.ContentRow(item))
        // The new row is always last. For example, after adding to 5 rows the size is 6 and index
        // 5 is notified.
        notifyItemInserted(items.size-1)
    }
    fun getItems(): ArrayList<HomeItem> {
       return items
    }
}
