/*
 * Finishes the create-command screen, setting RESULT_OK first only when it was launched from the
 * task page.
 */
package com.veldavia.mateai.ui.diy

import android.app.Activity.RESULT_OK

internal class FinishCreateCommandAction(private val activity: CreateCommandActivity) : Function0<Unit> {
    override fun invoke() {
        if (activity.launchFromTaskPage) {
            activity.setResult(RESULT_OK)
        }
        activity.finish()
    }
}
