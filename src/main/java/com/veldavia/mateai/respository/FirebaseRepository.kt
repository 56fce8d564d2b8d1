/*
 * Sets up Firebase Remote Config when the object is first used, with a one-hour minimum fetch
 * interval and in-app defaults for each key read later. fetchRemoteConfig fetches and activates
 * values. Only on success does it call applyRemoteConfig, which copies each key into AppPrefs.
 * applyRemoteConfig then posts a fresh TaskState to QuotaRepository so observers pick up the new
 * values. logRemoteConfig reads the same keys into a summary string.
 */
package com.veldavia.mateai.respository

import com.veldavia.mateai.bean.InterstitialAdConfig
import com.veldavia.mateai.bean.remoteconfig.TaskConfig
import com.veldavia.mateai.utils.AppPrefs
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson

object FirebaseRepository {

    const val TAG = "FirebaseRepository"

    init {

        val configSettings = remoteConfigSettings {
            // 3600 seconds is one hour, so a fetchAndActivate within an hour of a successful fetch
            // uses cached values instead of asking the server.
            minimumFetchIntervalInSeconds = 3600
        }
        Firebase.remoteConfig.setConfigSettingsAsync(configSettings)
        // In-app defaults: the values AppPrefs and the config classes fall back to.
        Firebase.remoteConfig.setDefaultsAsync(mapOf(
            "Christmas" to false, "NumberOfFreeTrials" to 0, "VipPackagePageType" to 1,
            "TaskConfig" to Gson().toJson(TaskConfig()), "GoodReviewsPopUp" to 3, "Interstitial" to true,
            "TaskButtonClickable" to true, "showNativeAdOnLaunch" to false,
            "InterstitialAdConfig" to Gson().toJson(InterstitialAdConfig())
        ))
    }

    /**
     * Reads whatever values are active, falling back to the in-app defaults for keys never
     * fetched, so it yields usable settings even before any fetch succeeds.
     */
    fun applyRemoteConfig(isUpdate: Boolean = false) {
        try {
            val remoteConfig = Firebase.remoteConfig
            AppPrefs.setChristmasVipEnable(remoteConfig.getBoolean("Christmas"))
            // toInt() narrows the Long, so a remote value above Int.MAX_VALUE wraps around instead
            // of failing.
            AppPrefs.setFreeNum(remoteConfig.getLong("NumberOfFreeTrials").toInt())
            AppPrefs.setVipPackagePageType(remoteConfig.getLong("VipPackagePageType").toInt())
            // A malformed task config keeps the stored one and must not stop the settings below.
            runCatching {
                val taskConfig = remoteConfig.getString("TaskConfig")
                // The default for this key is the JSON of TaskConfig(), so with no remote value
                // this parse rebuilds a default TaskConfig.
                val configBen = Gson().fromJson(taskConfig, TaskConfig::class.java)
                AppPrefs.taskConfig = configBen
            }
            AppPrefs.setGoodReviewsPopUp(remoteConfig.getLong("GoodReviewsPopUp"))
            AppPrefs.setInterstitialAdSwitch(remoteConfig.getBoolean("Interstitial"))
            AppPrefs.setTaskButtonClickable(remoteConfig.getBoolean("TaskButtonClickable"))
            AppPrefs.setGuideNativeAdSwitch(remoteConfig.getBoolean("showNativeAdOnLaunch"))
            // A malformed ad config must not stop the rest of the settings
            runCatching {
                val adConfig =
                    Gson().fromJson(
                        remoteConfig.getString("InterstitialAdConfig"),
                        InterstitialAdConfig::class.java
                    )
                AppPrefs.setInterstitialAdConfig(adConfig)
            }
        } catch (e: Exception) {
            // An exception from a read outside runCatching skips the remaining settings, but the
            // TaskState post after this block still runs.
            e.printStackTrace()
            val errorMsg = "解析远程配置失败:" + e.localizedMessage
        }
        // The free count and the tasks shown come from the values just applied.
        QuotaRepository.taskStateLiveData.postValue(TaskState())
    }

    fun logRemoteConfig(isUpdate: Boolean) {
        val remoteConfig = Firebase.remoteConfig
        val numberOfFreeTrials = remoteConfig.getLong("NumberOfFreeTrials").toInt()
        // This parse is not wrapped, so malformed TaskConfig JSON throws out of logRemoteConfig.
        val taskConfig =
            Gson().fromJson(remoteConfig.getString("TaskConfig"), TaskConfig::class.java)
        val taskButtonClickable = remoteConfig.getBoolean("TaskButtonClickable")
        val vipPackagePageType = remoteConfig.getLong("VipPackagePageType").toInt()
        val christmas = remoteConfig.getBoolean("Christmas")
        val remoteConfigJson = """
           更新Firebase RemoteConfig 成功，isUpdate:$isUpdate
           每天免费使用次数：$numberOfFreeTrials
           福利任务配置：$taskConfig
           福利任务按钮是否可点击：$taskButtonClickable
           VIP套餐页面类型：$vipPackagePageType
           圣诞活动开关：$christmas
           好评弹窗每日上限:${remoteConfig.getLong("GoodReviewsPopUp")}
           插页广告开关:${remoteConfig.getBoolean("Interstitial")}
           插页广告配置:${remoteConfig.getString("InterstitialAdConfig")}
           引导页原生广告开关:${remoteConfig.getBoolean("showNativeAdOnLaunch")}
           """.trimIndent()
    }

    fun fetchRemoteConfig() {
        // On a failed fetch nothing is applied, and AppPrefs keeps its earlier values.
        Firebase.remoteConfig
            .fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    applyRemoteConfig()
                }
            }
    }
}
