/*
 * Carries the items for one tab action, with updateAt defaulting to zero and shouldScrollTop
 * defaulting to false.
 */
package io.obvibex.onlala.presentation.profile_hashtag_content.types_organize

import io.obvibex.onlala.presentation.widgets.TabBarAction

data class StudioProfileContentHolder(
    val updateAt: Long = 0L,
    val data: List<TypesOrganizeItem>,
    val action: TabBarAction,
    val shouldScrollTop: Boolean = false
)
