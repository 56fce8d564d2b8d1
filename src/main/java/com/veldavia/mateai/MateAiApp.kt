/*
 * In onCreate, the Application publishes itself as instance, initializes MMKV, applies the
 * language, fetches remote config and initializes AppsflyerManager. It then keeps inForeground and
 * lastStartTime current by counting started activities, and runs the UserRepository login sequence
 * in scope.
 */
package com.veldavia.mateai

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.tencent.mmkv.MMKV
import com.veldavia.mateai.manager.AppsflyerManager
import com.veldavia.mateai.manager.LanguageUtil
import com.veldavia.mateai.respository.FirebaseRepository
import com.veldavia.mateai.respository.UserRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class MateAiApp : Application() {

    var inForeground = false
    var lastStartTime: Long = 0
    val scope = MainScope()
    private var startedActivities = 0

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
        LanguageUtil.applyLanguage()
        FirebaseRepository.fetchRemoteConfig()
        AppsflyerManager.init(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                // Post-increment tests the old count, so only the step from 0 to 1 sets
                // inForeground and stamps lastStartTime; further started activities leave both
                // alone.
                if (startedActivities++ == 0) {
                    inForeground = true
                    lastStartTime = System.currentTimeMillis()
                }
            }

            override fun onActivityStopped(activity: Activity) {
                // Pre-decrement tests the new count, so only the last stop clears inForeground.
                if (--startedActivities == 0) inForeground = false
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        // The three calls run in order within one main-thread coroutine, so getConfig begins only
        // after deviceLogin returns.
        scope.launch {
            UserRepository.deviceLogin()
            UserRepository.getConfig()
            UserRepository.refreshUserVip()
        }
    }

    companion object {
        lateinit var instance: MateAiApp
    }
}
