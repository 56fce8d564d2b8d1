/*
 * Runs the Google UMP consent flow and passes the result on to Vungle's privacy settings.
 * requestConsent first updates the consent info and then loads and shows the form if one is
 * required. Both the form-dismissed path and the update-failure path read the stored TCF purpose
 * consents, call grantAdConsent and then invoke nextAction. showPrivacyOptionsForm reopens the
 * options form and only calls nextAction afterward, leaving the Vungle settings unchanged.
 */
package com.veldavia.mateai.utils

import android.app.Activity
import android.content.Context
import android.preference.PreferenceManager
import android.text.TextUtils
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.vungle.ads.VunglePrivacySettings

object GdprUtil {
    private const val DEBUG = false
    private const val TAG = "GDPRUtil"


    fun requestConsent(activity: Activity, nextAction: () -> Unit) {
        val params = ConsentRequestParameters.Builder()
            .apply {
                setTagForUnderAgeOfConsent(false)
            }
            .build()
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        // The UMP library calls either the success or the failure listener, so each request
        // reaches nextAction by exactly one of the two paths.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            { loadAndShowConsentForm(activity, nextAction) },
            { onConsentInfoUpdateFailed(activity, nextAction, it) }
        )
    }

    private fun loadAndShowConsentForm(activity: Activity, nextAction: () -> Unit) {
        // If no form is required, the library calls back without showing one, so the flow still
        // reaches onConsentFormDismissed.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
            onConsentFormDismissed(activity, nextAction, it)
        }
    }

    //表单弹框
    private fun onConsentFormDismissed(context: Context, nextAction: () -> Unit, loadAndShowError: FormError?) {
        loadAndShowError?.run {
            String.format("errorCode:%s: errorMsg:%s", errorCode, message)
        }
        // Vungle is told the consent the user gave (the stored TCF purposes), whether or not the
        // form returned an error.
        grantAdConsent(isAllPurposesConsented(context))
        nextAction.invoke()
    }

    //同意信息更新失败时的处理
    private fun onConsentInfoUpdateFailed(context: Context, nextAction: () -> Unit, formError: FormError) {
        String.format("errorCode:%s: errorMsg:%s", formError.errorCode, formError.message)
        // A failed info update passes on the consent stored earlier and continues, so nextAction
        // never waits on consent.
        grantAdConsent(isAllPurposesConsented(context))
        nextAction.invoke()
    }


    fun isPrivacyOptionsRequired(context: Context): Boolean {
        val consentInformation = UserMessagingPlatform.getConsentInformation(context)
        return consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
    }


    /**
     * Reads the IAB TCF purpose consent string that the UMP SDK writes into the default
     * SharedPreferences. A missing or empty value counts as consented, so this returns true before
     * any form has been answered. Otherwise it returns true only on an exact match with
     * allPurposeConsentString, so any string that differs gives false.
     */
    fun isAllPurposesConsented(context: Context): Boolean {
        val mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val purposes = "IABTCF_PurposeConsents"
        val allPurposeConsentString = "11111111111"
        val mPurposeConsentsString = mSharedPreferences?.getString(purposes, "") ?: ""
        return if (TextUtils.isEmpty(mPurposeConsentsString)) {
            // No value in TCF Consent String (SharedPreferences)
            true
        } else mPurposeConsentsString == allPurposeConsentString
    }

    fun showPrivacyOptionsForm(activity: Activity, nextAction: () -> Unit) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity) {
            onPrivacyOptionsDismissed(nextAction, it)
        }
    }

    /**
     * The error is ignored, and consent is not re-read or passed to Vungle here.
     */
    private fun onPrivacyOptionsDismissed(nextAction: () -> Unit, loadAndShowError: FormError?) {
        nextAction.invoke()
    }

    /**
     * The same boolean is applied to both the CCPA and the GDPR status.
     */
    fun grantAdConsent(consented: Boolean) {
        VunglePrivacySettings.setCCPAStatus(consented)
        VunglePrivacySettings.setGDPRStatus(consented, "v1.0.0")
    }

}
