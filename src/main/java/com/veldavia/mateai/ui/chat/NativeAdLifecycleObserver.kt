/*
 * Once registered on a lifecycle owner, destroys the held native ad when that owner reaches its
 * destroyed state.
 */
package com.veldavia.mateai.ui.chat

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.nativead.NativeAd

/**
 * 在 onDestroy 时销毁 Native Ad 的生命周期 Observer
 */
internal class NativeAdLifecycleObserver(private val ad: NativeAd) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        ad.destroy()
    }
}
