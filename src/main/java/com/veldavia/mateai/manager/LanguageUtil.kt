/*
 * Applies a chosen language as a locale and persists it so that applyLanguage can restore it
 * later.
 */
package com.veldavia.mateai.manager

import android.util.Log
import com.veldavia.mateai.constant.LANGUAGE
import com.veldavia.mateai.utils.AppPrefs
import com.blankj.utilcode.util.LanguageUtils
import java.util.Locale

object LanguageUtil {
    private const val TAG = "MyLanguageUtil"
    fun setLanguage(language: LANGUAGE) {
        try {
            LanguageUtils.applyLanguage(Locale(language.language, language.country), false)
            // Saved only after the locale has been applied, so a failed apply leaves the stored
            // language unchanged.
            AppPrefs.language = language
        } catch (e: Throwable) {
            "更换语言失败：${e.localizedMessage}"
        }
    }

    fun applyLanguage() {
        try {
            // Nothing is applied when no language has been stored.
            val language = AppPrefs.language ?: return
            LanguageUtils.applyLanguage(Locale(language.language, language.country), false)
        } catch (e: Throwable) {
            Log.e(TAG, "applyLanguage: ", e)
        }
    }
}
