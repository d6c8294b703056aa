/*
 * Serializable event record whose data payload is optional and defaults to null when absent.
 */
package io.obvibex.tracking.model

import kotlinx.serialization.Serializable

@Serializable
data class UserEvent(
    val id: String,
    val specVersion: String,
    val source: String,
    val type: String,
    val data: EventData? = null
)
