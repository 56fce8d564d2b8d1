/*
 * Works out, from a promo end time saved in AppPrefs, whether a non-VIP user sees the Christmas
 * offer dialog and the floating view, and builds the VIP package request as a Flow.
 * getChristmasSetting both reads and rewrites that timestamp, so one call can open a new
 * five-minute window.
 */
package com.veldavia.mateai.respository

import com.veldavia.mateai.net.ApiClient
import com.veldavia.mateai.bean.pay.VipPackageResult
import com.veldavia.mateai.net.base.ApiResponse
import com.veldavia.mateai.net.base.BodyMap
import com.veldavia.mateai.net.base.requestAsFlow
import com.veldavia.mateai.utils.AppPrefs
import kotlinx.coroutines.flow.Flow

object VipRepository {

    const val TAG = "VipRepository"

    data class ChristmasSetting(val needShowDialog: Boolean = false, val needShowFloatView: Boolean = false)

    //检查	5分钟倒计时与3天周期：首次或周期结束时弹窗，倒计时5分钟内显示悬浮窗
    fun getChristmasSetting(): ChristmasSetting {
        /**
         * VIP users, or users with the promo disabled, skip every branch and get both flags false.
         */
        if (!UserRepository.isVip() && AppPrefs.isChristmasVipEnable()) {
            val current = System.currentTimeMillis()
            val end = AppPrefs.getChristmasVipEndTimestamp()
            if(end == 0L) {
                //未记录结束时间
                AppPrefs.setChristmasVipEndTimestamp(System.currentTimeMillis() + (5 * 60 * 1000))
                return ChristmasSetting(true, true)
            }

            // Example: with end = 1,000,000 this range is 700,000..1,000,000. At exactly end this
            // branch wins, so the float view still shows.
            if (current in (end - (5 * 60 * 1000))..(end)) {
                //从打开倒数5分钟内
                return ChristmasSetting(false, true)
            }

            if (current >= end && current <= end + (3 * 24 * 60 * 60 * 1000)) {
                //从倒计时结束开始，3天内
                return ChristmasSetting(false, false)
            }

            // 3 days is 259,200,000 ms. If current is more than five minutes before end, no branch
            // matches and both flags come back false.
            if(current > end + (3 * 24 * 60 * 60 * 1000)) {
                //3天外
                AppPrefs.setChristmasVipEndTimestamp(System.currentTimeMillis() + (5 * 60 * 1000))
                return ChristmasSetting(true, true)
            }
        }
        return ChristmasSetting(false, false)
    }

    fun getVipPackage(pageType: Int): Flow<ApiResponse<VipPackageResult>> {
        val bodyMap = BodyMap().apply {
            put("pid", "115")
            put("page_type", pageType.toString())
            putSign()
        }
        return requestAsFlow {
            ApiClient.apiService.getVipPackage(bodyMap)
        }
    }
}
