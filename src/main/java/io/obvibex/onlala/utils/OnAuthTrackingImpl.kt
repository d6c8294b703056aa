/*
 * Forwards the auth library's Saymee-number verification event to TrackingGateway with the same
 * arguments.
 */
package io.obvibex.onlala.utils

import io.obvibex.auth.service.OnAuthTracking
import io.obvibex.onlala.tracking.TrackingGateway

object OnAuthTrackingImpl: OnAuthTracking {
    override suspend fun saymeeNumberVerified(saymeeNumber: String, isActivated: Boolean) {
        TrackingGateway.saymeeNumberVerified(saymeeNumber, isActivated)
    }
}
