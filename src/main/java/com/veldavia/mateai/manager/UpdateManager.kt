package com.veldavia.mateai.manager

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.google.android.play.core.install.InstallState
import od.b_2
import od.c_2

object UpdateManager {

    private const val TAG = "UpdateManager"
    private const val REQUEST_CODE = 0x08

    /**
     * Set before the flow is launched, so it keeps its value even if the launch then fails.
     */
    private var isImmediateUpdate = false

    fun checkUpdate(activity: Activity) {
        val appUpdateManager = c_2.a(activity)
        val appUpdateInfoTask = appUpdateManager.f()
        appUpdateInfoTask.addOnSuccessListener { info ->
            if (info.j() == 2) {
                "更新优先级：" + info.k()
                Log.d(TAG, "新版本的versionCode：" + info.a())

                Log.d(TAG, "是否允许灵活性更新?：" + info.f(0))
                Log.d(TAG, "是否允许立即更新?：" + info.f(1))

                // Mode 1 is tried first; mode 0 is used only when mode 1 is not allowed.
                if (info.f(1)) {
                    // Any exception from launching or registering is swallowed, so a failed launch
                    // leaves no install listener.
                    runCatching {
                        isImmediateUpdate = true
                        appUpdateManager.c(info, 1, activity, REQUEST_CODE)

                        // Each successful launch registers another listener on this manager
                        // instance.
                        registerInstallListener(appUpdateManager)
                    }
                } else if (info.f(0)) {
                    runCatching {
                        isImmediateUpdate = false
                        appUpdateManager.c(info, 0, activity, REQUEST_CODE)

                        registerInstallListener(appUpdateManager)
                    }
                }
            }
        }
    }

    private fun registerInstallListener(appUpdateManager: b_2) {
        appUpdateManager.g { state ->
            onInstallStateUpdated(appUpdateManager, state)
        }
    }

    /**
     * 监听应用内更新安装过程
     */
    private fun onInstallStateUpdated(appUpdateManager: b_2, state: InstallState) {
        when (state.c()) {
            // State 11 triggers the same call that checkWhetherHasWaitingUpdate makes when it
            // finds 11 at startup.
            11 -> appUpdateManager.e()
            2 -> Log.d(TAG, "更新下载中，总共:${state.e()}bytes,已下载:${state.a()}bytes")
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {

    }

    /**
     * 检查APP是否有等待安装的新版本，有则完成更新。
     */
    fun checkWhetherHasWaitingUpdate(activity: Activity) {
        val appUpdateManager = c_2.a(activity)
        val appUpdateInfoTask = appUpdateManager.f()
        appUpdateInfoTask.addOnSuccessListener { info ->
            if (info.e() == 11) {
                appUpdateManager.e()
            }
        }
    }

}
