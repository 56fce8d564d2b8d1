/*
 * Bottom sheet that lists every OcrModel value as a row; tapping a row passes that model to
 * onModelSelected and closes the sheet. The rows come straight from the enum, in declaration
 * order, through a quick adapter that only sets each row's text to modelName.
 */
package com.veldavia.mateai.dialog

import android.view.Gravity
import android.view.WindowManager
import com.veldavia.mateai.R
import com.veldavia.mateai.base.BaseDialogFragment
import com.veldavia.mateai.databinding.DialogSelectOcrModelBinding
import com.veldavia.mateai.databinding.ItemOcrModelBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Bottom list of the recognition scripts; a tap hands the model to onModelSelected and closes.
 */
class OcrModelDialog : BaseDialogFragment<DialogSelectOcrModelBinding>() {

    /**
     * modelName is only the row text; the caller receives the constant itself.
     */
    enum class OcrModel(val modelName: String) {
        DEFAULT("Latin"),
        CHINESE("Chinese"),
        DEVANAGARI("Devanagari"),
        JAPANESE("Japanese"),
        KOREAN("Korean")
    }

    var onModelSelected: ((OcrModel) -> Unit)? = null

    override fun createBinding() = DialogSelectOcrModelBinding.inflate(layoutInflater)

    override fun createDialogParams(): DialogParams {
        return DialogParams().apply {
            gravity = Gravity.BOTTOM
            windowAnimations = R.style.bottomDialogAnim
            width = WindowManager.LayoutParams.MATCH_PARENT
        }
    }

    override fun initView() {
        val modelAdapter = ModelAdapter()
        // Position indexes the adapter's list, which follows enum order, so a tap on the second
        // row gives CHINESE.
        modelAdapter.setOnItemClickListener { _, _, position ->
            onModelSelected?.invoke(modelAdapter.data[position])
            dismiss()
        }
        binding.rcyOcrModel.adapter = modelAdapter
    }

    /**
     * Each adapter gets its own mutable copy of values(), so adding a constant adds a row.
     */
    class ModelAdapter : BaseQuickAdapter<OcrModel, BaseViewHolder>(R.layout.item_ocr_model, OcrModel.values().toMutableList()) {
        override fun convert(holder: BaseViewHolder, item: OcrModel) {
            ItemOcrModelBinding.bind(holder.itemView).tvModelName.text = item.modelName
        }
    }
}
