/*
 * Home list rows: one shared banner row object, a function entry, or a native ad with its load
 * state.
 */
package app.explore

import com.veldavia.mateai.ad.AdLoadState
import com.veldavia.mateai.bean.ai.FunctionItem
import com.google.android.gms.ads.nativead.NativeAd

sealed class HomeItem {
    data object BannerRow : HomeItem()
    data class ContentRow(val functionItem: FunctionItem) : HomeItem()
    data class AdRow(val status: AdLoadState<NativeAd>) : HomeItem()
}
