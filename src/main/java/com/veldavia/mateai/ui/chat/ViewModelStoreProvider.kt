package com.veldavia.mateai.ui.chat

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the owner's store, read at call time rather than at construction.
 */
class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    constructor(activity: ComponentActivity) : this({ activity })

    override fun invoke(): ViewModelStore {
        // Looks up the owner on every call instead of caching its store.
        return ownerProducer().viewModelStore
    }
}
