/*
 * Holds client-level player settings; the cache size is in bytes and defaults to 2 GiB.
 */
package io.obvibex.player.model

data class PlayerConfig(
    val clientName: String = "",
    val adsUnit: String = "",
    val cacheDirectory: String = "media",
    val cacheSize: Long = 2L * 1024 * 1024 * 1024 // 2GB
)
