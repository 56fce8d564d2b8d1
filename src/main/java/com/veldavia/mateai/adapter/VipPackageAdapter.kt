/*
 * Binds VIP subscription packages into item_vip rows through BaseQuickAdapter, whose data list
 * holds the packages. Each row shows the title, an optional mark, the first non-free price from
 * the package's Play Billing ProductDetails, and a bottom tip that joins bottom_mark with the last
 * pricing phase's price. The default choice lives in each package's is_default flag: the two apply
 * methods reset every flag to 0, set it on the first matching package and redraw.
 * findDefaultPackage and getDefaultProductDetails read that choice back.
 */
package com.veldavia.mateai.adapter

import android.view.View
import com.veldavia.mateai.Resources2
import com.veldavia.mateai.bean.pay.VipPackage
import com.veldavia.mateai.databinding.ItemVipBinding
import com.veldavia.mateai.utils.kt.hasFreeTrialSubscription
import com.android.billingclient.api.ProductDetails
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import android.annotation.SuppressLint

@SuppressLint("NotifyDataSetChanged", "SetTextI18n")
class VipPackageAdapter : BaseQuickAdapter<VipPackage, BaseViewHolder>(Resources2.Layout.item_vip) {

    var enabled: Boolean = false

    override fun convert(holder: BaseViewHolder, item: VipPackage) {
        val itemBinding = ItemVipBinding.bind(holder.itemView)
        itemBinding.run {
            // The highlighted background follows is_default, so only packages flagged 1 show as
            // chosen.
            clSelectBg.isSelected = item.is_default == 1
            tvName.text = item.title
            tvText.text = item.mark
            tvText.visibility = if (item.mark.isNotEmpty()) View.VISIBLE else View.GONE
            val bottomMark = item.bottom_mark
            val productDetails = item.productDetails
            // Takes the first pricing phase whose price is not 0L, skipping free ones. It falls back to
            // an empty string when any step is null or empty.
            var productPrice = productDetails?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull { it.priceAmountMicros != 0L }?.formattedPrice ?: ""
            // The last pricing phase is taken, so for a plan with a free trial followed by a paid
            // phase this is the recurring price rather than the trial.
            var productPriceSuffix = productDetails?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice ?: ""
            tvPrice.text = productPrice
            tvBottomTip.visibility = if (bottomMark.isNotEmpty()) View.VISIBLE else View.GONE
            // When the suffix is empty the text still holds the mark followed by a space.
            tvBottomTip.text = String.format("%s %s", item.bottom_mark, productPriceSuffix)
        }
    }

    fun applyFreeTrialDefault() {
        data.forEach { it.is_default = 0 }
        // If no package has a free trial, every flag stays 0 and nothing is chosen.
        data.firstOrNull { it.productDetails?.hasFreeTrialSubscription() == true }?.is_default = 1
        notifyDataSetChanged()
    }

    fun applyPaidDefault() {
        data.forEach { it.is_default = 0 }
        // Comparing with false skips packages whose productDetails is null, because null == false
        // is false.
        data.firstOrNull { it.productDetails?.hasFreeTrialSubscription() == false }?.is_default = 1
        notifyDataSetChanged()
    }

    fun findDefaultPackage(): VipPackage? {
        // When several packages are flagged 1, the one earliest in data wins.
        return data.firstOrNull { it.is_default == 1 }
    }

    fun getDefaultProductDetails(): ProductDetails? {
        return findDefaultPackage()?.productDetails
    }
}
