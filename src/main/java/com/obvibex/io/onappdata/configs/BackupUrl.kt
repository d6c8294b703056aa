/*
 * Serializable lists of DRM and clear-key backup URLs, empty when absent.
 */
package com.obvibex.io.onappdata.configs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BackupUrl(
    @SerialName("drmBackupUrls")
    val drmUrls: List<String> = emptyList(),
    val clearKeyUrls: List<String> = emptyList()
)
