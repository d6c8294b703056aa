/*
 * Caches one profile's tab items together with the tab action and an absolute expiry time in
 * milliseconds.
 */
package io.obvibex.onlala.presentation.profile_hashtag_content.types_organize

import io.obvibex.onlala.presentation.widgets.TabBarAction

data class StudioProfileContentCacheHolder(
    val profileId: String,
    val data: List<TypesOrganizeItem>,
    val expiredAt: Long,
    val action: TabBarAction,
    val pageContext: StudioProfilePageContext?
) {
    /**
     * This already counts as expired when the current time equals expiredAt.
     */
    val isExpired: Boolean
        get() = System.currentTimeMillis() >= expiredAt
}
