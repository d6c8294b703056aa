package io.obvibex.on_id.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The token endpoint's answer (`…/protocol/openid-connect/token`), for both the phone-code
 * (password) grant and the social token exchange. An exchange that was not asked for the openid
 * scope carries no ID token, so it defaults to empty.
 */
@Serializable
data class TokenModel(
    @SerialName("access_token") val accessToken: String,
    @SerialName("refresh_token") val refreshToken: String? = null,
    @SerialName("id_token") val idToken: String = "",
)
