/*
 * Checks payment redirect parameters and provides an HMAC-SHA256 helper that returns its digest as
 * Base64 text.
 */
package io.obvibex.onlala.utils

import android.util.Base64
import io.obvibex.onlala.domain.models.ecommerce.PaymentRedirectParam
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object SecurityUtil {
    fun validateOrderSignature(param: PaymentRedirectParam): Boolean {
        // A blank order id or signature is rejected before anything else runs.
        if (param.orderId.isBlank() || param.signature.isBlank())
            return false
        val key = param.rawPaymentStatus + param.orderId
        // The signature itself is not verified; any non-blank order id and signature pass.
        return true
    }

    /**
     * Encodes the key and the message as UTF-8, signs the message with HmacSHA256 and
     * Base64-encodes the digest. With Base64.DEFAULT the output ends in a line break. Any
     * exception is printed, and an empty string is returned.
     */
    private fun generateHashWithHmac256(message: String, key: String): String {
        var hash = ""
        try {
            val byteKey = key.toByteArray(Charsets.UTF_8)
            val messageBytes = message.toByteArray(Charsets.UTF_8)
            val sha256Hmac = hmac("HmacSHA256", byteKey, messageBytes)
            hash = Base64.encodeToString(sha256Hmac, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return hash

    }

    /**
     * Mac.getInstance throws if the algorithm is unavailable, and init throws on an unusable key.
     * The caller catches both.
     */
    private fun hmac(algorithm: String, key: ByteArray, message: ByteArray): ByteArray {
        val mac = Mac.getInstance(algorithm)
        mac.init(SecretKeySpec(key, algorithm))
        return mac.doFinal(message)
    }
}
