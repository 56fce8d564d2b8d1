/*
 * Moves and removes items in a BaseQuickAdapter's data list as an ItemTouchHelper reports drags
 * and swipes, then notifies the adapter and passes events on to optional drag and swipe listeners.
 * Construction builds an ItemDragAndSwipeCallback around this helper and an ItemTouchHelper around
 * that callback, and attachToRecyclerView connects it to a list. For each bound holder,
 * bindDragHandle tags the handle view with its holder and installs a long-click or touch listener,
 * and that listener reads the tag back to start a drag. Adapter positions become data indexes by
 * skipping one header row, and they are range-checked before any list change.
 */
package app.draggable

import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import listener.DraggableModule
import listener.OnItemDragListener
import listener.OnItemSwipeListener
import quickadapter.R
import java.util.Collections

/**
 * Drag and swipe support for the items of a [BaseQuickAdapter].
 */
open class ItemDragAndSwipeHelper(val adapter: BaseQuickAdapter<*, *>) : DraggableModule {

    private lateinit var itemTouchHelper: ItemTouchHelper
    private lateinit var itemTouchHelperCallback: ItemDragAndSwipeCallback
    /**
     * After setLongPressDragEnabled exactly one of these two is non-null: the long-click listener
     * in long-press mode, the touch listener otherwise; the setters below can replace either.
     */
    private var onItemTouchListener: View.OnTouchListener? = null
    private var onItemLongClickListener: View.OnLongClickListener? = null

    private var onItemDragListener: OnItemDragListener? = null
    private var onItemSwipeListener: OnItemSwipeListener? = null

    private var dragEnabled = false
    private var swipeEnabled = false
    private var longPressDragEnabled: Boolean
    private var dragHandleId = 0
    open fun hasDragHandle(): Boolean {
        return dragHandleId != 0
    }

    /**
     * Reads the holder from the support tag, which bindDragHandle sets. It returns true even when
     * drag is off, so the long click is consumed either way.
     */
    fun handleLongClick(view: View): Boolean {
        if (dragEnabled) {
            itemTouchHelper?.startDrag(view.getTag(R.id.BaseQuickAdapter_viewholder_support) as RecyclerView.ViewHolder)
        }
        return true
    }

    /**
     * Only an ACTION_DOWN outside long-press mode returns true, even with drag disabled, and only
     * that event can start a drag.
     */
    private fun handleTouch(view: View, event: MotionEvent): Boolean {
        var result = false
        if (event.action == MotionEvent.ACTION_DOWN && !isLongPressDragEnabled()) {
            if (dragEnabled) {
                itemTouchHelper?.startDrag(view.getTag(R.id.BaseQuickAdapter_viewholder_support) as RecyclerView.ViewHolder)
            }
            result = true
        }
        return result
    }

    open fun isLongPressDragEnabled(): Boolean {
        return longPressDragEnabled
    }

    open fun onItemDragStart(viewHolder: RecyclerView.ViewHolder) {
        if (onItemDragListener != null)
            onItemDragListener!!.onItemDragStart(viewHolder, getPosition(viewHolder))
    }

    /**
     * Shifts the item one step at a time so the items in between keep their order: from 1 to 3
     * swaps (1,2) then (2,3), turning [a,b,c,d] into [a,c,d,b]. The listener is told even when
     * nothing moved.
     */
    open fun onItemMove(source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) {
        val from = getPosition(source)
        val to = getPosition(target)
        if (isValidPosition(from) && isValidPosition(to)) {
            if (from < to) {
                for (index in from until to) {
                    Collections.swap(adapter.data, index, index + 1)
                }
            } else {
                // Moving up, from 3 to 1 swaps (3,2) then (2,1), turning [a,b,c,d] into [a,d,b,c].
                for (index in from downTo to + 1) {
                    Collections.swap(adapter.data, index, index - 1)
                }
            }

            // Uses raw adapter positions, which include any header, not the data indexes above.
            adapter.notifyItemMoved(source.adapterPosition, target.adapterPosition)
        }

        if (onItemDragListener != null) onItemDragListener!!.onItemDragMove(source, from, target, to)
    }

