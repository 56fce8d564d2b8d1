/*
 * Wraps the device login, remote config and VIP endpoints, storing each successful result in
 * AppPrefs. Each call builds a signed BodyMap, runs the request as a flow and suspends until its
 * last emission. A failed result leaves the stored data as it was. refreshUserVip does nothing
 * until deviceLogin has stored a non-empty uid.
 */
package com.veldavia.mateai.respository

import androidx.lifecycle.MutableLiveData
import com.veldavia.mateai.bean.user.UserVipBean
import com.veldavia.mateai.bean.user.isVip
import com.veldavia.mateai.net.base.ApiResponse
import com.veldavia.mateai.net.base.BodyMap
import com.veldavia.mateai.net.base.requestAsFlow
import com.veldavia.mateai.utils.AppPrefs
import kotlinx.coroutines.flow.last
import com.veldavia.mateai.net.ApiClient

object UserRepository {

    /** 全局可观察的 VIP 状态 LiveData */
    val vipLiveData = MutableLiveData<UserVipBean>(AppPrefs.userVipBean)

    val uid: String get() = AppPrefs.getUid()

    /**
     * Reads AppPrefs rather than vipLiveData, so it reflects saveVip at once, even before the
     * posted value reaches observers.
     */
    fun isVip(): Boolean = AppPrefs.userVipBean.isVip()

    /**
     * 是否已登录（已持有设备唯一标识 uid）
     */
    fun isLoggedIn(): Boolean = AppPrefs.getUid().isNotEmpty()

    /**
     * 设备登录：保存服务器返回的 uid
     */
    suspend fun deviceLogin() {
        val map = BodyMap().apply { putSign() }
        val flow = requestAsFlow { ApiClient.apiService.deviceLogin(map) }
        // The last emitted result (after Loading) is used, so this call suspends until the
        // request yields one.
        val result = flow.last()

        when (result) {
            is ApiResponse.Success -> {
                val data = result.content
                // Overwrites any earlier uid; isLoggedIn and the uid property then return the new
                // value.
                AppPrefs.setUid(data.uid)
            }
            else -> { /* 失败时保留原有数据，静默忽略 */
            }
        }
    }


    /**
     * 拉取 配置表
     */
    suspend fun getConfig() {
        val map = BodyMap().apply { putSign() }
        val flow = requestAsFlow { ApiClient.apiService.getConfig(map) }
        val result = flow.last()

        when (result) {
            is ApiResponse.Success -> {
                val data = result.content
                // The whole response is cached, and its two policy URLs are also stored
                // separately.
                AppPrefs.configAnalyseBean = data
                AppPrefs.setUserAgreementUrl(data.userAgreement)
                AppPrefs.setUserPrivacyUrl(data.privacyPolicy)
            }
            else -> { /* 失败时保留原有数据，静默忽略 */
            }
        }
    }

    /**
     * 从服务器拉取 VIP 信息，未登录时直接返回
     */
    suspend fun refreshUserVip() {
        if (!isLoggedIn()) return


        val map = BodyMap().apply { putSign() }
        val flow = requestAsFlow { ApiClient.apiService.getUserVipInfo(map) }
        val result = flow.last()

        when (result) {
            is ApiResponse.Success -> {
                val newBean = result.content
                UserRepository.saveVip(newBean)
            }

            else -> { /* 失败时保留原有数据，静默忽略 */
            }
        }


    }

    /**
     * 拉取 用户是的购买信息
     */
    suspend fun getUserVipInfo(): ApiResponse<UserVipBean> {
        // Unlike refreshUserVip, this neither checks login nor saves anything, and the caller
        // receives the raw result, including failures.
        val map = BodyMap().apply { putSign() }
        val flow = requestAsFlow { ApiClient.apiService.getUserVipInfo(map) }
        val result = flow.last()
        return result
    }


    /** 更新 VIP（本地缓存 + 通知观察者） */
    fun saveVip(vipBean: UserVipBean) {
        AppPrefs.userVipBean = vipBean
        // postValue allows calls off the main thread. Observers get the value later on the main
        // thread, and if several posts happen before that, only the latest is delivered.
        vipLiveData.postValue(vipBean)

    }


}
