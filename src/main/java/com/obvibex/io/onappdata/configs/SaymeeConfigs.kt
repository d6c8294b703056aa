/*
 * Serializable settings holding four link strings and a flag that controls whether packages are
 * shown.
 */
package com.obvibex.io.onappdata.configs

import kotlinx.serialization.Serializable

/**
 * Keys missing from the input decode to their defaults: empty links, and showPackages set to true.
 */
@Serializable
data class SaymeeConfigs(
    val buySimUniversalLink: String = "",
    val buyPackageUniversalLink: String = "",
    val storesUniversalLink: String = "",
    val homepageUniversalLink: String = "",
    val showPackages: Boolean = true,
)
