/*
 * Internal contract behind OnTracking, taking properties already converted to strings; the
 * companion's default builds the TrackingImpl that OnTracking.init stores.
 */
package io.obvibex.tracking.internal

import android.content.Context
import io.obvibex.tracking.TrackingConfiguration

internal interface Tracking {

    fun trackEvent(
        name: String,
        properties: Map<String, String>? = null,
        forceCleanQueue: Boolean = false
    )

    fun trackView(
        name: String,
        properties: Map<String, String>? = null
    )

    companion object {
        // Receives the application context from OnTracking.init, not an activity context.
        internal fun default(
            context: Context,
            configuration: TrackingConfiguration,
            accessTokenProvider: () -> String,
            vidProvider: () -> String
        ): Tracking {
            return TrackingImpl(
                context,
                configuration,
                accessTokenProvider,
                vidProvider
            )
        }
    }

}
