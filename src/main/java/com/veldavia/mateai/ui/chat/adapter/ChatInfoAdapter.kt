/*
 * Shows the chat as a list of ChatState rows, choosing each row's layout from the state's kind and
 * binding it with view binding in convert. Taps on a row go to the ChatCallback in callback;
 * copying is the one action the adapter handles itself. The chat screen changes rows in place
 * (streamed answer text, the speech and expand flags) and then calls the update methods, which
 * refresh only the changed positions, shifted by the header count. The assistant icon and name
 * apply to every answer row, so setting them rebinds the whole list.
 */
package com.veldavia.mateai.ui.chat.adapter

import android.util.Patterns
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import app.ai.state.ChatCallback
import app.ai.state.ChatState
import com.veldavia.mateai.R
import com.veldavia.mateai.databinding.ItemMessageAnalyseFileBinding
import com.veldavia.mateai.databinding.ItemMessageExpandBinding
import com.veldavia.mateai.databinding.ItemMessageReceiveBinding
import com.veldavia.mateai.databinding.ItemMessageSendBinding
import com.veldavia.mateai.databinding.ItemMessageText2imgBinding
import com.veldavia.mateai.databinding.ItemMessageTipBinding
import com.veldavia.mateai.databinding.ItemMessageVisualInputBinding
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 聊天消息列表：one row layout per ChatState kind.
 */
class ChatInfoAdapter : BaseQuickAdapter<ChatState, BaseViewHolder>(0) {

    /**
     * Receives row taps. While it is null, every button does nothing, because each call goes
     * through ?.
     */
    var callback: ChatCallback? = null

    /**
     * 0 means no icon has been given, so answer rows keep the image from their layout.
     */
    @DrawableRes
    private var assistantIcon = 0
    /**
     * Null keeps the label text from the layout.
     */
    private var assistantName: String? = null

    /**
     * The layout resource id serves as the view type, so the view holder can inflate it directly.
     * The when has no else branch, so a new ChatState kind needs a layout here and a branch in
     * convert.
     */
    override fun getDefItemViewType(position: Int): Int = when (data[position]) {
        is ChatState.Message.Question -> R.layout.item_message_send
        is ChatState.Message.Answer -> R.layout.item_message_receive
        is ChatState.LoadState -> R.layout.item_message_tip
        is ChatState.Expand -> R.layout.item_message_expand
        is ChatState.CreateImage -> R.layout.item_message_text2img
        is ChatState.AnalyseFile -> R.layout.item_message_analyse_file
        is ChatState.VisualInput -> R.layout.item_message_visual_input
    }

    /**
     * createBaseViewHolder inflates viewType as a layout id, which is why getDefItemViewType
     * returns layouts.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(parent, viewType)

    /**
     * Rows are recycled, so each branch sets every view it uses, visibility included; a view left
     * unset would keep the state of the row bound before.
     */
    override fun convert(holder: BaseViewHolder, item: ChatState) {
        when (item) {
            is ChatState.Message.Question -> ItemMessageSendBinding.bind(holder.itemView).run {
                tvSend.text = item.content
                clAskAgain.setOnClickListener { callback?.onEditClick(item.content) }
                clCopy.setOnClickListener { copy(item.content) }
                clSaveAsTemplate.setOnClickListener { callback?.onSaveClick(item.content) }
                clShare.setOnClickListener { callback?.onShareClick(item.content) }
            }

            is ChatState.Message.Answer -> ItemMessageReceiveBinding.bind(holder.itemView).run {
                // Set only for a non-zero icon; otherwise the row keeps what its layout gives it.
                if (assistantIcon != 0) ivReceive.setImageResource(assistantIcon)
                assistantName?.let { tvLabelMateAi.text = it }
                tvReasoning.isVisible = item.reasonContent.isNotEmpty()
                tvReasoning.text = item.reasonContent
                tvReceive.text = item.content
                tvReceive.setOnClickListener {
                    // On a tap, the first web URL found in the answer text goes to onLinkClick.
                    // Text with no URL does nothing.
                    val matcher = Patterns.WEB_URL.matcher(item.content)
                    if (matcher.find()) callback?.onLinkClick(matcher.group())
                }
                // The tools show once the answer has finished streaming.
                layoutFunc.isVisible = item.isCompleted
                // The label offers to stop while isSpeeching is true and to start otherwise.
                // resetSpeechState clears the flag on every answer.
                tvVoice.setText(if (item.isSpeeching) R.string.speech_stop else R.string.speech_start)
                clCopy.setOnClickListener { copy(item.content) }
                clShare.setOnClickListener { callback?.onShareClick(item.content) }
                clVoice.setOnClickListener { callback?.onSpeechClick(item) }
                clReport.setOnClickListener { callback?.onFeedbackClick() }
            }

            is ChatState.LoadState -> ItemMessageTipBinding.bind(holder.itemView).run {
                // Each of the five named LoadState kinds shows only its own view. Normal and
                // Greeting share the tip text view; any other kind shows none of the four.
                clTip.isVisible = item is ChatState.LoadState.Normal || item is ChatState.LoadState.Greeting
                ivLoading.isVisible = item is ChatState.LoadState.Loading
                tvLookAd.isVisible = item is ChatState.LoadState.LookAdToGetUse
                cllFreeQuotaExhausted.isVisible = item is ChatState.LoadState.Exhausted
                when (item) {
                    is ChatState.LoadState.Normal -> tvTip.text = item.tip
                    is ChatState.LoadState.Greeting -> tvTip.text = item.text
                    else -> {}
                }
                tvLookAd.setOnClickListener { callback?.onLookAdToGetFreeClick() }
                cllFreeQuotaExhausted.setOnClickListener { callback?.onUnlimitedUseClick() }
            }

            is ChatState.Expand -> ItemMessageExpandBinding.bind(holder.itemView).run {
                // The label names the action a tap would take, and the tap asks for the opposite
                // state. The row's own flag changes only through collapse or onExpanded.
                tvTip.setText(if (item.isExpand) R.string.collapse_history else R.string.expand_history)
                root.setOnClickListener { callback?.onExpandClick(!item.isExpand) }
            }

            is ChatState.CreateImage -> ItemMessageText2imgBinding.bind(holder.itemView).run {
                // Glide ties the load to the image view, so a load still pending from a recycled
                // row is replaced by this one.
                Glide.with(ivShareImage).load(item.imgUrl).into(ivShareImage)
                ivShareImage.setOnClickListener { callback?.onImageClick(ivShareImage, item.imgUrl) }
                ivDownload.setOnClickListener { callback?.onSaveImageClick(item.imgUrl) }
                ivShare.setOnClickListener { callback?.onShareImageClick(item.imgUrl) }
                // Regenerate passes the prompt stored on the row, not the image.
                ivRegenerate.setOnClickListener { callback?.onText2ImgRegenerateClick(item.prompt) }
            }

            is ChatState.AnalyseFile -> ItemMessageAnalyseFileBinding.bind(holder.itemView).run {
                tvFileName.text = item.fileName
            }

            is ChatState.VisualInput -> ItemMessageVisualInputBinding.bind(holder.itemView).run {
                Glide.with(ivPhoto).load(item.photoPath).into(ivPhoto)
                tvContent.text = item.userInput
            }
        }
    }

