/*
 * Shows FunctionClass entries as selectable labels in a RecyclerView and reports taps to one
 * optional callback. replaceData swaps in a whole new list and redraws every row, and each bound
 * row takes its title and selected state from its entry.
 */
package app.explore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldavia.mateai.bean.ai.FunctionClass
import com.veldavia.mateai.databinding.ItemExploreClassBinding

class ExploreClassAdapter : RecyclerView.Adapter<ExploreClassAdapter.ExploreClassViewHolder>() {

    val data = arrayListOf<FunctionClass>()

    private var onItemClickListener: ((FunctionClass, Int) -> Unit)? = null

    /**
     * Copies the elements into data, so later changes to the caller's list are not seen.
     */
    fun replaceData(data: List<FunctionClass>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    class ExploreClassViewHolder(val binding: ItemExploreClassBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExploreClassViewHolder {
        val binding = ItemExploreClassBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ExploreClassViewHolder(binding)
    }

    fun setOnItemClickListener(listener: ((FunctionClass, Int) -> Unit)?) {
        this.onItemClickListener = listener
    }

    fun getOnItemClickListener(): ((FunctionClass, Int) -> Unit)? {
        return onItemClickListener
    }

    private fun dispatchItemClick(fc: FunctionClass, position: Int, view: View) {
        onItemClickListener?.invoke(fc, position)
    }

    override fun onBindViewHolder(holder: ExploreClassViewHolder, position: Int) {
        val fc = data[position]

        with(holder.binding) {
            tvClassName.text = fc.title
            tvClassName.isSelected = fc.isSelected

            // Passes the entry and the position captured at bind time; the clicked view is not
            // forwarded to the listener.
            root.setOnClickListener {
                dispatchItemClick(fc, position, it)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
