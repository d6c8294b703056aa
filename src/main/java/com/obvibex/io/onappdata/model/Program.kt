/*
 * Models a schedulable programme item whose playback flags and channel link survive JSON round
 * trips through the default kotlinx Json instance. Backup URLs must be requested with an explicit
 * DRM flag and are resolved from the live backup settings in the shared config.
 */
package com.obvibex.io.onappdata.model

import com.obvibex.io.onappdata.config
import com.obvibex.io.onappdata.extensions.JsonEncode
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
class Program(
    var startTime: Long = 0,
    var isLive: Boolean = false,
    var isCatchUp: Boolean = false,
    var isStartOver: Boolean = false,
    var watchable: Boolean = true,
    var channelId: String? = "",
    var enableDRM: Boolean = false
) : Item(), JsonEncode, FactDetail {
    /**
     * The no-argument form always throws, so every caller has to state the DRM flag, normally
     * taken from the channel.
     */
    override fun getBackupUrls(): List<String> =
        throw Throwable("Please use #getBackupUrls(enableDRM: Boolean). With enableDRM = channel.enableDRM")

    /**
     * Hands the base lookup the live list from the shared backup URL config.
     */
    override fun getBackupUrls(enableDRM: Boolean) =
        super.getBackupUrls(enableDRM, config.backupUrlConfig.live)

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is Program) {
            return false
        }
        // enableDRM is left out, so two programmes differing only in that flag compare equal.
        return super.equals(other) &&
                startTime == other.startTime &&
                isLive == other.isLive &&
                isCatchUp == other.isCatchUp &&
                isStartOver == other.isStartOver &&
                channelId == other.channelId &&
                watchable == other.watchable
    }

    companion object {
        /**
         * The default Json instance throws on keys that Program does not declare.
         */
        fun fromString(json: String) =
            Json.decodeFromString<Program>(json)

        fun listFromString(json: String) =
            Json.decodeFromString<List<Program>>(json)

        fun jsonStringFrom(list: List<Program>) =
            Json.encodeToString(list)
    }

    override fun toJsonString(): String = Json.encodeToString(this)
}
