/*
 * JSON record of an app name and user ID list; missing fields decode as null.
 */
package io.obvibex.player.internal.fingerprint

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class BlockedUser(
    @SerialName("app_name")
    val appName: String? = null,
    @SerialName("user_ids")
    val userIds: List<String>? = null
)
