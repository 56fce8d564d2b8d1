/*
 * Region, bucket and oss_url strings, each empty unless supplied.
 */
package com.veldavia.mateai.bean

data class QCloudCredential(
    val region: String = "",
    val bucket: String = "",
    val oss_url: String = ""
)
