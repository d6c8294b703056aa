/*
 * Serializable CDN setting whose tracking flag stays false unless the input sets it.
 */
package com.obvibex.io.onappdata.configs

import kotlinx.serialization.Serializable

@Serializable
data class CdnConfig(
    val enableTracking: Boolean = false
)
