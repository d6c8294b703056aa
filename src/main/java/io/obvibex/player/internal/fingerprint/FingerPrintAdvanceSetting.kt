/*
 * Carries optional fingerprint heartbeat, retry, display and domain settings decoded from
 * snake_case JSON keys by kotlinx.serialization; every field defaults to null, so a missing key
 * decodes without error.
 */
package io.obvibex.player.internal.fingerprint

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FingerPrintAdvanceSetting(
    @SerialName("heartbeat_interval_in_seconds")
    val heartbeatInterval: Long? = null,
    @SerialName("number_of_retries")
    val numberRetries: Int? = null,
    @SerialName("heartbeat_retry_interval_in_seconds")
    val retryInterval: Long? = null,
    @SerialName("display_duration_in_seconds")
    val displayDuration: Long? = null,
    @SerialName("text_size")
    val textSize: Int? = null,
    @SerialName("text_color")
    val textColor: String? = null,
    @SerialName("background_color")
    val backgroundColor: String? = null,
    @SerialName("main_domain")
    val mainDomain: String? = null,
    @SerialName("backup_domains")
    val backupDomains: List<String>? = null
)
