/*
 * Turns Base64 ciphertext back into UTF-8 text with AES in CBC mode, using the UTF-8 bytes of the
 * given key and iv strings.
 */
package com.veldavia.mateai.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CryptoUtils {

    /**
     * Decrypts Base64 text encrypted with AES/CBC/PKCS5Padding; key and iv are UTF-8 strings of
     * 16 bytes.
     */
    fun decryptData(encrypted: String, key: String, iv: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"),
            IvParameterSpec(iv.toByteArray(Charsets.UTF_8))
        )
        // Bad Base64, a wrong key or iv length, or bad padding makes this throw; nothing is caught
        // here.
        return String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), Charsets.UTF_8)
    }
}
