/*
 * Defines fixed snake_case screen identifiers as compile-time string constants; SEARCH_SCREEN,
 * SHORT_PROFILE_SCREEN and SHORT_SCREEN hold the same text as the matching constants in Views.
 */
package io.obvibex.onlala.domain.models.tracking

object AttributeValues {
    const val CHANNELS_SCREEN = "channels_screen"
    const val LIVE_CHANNELS_SCREEN = "live_channels_screen"
    const val SCHEDULE_SCREEN = "schedule_screen"
    const val SEARCH_SCREEN = "search_screen"
    const val CONTENT_DETAIL_SCREEN = "content_detail_screen"
    const val PLAYLIST_SCREEN = "playlist_screen"
    const val SHORT_PROFILE_SCREEN = "short_profile_screen"
    const val SHORT_SCREEN = "short_screen"
}
