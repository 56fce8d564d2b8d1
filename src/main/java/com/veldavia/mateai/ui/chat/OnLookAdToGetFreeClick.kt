/*
 * Ad-result callback that hands the reward flag to handleAdReward in a coroutine on the fragment's
 * lifecycle scope.
 */
package com.veldavia.mateai.ui.chat

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class OnLookAdToGetFreeClick(private val fragment: ChatsFragment) : (Boolean) -> Unit {

    override fun invoke(reward: Boolean) {
        fragment.lifecycleScope.launch { handleAdReward(fragment, reward) }
    }

}
