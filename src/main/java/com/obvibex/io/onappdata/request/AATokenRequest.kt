package com.obvibex.io.onappdata.request

import kotlinx.serialization.Serializable

/**
 * Request for authenticate or get new anonymous account token
 * @property anonymousId String
 * @property idAccessToken String
 */
@Serializable
data class AATokenRequest(
    val anonymousId: String = "",
    val idAccessToken: String
)
