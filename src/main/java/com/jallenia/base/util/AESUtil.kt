/*
 * Encrypts text with the given key and returns single-line Base64.
 */
package com.jallenia.base.util

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** AES/ECB/PKCS5Padding with the key's UTF-8 bytes; the result is Base64 text. */
object AESUtil {
    fun encrypt(content: String, key: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        // The key is used as-is, with no hashing or padding; its UTF-8 bytes must be 16, 24 or 32
        // long, or init throws.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
        return Base64.encodeToString(cipher.doFinal(content.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
