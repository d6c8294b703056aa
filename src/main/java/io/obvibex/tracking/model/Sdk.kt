/*
 * Names an SDK and its version as a serializable value pair.
 */
package io.obvibex.tracking.model

import kotlinx.serialization.Serializable

@Serializable
data class Sdk(val name: String, val version: String)
