/*
 * Serializable optional strings mapped to the keys visual_code and app_user_id; keys missing from
 * the input decode as null.
 */
package io.obvibex.player.internal.fingerprint

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserInfo(
    @SerialName("visual_code") val visualCode: String? = null,
    @SerialName("app_user_id") val userId: String? = null
)
