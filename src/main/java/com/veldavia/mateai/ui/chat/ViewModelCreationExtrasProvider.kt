/*
 * Supplies view model creation extras, preferring the caller's producer and otherwise using the
 * activity's defaults.
 */
package com.veldavia.mateai.ui.chat

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The defaults are also used when the producer exists but returns null.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
