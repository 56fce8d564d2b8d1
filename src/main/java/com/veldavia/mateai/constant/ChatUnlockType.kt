/*
 * Four unlock kinds: VIP, two free-trial sources and an exhausted-quota state.
 */
package com.veldavia.mateai.constant

enum class ChatUnlockType {
    VIP, FREE_TRIAL_OF_EACH_DAY, FREE_TRIAL_OF_DAY_TASK, FREE_QUOTA_EXHAUSTED
}
