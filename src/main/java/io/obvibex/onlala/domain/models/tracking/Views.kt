/*
 * Defines compile-time string names for views, including three tabs of a TV screen, an onboarding
 * splash and terms acceptance; being const, each value is inlined into callers at compile time.
 */
package io.obvibex.onlala.domain.models.tracking

object Views {
    const val TV_SCREEN_CHANNELS_TAB = "tv_screen_channels_tab"
    const val TV_SCREEN_LIVE_CHANNELS_TAB = "tv_screen_live_channels_tab"
    const val TV_SCREEN_SCHEDULE_TAB = "tv_screen_schedule_tab"
    const val SEARCH_SCREEN = "search_screen"
    const val ONBOARDING_SPLASH = "onboarding_splash"
    const val SHORT_PROFILE_SCREEN = "short_profile_screen"
    const val SHORT_SCREEN = "short_screen"
    const val ACCEPT_TERM_AND_CONDITION_SCREEN = "accept_term_and_condition_screen"
}
