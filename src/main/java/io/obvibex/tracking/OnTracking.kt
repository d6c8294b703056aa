/*
 * Public entry point that holds a single Tracking instance and forwards event and view calls to it
 * after turning property values into strings. init must run first; until then trackEvent and
 * trackView silently do nothing.
 */
package io.obvibex.tracking

import android.content.Context
import io.obvibex.tracking.internal.Tracking

object OnTracking {

    private var tracking: Tracking? = null

    fun init(
        context: Context,
        configuration: TrackingConfiguration,
        accessTokenProvider: () -> String,
        vidProvider: () -> String
    ) {
        // Only the first init builds the instance; later calls are ignored even if they pass a
        // different configuration.
        if (tracking == null) {
            tracking = Tracking.default(
                context.applicationContext, configuration, accessTokenProvider, vidProvider
            )
        }
    }

    fun trackEvent(
        name: String,
        properties: Map<String, Any?>? = null,
        forceCleanQueue: Boolean = false
    ) {
        val tracking = tracking ?: return
        tracking.trackEvent(name, properties?.toTrackingProperties(), forceCleanQueue)
    }

    fun trackView(
        name: String,
        properties: Map<String, Any?>? = null
    ) {
        val tracking = tracking ?: return
        tracking.trackView(name, properties?.toTrackingProperties())
    }

    /**
     * Each value becomes its toString text and null values are dropped, so mapOf("a" to 1, "b" to
     * null) becomes mapOf("a" to "1").
     */
    private fun Map<String, Any?>.toTrackingProperties(): Map<String, String> {
        return mapNotNull { entry ->
            val key = entry.key
            val value = entry.value?.toString()
            if (value != null) {
                key to value
            } else {
                null
            }
        }.toMap()
    }

}
