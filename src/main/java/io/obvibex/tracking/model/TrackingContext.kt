/*
 * Serializable record that groups App, Sdk and Device values into one context.
 */
package io.obvibex.tracking.model

import kotlinx.serialization.Serializable

@Serializable
data class TrackingContext(
    val appInformation: App,
    val sdk: Sdk,
    val device: Device
)
