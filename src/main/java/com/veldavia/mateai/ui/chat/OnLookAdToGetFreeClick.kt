package com.veldavia.mateai.ui.chat

import androidx.lifecycle.lifecycleScope

/**
 * Ad-result callback that hands the reward flag to handleAdReward through the fragment's
 * lifecycleScope.
 */
class OnLookAdToGetFreeClick(private val fragment: ChatsFragment) : (Boolean) -> Unit {

    override fun invoke(reward: Boolean) {
        fragment.lifecycleScope.e { handleAdReward(fragment, reward) }
    }

}
