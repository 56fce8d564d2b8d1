package com.veldavia.mateai.adapter

import android.view.View
import com.veldavia.mateai.Resources2
import com.veldavia.mateai.bean.pay.VipPackage
import com.veldavia.mateai.databinding.ItemVipBinding
import com.veldavia.mateai.utils.kt.hasFreeTrialSubscription
import com.android.billingclient.api.s_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import c.NotifyStrategy

@NotifyStrategy("NotifyDataSetChanged", "SetTextI18n")
class VipPackageAdapter : BaseQuickAdapter<VipPackage, BaseViewHolder>(Resources2.Layout.item_vip) {

    var enabled: Boolean = false

    override fun convert(holder: BaseViewHolder, item: VipPackage) {
        val itemBinding = ItemVipBinding.bind(holder.itemView)
        itemBinding.run {
            clSelectBg.isSelected = item.is_default == 1
            tvName.text = item.title
            tvText.text = item.mark
            tvText.visibility = if (item.mark.isNotEmpty()) View.VISIBLE else View.GONE
            val bottomMark = item.bottom_mark
            val productDetails = item.productDetails
            // Takes the first entry whose b is not 0L, skipping zero-valued ones. It falls back to
            // an empty string when any step is null or empty.
            var productPrice = productDetails?.l?.firstOrNull()?.d?.a()?.firstOrNull { it.b != 0L }?.a ?: ""
            var productPriceSuffix = productDetails?.l?.firstOrNull()?.d?.a()?.lastOrNull()?.a ?: ""
            tvPrice.text = productPrice
            tvBottomTip.visibility = if (bottomMark.isNotEmpty()) View.VISIBLE else View.GONE
            // Gives "mark suffix". If the suffix is empty, the text ends in a trailing space.
            tvBottomTip.text = String.format("%s %s", item.bottom_mark, productPriceSuffix)
        }
    }

    fun applyFreeTrialDefault() {
        data.forEach { it.is_default = 0 }
        // If no package has a free trial, nothing is marked default, and findDefaultPackage
        // returns null.
        data.firstOrNull { it.productDetails?.hasFreeTrialSubscription() == true }?.is_default = 1
        notifyDataSetChanged()
    }

    fun applyPaidDefault() {
        data.forEach { it.is_default = 0 }
        // A null productDetails yields null, not false, so those packages are never picked here.
        data.firstOrNull { it.productDetails?.hasFreeTrialSubscription() == false }?.is_default = 1
        notifyDataSetChanged()
    }

    fun findDefaultPackage(): VipPackage? {
        return data.firstOrNull { it.is_default == 1 }
    }

    fun getDefaultProductDetails(): s_2? {
        return findDefaultPackage()?.productDetails
    }
}
