package com.obvibex.io.onappdata.model.Reel

import kotlinx.serialization.Serializable

/**
 * A series' release status, as the episode dialog reads it: lastEp, maxEp and countdown. A
 * missing key decodes to null, which skips the dialog's load-more check.
 */
@Serializable
data class ContentStatus(

    val lastEp: Int? = null,

    val maxEp: Int? = null,

    val countdown: Int? = null
)
