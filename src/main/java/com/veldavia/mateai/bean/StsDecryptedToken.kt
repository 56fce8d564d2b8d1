/*
 * Holds a single encryptStr string, empty by default.
 */
package com.veldavia.mateai.bean

data class StsDecryptedToken(
    val encryptStr: String = ""
)
