package com.veldavia.mateai.utils

import java.util.Locale

object RtlLanguageUtil {
    /**
     * RTL = Right-To-Left text language
     */
    fun isRtlLanguage(): Boolean {
        var currentLanguageCode = Locale.getDefault().language
        // Locale.ROOT keeps lowercasing independent of the device locale.
        currentLanguageCode = currentLanguageCode.lowercase(Locale.ROOT)
        /**
         * RTL Language sources :
         * [ar] (Arabic), [dv] (Dhivehi), [fa] (Persian), [ha] (Hausa), [he] and [iw] (Hebrew),
         * [ji] and [yi] (Yiddish), [ps] (Pashto), [sd] (Sindhi), [ug] (Uyghur), [ur] (Urdu)
         */
        return "ar|dv|fa|ha|he|iw|ji|ps|sd|ug|ur|yi".toRegex()
            .matches(currentLanguageCode)
    }
}
