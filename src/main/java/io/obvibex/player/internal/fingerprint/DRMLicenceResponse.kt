/*
 * Models a serializable licence response whose two fields default to null when absent.
 */
package io.obvibex.player.internal.fingerprint

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized key app_user_info maps to the userInfo property.
 */
@Serializable
data class DRMLicenceResponse(val data: String? = null, @SerialName("app_user_info") val userInfo: UserInfo? = null)
