/*
 * Holds an app's name, bundle ID, version and build as one kotlinx-serializable value.
 */
package io.obvibex.tracking.model

import kotlinx.serialization.Serializable

@Serializable
data class App(
    val build: String,
    val bundleId: String,
    val name: String,
    val version: String,
)
