/*
 * Explore list rows: a function entry, a native ad slot with its load state, or a section title.
 */
package app.explore

import com.veldavia.mateai.ad.AdLoadState
import com.veldavia.mateai.bean.ai.FunctionItem
import com.google.android.gms.ads.nativead.NativeAd

sealed class ExploreItem {
    data class ContentItem(val data: FunctionItem) : ExploreItem()
    data class AdItem(val status: AdLoadState<NativeAd>) : ExploreItem()
    data class TitleItem(val title: String) : ExploreItem()
}
