/*
 * JSON body for TrackingClient.postEvents, pairing the event records with their count.
 */
package io.obvibex.tracking.internal

import io.obvibex.tracking.model.UserEvent
import kotlinx.serialization.Serializable

@Serializable
internal data class TrackingRequest(
    val records: List<UserEvent>,
    val limit: Int
)