    open fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder) {
        if (onItemDragListener != null)
            onItemDragListener!!.onItemDragEnd(viewHolder, getPosition(viewHolder))
    }

    /**
     * Swipe events reach the listener only while swipe is enabled, whereas drag events fire
     * whenever a drag listener is set.
     */
    open fun onSwipeClear(viewHolder: RecyclerView.ViewHolder) {
        if (swipeEnabled && onItemSwipeListener != null) onItemSwipeListener!!.onItemSwipeClear(
            viewHolder,
            getPosition(viewHolder)
        )
    }

    open fun onSwipeStart(viewHolder: RecyclerView.ViewHolder) {
        if (swipeEnabled && onItemSwipeListener != null)
            onItemSwipeListener!!.onItemSwipeStart(viewHolder, getPosition(viewHolder))
    }

    /**
     * Removes by data index but notifies with the raw adapter position; the listener gets the
     * index the item had before removal.
     */
    open fun onSwiped(viewHolder: RecyclerView.ViewHolder) {
        val pos = getPosition(viewHolder)
        if (isValidPosition(pos)) {
            adapter.data.removeAt(pos)
            adapter.notifyItemRemoved(viewHolder.adapterPosition)
            if (swipeEnabled && onItemSwipeListener != null) {
                onItemSwipeListener!!.onItemSwiped(viewHolder, pos)
            }
        }
    }

    open fun onSwipeDraw(canvas: Canvas?, viewHolder: RecyclerView.ViewHolder?, dX: Float, dY: Float, isCurrentlyActive: Boolean) {
        if (swipeEnabled && onItemSwipeListener != null) {
            onItemSwipeListener!!.onItemSwipeDraw(canvas, viewHolder, dX, dY, isCurrentlyActive)
        }
    }

    /**
     * With a header, adapter position 3 maps to data index 2, and the header itself maps to -1,
     * which isValidPosition rejects.
     */
    fun getPosition(viewHolder: RecyclerView.ViewHolder): Int {
        var position = viewHolder.adapterPosition
        if (adapter.hasHeaderLayout()) {
            position -= 1
        }
        return position
    }

    fun setDragEnabled(enabled: Boolean) {
        dragEnabled = enabled
    }

    /**
     * Holders already bound keep the listener bindDragHandle gave them until they are bound again.
     */
    open fun setLongPressDragEnabled(enabled: Boolean) {
        longPressDragEnabled = enabled
        if (longPressDragEnabled) {
            onItemTouchListener = null
            onItemLongClickListener = View.OnLongClickListener { view -> handleLongClick(view) }
        } else {
            onItemTouchListener = View.OnTouchListener { view, event -> handleTouch(view, event) }
            onItemLongClickListener = null
        }
    }

    fun setItemTouchHelper(itemTouchHelp: ItemTouchHelper) {
        itemTouchHelper = itemTouchHelp
    }

    fun setItemTouchHelperCallback(itemTouchCallback: ItemDragAndSwipeCallback) {
        itemTouchHelperCallback = itemTouchCallback
    }

    override fun setOnItemDragListener(onItemDragListener: OnItemDragListener?) {
        this.onItemDragListener = onItemDragListener
    }

    override fun setOnItemSwipeListener(onItemSwipeListener: OnItemSwipeListener?) {
        this.onItemSwipeListener = onItemSwipeListener
    }

    fun setItemDragListener(listener: OnItemDragListener?) {
        this.onItemDragListener = listener
    }

    fun setItemSwipeListener(listener: OnItemSwipeListener?) {
        this.onItemSwipeListener = listener
    }

    fun setOnItemLongClickListener(onItemLongClickListener: View.OnLongClickListener?) {
        this.onItemLongClickListener = onItemLongClickListener
    }

    fun setOnItemTouchListener(onItemTouchListener: View.OnTouchListener?) {
        this.onItemTouchListener = onItemTouchListener
    }

    fun setSwipeEnabled(enabled: Boolean) {
        swipeEnabled = enabled
    }

    fun setDragHandleId(resId: Int) {
        dragHandleId = resId
    }

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    fun getItemTouchHelper(): ItemTouchHelper {
        return itemTouchHelper
    }

    fun getItemTouchHelperCallback(): ItemDragAndSwipeCallback {
        return itemTouchHelperCallback
    }

    fun getOnItemDragListener(): OnItemDragListener? {
        return onItemDragListener
    }

    fun getOnItemSwipeListener(): OnItemSwipeListener? {
        return onItemSwipeListener
    }

    fun getOnItemLongClickListener(): View.OnLongClickListener? {
        return onItemLongClickListener
    }

    fun getOnItemTouchListener(): View.OnTouchListener? {
        return onItemTouchListener
    }

    fun getDragHandleId(): Int {
        return dragHandleId
    }

    /**
     * The property has no initializer, so it must be set here. Assigning the field directly builds
     * neither touch nor long-click listener, so setLongPressDragEnabled then builds the one for
     * the default long-press mode.
     */
    init {
        initItemTouchHelper()
        longPressDragEnabled = true
        setLongPressDragEnabled(true)
    }

    /**
     * The callback must exist first because the ItemTouchHelper takes it in its constructor.
     */
    private fun initItemTouchHelper() {
        setItemTouchHelperCallback(ItemDragAndSwipeCallback(this))
        setItemTouchHelper(ItemTouchHelper(itemTouchHelperCallback))
    }

    /**
     * Accepts 0 through size-1; for an empty list the range is empty, so every position fails.
     */
    fun isValidPosition(position: Int): Boolean {
        return position in 0..(adapter.data.size - 1)
    }

    /**
     * Does nothing unless drag is enabled and the handle id is set and found in the item view;
     * then attaches the listener for the current mode.
     */
    fun bindDragHandle(helper: BaseViewHolder) {
        if (dragEnabled && hasDragHandle()) {
            val dragHandle = helper.itemView.findViewById<View>(dragHandleId)
            if (dragHandle != null) {
                dragHandle.setTag(R.id.BaseQuickAdapter_viewholder_support, helper)
                if (isLongPressDragEnabled()) {
                    dragHandle.setOnLongClickListener(onItemLongClickListener)
                } else {
                    dragHandle.setOnTouchListener(onItemTouchListener)
                }
            }
        }
    }

    val isDragEnabled: Boolean
        get() = dragEnabled

    val isSwipeEnabled: Boolean
        get() = swipeEnabled

    companion object Defaults {
        const val DEFAULT_DRAG_FLAGS = 0
    }
}
