/*
 * Serializable holder of link strings and phone-number prefixes; every property has a default, so
 * decoding tolerates missing keys.
 */
package io.obvibex.auth.util

import kotlinx.serialization.Serializable

@Serializable
data class SaymeeConfigLink(
    val buySimUniversalLink: String = "",
    val buyPackageUniversalLink: String = "",
    val storesUniversalLink: String = "",
    val homepageUniversalLink: String = "",
    val googlePlayLink: String = "https://carrier.example/download",
    val listPrefixPhoneNumberOfSaymee: List<String> = listOf(),
)
