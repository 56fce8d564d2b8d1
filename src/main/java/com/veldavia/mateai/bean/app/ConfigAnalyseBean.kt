/*
 * Parcelable config record whose four fields all have defaults, so it can be built with no
 * arguments.
 */
package com.veldavia.mateai.bean.app

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConfigAnalyseBean(
    val question_request:String="https://support.example/index/feedback",
    val privacyPolicy:String = "https://legal.example/protocol/privacypolicy.html",
    val userAgreement:String = "https://legal.example/protocol/usegreement.html",
    val feedbackEmail:String? = "feedback@support.example",


    ):Parcelable
