/*
 * Holds a web view's start URL and redirect map, exposing the map's values for handling.
 */
package com.obvibex.io.onappdata.configs

import kotlinx.serialization.Serializable

@Serializable
data class InAppWebView(
    val webViewUrl: String,
    val redirectUrls: Map<String, String> = mapOf()
) {
    val urlForHandling: List<String> = redirectUrls.values.toList()
}
