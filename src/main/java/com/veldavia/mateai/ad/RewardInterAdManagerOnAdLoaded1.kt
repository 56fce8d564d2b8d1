/*
 * A callback that receives a loaded ad and does nothing with it.
 */
package com.veldavia.mateai.ad

internal object RewardInterAdManagerOnAdLoaded1 :
    Function1<pa.a_2, Unit> {
    override fun invoke(it: pa.a_2) {

    }

}
