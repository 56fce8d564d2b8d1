/*
 * Drives Google Play in-app updates for an activity. checkUpdate asks Play for update info and,
 * when an update is available, starts the immediate flow if that type is allowed, otherwise the
 * flexible one. After starting a flow, it registers an install-state listener that logs download
 * progress and completes the update once it has downloaded. checkWhetherHasWaitingUpdate only
 * finishes an update that has already downloaded. Every call creates its own AppUpdateManager, so
 * each listener is tied to the instance that started its flow.
 */
package com.veldavia.mateai.manager

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

object UpdateManager {

    private const val TAG = "UpdateManager"
    /**
     * Passed with each flow start, so the flow's outcome comes back to the activity's
     * onActivityResult under this code.
     */
    private const val REQUEST_CODE = 0x08

    private var isImmediateUpdate = false

    fun checkUpdate(activity: Activity) {
        val appUpdateManager = AppUpdateManagerFactory.create(activity)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // Only a successful info lookup is handled, so a failed lookup does nothing. Availability
        // 2 is Play Core's update-available value.
        appUpdateInfoTask.addOnSuccessListener { info ->
            if (info.updateAvailability() == 2) {
                "更新优先级：" + info.updatePriority()
                Log.d(TAG, "新版本的versionCode：" + info.availableVersionCode())

                Log.d(TAG, "是否允许灵活性更新?：" + info.isUpdateTypeAllowed(0))
                Log.d(TAG, "是否允许立即更新?：" + info.isUpdateTypeAllowed(1))

                // Type 1, which the logs label immediate, takes precedence when both types are
                // allowed.
                if (info.isUpdateTypeAllowed(1)) {
                    runCatching {
                        isImmediateUpdate = true
                        appUpdateManager.startUpdateFlowForResult(info, 1, activity, REQUEST_CODE)

                        // Registered only after the start call returns, so if starting throws,
                        // runCatching swallows the error and no listener is added.
                        registerInstallListener(appUpdateManager)
                    }
                } else if (info.isUpdateTypeAllowed(0)) {
                    runCatching {
                        isImmediateUpdate = false
                        appUpdateManager.startUpdateFlowForResult(info, 0, activity, REQUEST_CODE)

                        registerInstallListener(appUpdateManager)
                    }
                }
            }
        }
    }

    private fun registerInstallListener(appUpdateManager: AppUpdateManager) {
        appUpdateManager.registerListener { state ->
            onInstallStateUpdated(appUpdateManager, state)
        }
    }

    /**
     * 监听应用内更新安装过程
     */
    private fun onInstallStateUpdated(appUpdateManager: AppUpdateManager, state: InstallState) {
        when (state.installStatus()) {
            // Status 11 is the downloaded state, and completeUpdate then installs the update.
            11 -> appUpdateManager.completeUpdate()
            2 -> Log.d(TAG, "更新下载中，总共:${state.totalBytesToDownload()}bytes,已下载:${state.bytesDownloaded()}bytes")
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {

    }

    /**
     * 检查APP是否有等待安装的新版本，有则完成更新。
     */
    fun checkWhetherHasWaitingUpdate(activity: Activity) {
        val appUpdateManager = AppUpdateManagerFactory.create(activity)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { info ->
            if (info.installStatus() == 11) {
                // Checks for the same downloaded status as the listener, covering a download that
                // finished while no listener was attached.
                appUpdateManager.completeUpdate()
            }
        }
    }

}
