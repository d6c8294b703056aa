/*
 * Immutable settings bundle passed to OnTracking.init and on to the Tracking implementation.
 */
package io.obvibex.tracking

data class TrackingConfiguration(
    val deviceId: String,
    val trackingEndpoint: String,
    val apiKey: String,
    val apiToken: String,
    val xClientIdKey: String,
    val xClientIdValue: String,
    val source: String
)
