/*
 * Pairs a list of short media with an optional page-context string.
 */
package io.obvibex.onlala.presentation.profile_hashtag_content.types_organize

import com.obvibex.io.onappdata.model.ShortMedia

data class StudioProfileShortContentHolder(
    val data: List<ShortMedia>,
    val pageContext: String?,
)