    /**
     * Copies through ClipboardUtils and confirms with a short toast; the callback is not told.
     */
    private fun copy(text: String) {
        ClipboardUtils.copyText(text)
        ToastUtils.showShort(R.string.copy_success)
    }

    fun addItem(item: ChatState) {
        // Appends the item at the end of the list; addData notifies the insertion itself.
        addData(item)
    }

    fun removeLoading() {
        // filter collects every matching index before any removal, and the indices run from last
        // to first. Each removeAt therefore leaves the remaining indices valid. For example,
        // loading rows at 2 and 5 are removed as 5, then 2; the other order would shift the second
        // row to 4.
        data.indices.reversed().filter { LoadingMsgPredicate(data[it]) }.forEach { removeAt(it) }
    }

    /**
     * Removes the watch-ad and quota-exhausted rows.
     */
    fun removeUnlockTips() {
        // Removes rows last to first, as removeLoading does, for rows matched by
        // ExhaustedMsgPredicate and the watch-ad rows.
        data.indices.reversed()
            .filter { ExhaustedMsgPredicate(data[it]) || data[it] is ChatState.LoadState.LookAdToGetUse }
            .forEach { removeAt(it) }
    }

    /**
     * Replaces the text of the last answer with the streamed text so far.
     */
    fun updateLast(content: String, reasonContent: String) {
        // Does nothing unless the last row is an Answer, so text arriving after another row has
        // been appended is not shown.
        val last = data.lastOrNull() as? ChatState.Message.Answer ?: return
        last.content = content
        last.reasonContent = reasonContent
        // The row is changed in place and only its position is refreshed. Adapter positions count
        // the header views, hence headerLayoutCount.
        notifyItemChanged(data.lastIndex + headerLayoutCount)
    }

    /**
     * Brings the finished answer with its tools into view.
     */
    fun finishStreaming() {
        // Scrolls to the adapter's last position, so the newly visible tools of the answer come
        // into view.
        recyclerView.scrollToPosition(itemCount - 1)
    }

    fun updateItem(item: ChatState) {
        // indexOf compares with equals, so the first row equal to item is refreshed. An item not
        // in the list is ignored.
        val index = data.indexOf(item)
        if (index >= 0) notifyItemChanged(index + headerLayoutCount)
    }

    fun resetSpeechState() {
        // Clears the flag on every answer and rebinds all rows, so every voice label goes back to
        // start.
        data.forEach { if (it is ChatState.Message.Answer) it.isSpeeching = false }
        notifyDataSetChanged()
    }

    fun setAssistantInfo(@DrawableRes icon: Int, name: String) {
        // Rebinds every row, because each answer row reads these two fields in convert.
        assistantIcon = icon
        assistantName = name
        notifyDataSetChanged()
    }

    fun collapse() {
        // Clears the flag on every Expand row and refreshes each one, so the label offers to
        // expand again.
        data.filterIsInstance<ChatState.Expand>().forEach {
            it.isExpand = false
            updateItem(it)
        }
    }

    fun onExpanded() {
        // Sets the flag on every Expand row and refreshes it, so the label offers to collapse.
        data.filterIsInstance<ChatState.Expand>().forEach {
            it.isExpand = true
            updateItem(it)
        }
    }

    fun onExpandLayoutDone() {
        // Scrolls to the adapter's last position, as finishStreaming does.
        recyclerView.scrollToPosition(itemCount - 1)
    }
}
