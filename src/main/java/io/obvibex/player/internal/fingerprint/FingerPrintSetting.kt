/*
 * Holds the fingerprint on/off flag and its advanced options; both stay null when the response
 * omits them.
 */
package io.obvibex.player.internal.fingerprint

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FingerPrintSetting(
    @SerialName("is_fingerprint_enabled")
    val isFingerprintEnabled: Boolean? = null,

    val advance: FingerPrintAdvanceSetting? = null
)
