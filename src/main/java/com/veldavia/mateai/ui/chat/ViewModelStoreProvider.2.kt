package com.veldavia.mateai.ui.chat

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Looks up the owner on every call instead of caching its store.
        return ownerProducer().viewModelStore
    }
}
