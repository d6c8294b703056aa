/*
 * Serializable pair of backup URL settings for video and live; either field left out of the input
 * takes a default BackupUrl().
 */
package com.obvibex.io.onappdata.configs

import kotlinx.serialization.Serializable

@Serializable
data class BackupUrlConfig(
    val video: BackupUrl = BackupUrl(),
    val live: BackupUrl = BackupUrl(),
)
