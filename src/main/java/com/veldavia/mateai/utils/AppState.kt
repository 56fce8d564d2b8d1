/*
 * Stores one flag, whether the commands have been initialized, under the key commandsInitialized
 * in MMKV's default store. The flag reads false until it is set.
 */
package com.veldavia.mateai.utils

import com.tencent.mmkv.MMKV

/**
 * One-time app states kept in the default MMKV store.
 */
object AppState {
    fun isCommandsInitialized(): Boolean {
        return MMKV.defaultMMKV().decodeBool("commandsInitialized", false)
    }

    fun setCommandsInitialized(initialized: Boolean) {
        MMKV.defaultMMKV().encode("commandsInitialized", initialized)
    }
}
