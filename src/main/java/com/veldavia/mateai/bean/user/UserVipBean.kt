/*
 * Parcelable wrapper holding the VIP expiry string and an integer vip flag.
 */
package com.veldavia.mateai.bean.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserVipBean(
    val vip_info: VipInfo
) : Parcelable {
    @Parcelize
    data class VipInfo(
        val expire_time: String,
        val is_vip: Int
    ) : Parcelable
}

/**
 * Only is_vip equal to 1 counts as VIP.
 */
fun UserVipBean.isVip(): Boolean = vip_info.is_vip == 1
