/*
 * A version string and URL pair that kotlinx.serialization can encode and decode.
 */
package io.obvibex.onlala.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class TermCondition(
    val version: String,
    val url: String
)
