/*
 * Describes the remote configuration that is decoded from JSON and parsed through a shared Json
 * instance. It maps JSON keys to service endpoint strings, backup video and sharing URLs, a nested
 * backup-link object, an optional data object, a request timeout and a client id. Every property
 * has a default, so a key missing from the input gets an empty string, null, a default nested
 * object or the given constant.
 */
package com.obvibex.io.onappdata.configs

import com.obvibex.io.onappdata.serializer.JsonProvider
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

@Serializable
data class RemoteConfig(
    @SerialName("homeServiceGraphql")
    val homeGraphQL: String = "",
    @SerialName("homeService")
    val home: String = "",
    @SerialName("profileService")
    val profile: String = "",
    @SerialName("aaService")
    val aa: String = "",
    @SerialName("factService")
    val fact: String = "",
    @SerialName("interactiveService")
    val interactive: String = "",
    @SerialName("drmService")
    val drm: String = "",
    @SerialName("trackingService")
    val tracking: String = "",
    @SerialName("productService")
    val product: String = "",
    @SerialName("orderService")
    val order: String = "",
    @SerialName("ecomInteractionService")
    val ecomInteraction: String = "",
    @SerialName("votingService")
    val voting: String = "",
    @SerialName("saymeeService")
    val saymeeService: String = "",
    @SerialName("firstVideoBackupUrl")
    val firstVideoBackupUrl: String = "",
    @SerialName("secondVideoBackupUrl")
    val secondVideoBackupUrl: String = "",
    @SerialName("webSharingUrl")
    val webSharingUrl: String = "",
    @SerialName("backupLinks")
    val backupUrlConfig: BackupUrlConfig = BackupUrlConfig(),
    @SerialName("data")
    val data: DataConfig? = null,
    @SerialName("purchaseService")
    val purchaseService: String = "",
    @SerialName("loyaltyService")
    val loyalty: String = "",

    val requestTimeout: Long = 10_000,

    @SerialName("aaClientId")
    val aaClientId: String = "YOUR_AA_CLIENT_ID",
) {
    companion object {
        /**
         * Malformed JSON makes decodeFromString throw a SerializationException. How unknown keys
         * are handled depends on the settings of JsonProvider.onTvJson.
         */
        fun fromString(json: String): RemoteConfig =
            JsonProvider.onTvJson.decodeFromString<RemoteConfig>(json)
    }
}
