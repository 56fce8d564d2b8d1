/*
 * When the activity is still alive, it passes the loaded ad the activity plus a lambda that sets
 * the shared flag. It then passes a RewardInterAdManagerShowAd2Callback, which carries the same
 * flag and result callback, to j.
 */
package com.veldavia.mateai.ad

import android.app.Activity
import kotlin.jvm.internal.Ref

internal class RewardInterAdManagerShowAd2(private val activity: Activity, private val getReward: Ref.BooleanRef, private val resultCallback: (reward: Boolean) -> Unit) : Function1<pa.a_2, Unit> {
    override fun invoke(ad: pa.a_2) {
        // If the activity is finishing or destroyed, the ad is left untouched.
        if (!activity.isFinishing && !activity.isDestroyed) {
            ad.o(activity) { markRewardEarned(getReward, it) }
            ad.j(RewardInterAdManagerShowAd2Callback(resultCallback, getReward))
        }
    }

    companion object {
        fun markRewardEarned(getReward: Ref.BooleanRef, it: oa.b_2) {
            getReward.element = true
        }
    }
}
