/*
 * Describes per-theme visual resources: each implementation supplies drawable, raw and color
 * values that screens look up instead of naming resources directly. Two singleton implementations,
 * a default one and a holiday one, supply fixed values. Nullable drawable properties let a theme
 * leave a background unset. Map-returning methods give per-key resources for bottom-navigation
 * action types, top-ten ranks and story-layout views.
 */
package io.obvibex.onlala.presentation.theme_setting

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import com.obvibex.io.onappdata.model.constant.ActionType
import io.obvibex.onlala.R

/**
 * A nullable property means the theme has no drawable for that slot, while every non-null property
 * must resolve to a resource.
 */
interface ThemeAttributes {
    @get:DrawableRes
    val topBarBackground: Int?

    @get:DrawableRes
    val backgroundForMiniAppLayout: Int?

    @get:DrawableRes
    val backgroundForMiniAppContainer: Int?

    @get:DrawableRes
    val bottomNavBarBackground: Int?

    @get:DrawableRes
    val mainAppBackground: Int?

    fun getBottomNavBarMenuIcon(): Map<ActionType, Int>

    /**
     * The pair holds color strings in hex form, and the default theme gives a six-digit value
     * first and an eight-digit value with alpha second, so whatever parses them must accept both
     * #RRGGBB and #AARRGGBB.
     */
    fun getBottomNavTextColor(): Pair<String, String>

    /**
     * Keys are ranks 1 through 10 in both implementations, and a rank outside that range has no
     * entry.
     */
    fun getTopTenLayoutDrawable(): Map<Int, Int>

    /**
     * @return map of each view to its background drawable
     */
    fun storyLayoutBackground(
        layoutBackground: View,
        dividerTop: View,
        dividerBottom: View,
        titleBackground: View,
        titleStartIcon: View,
    ): Map<View, Int>

    /**
     * Unlike the drawable slots above, the splash and profile resources are non-null, so every
     * theme must provide them.
     */
    @get:RawRes
    val splashAnimation: Int

    @get:DrawableRes
    val profileBackground: Int

    @get:DrawableRes
    val profileRequireSignInBackground: Int

    /**
     * Leaves the mini-app layout, bottom-nav and main-app backgrounds null, so those slots get no
     * themed drawable.
     */
    object DefaultAttribute : ThemeAttributes {
        override val topBarBackground: Int? = R.drawable.bg_topbar_blur
        override val backgroundForMiniAppLayout: Int? = null
        override val backgroundForMiniAppContainer: Int? = R.drawable.bg_mini_app_content

        override val bottomNavBarBackground: Int? = null

        override val mainAppBackground: Int? = null

        /**
         * Several action types share one icon: HOME_SHOPPING and SHOPPING_LANDING_PAGE both map to
         * ic_menu_shopping, and SHORT and FOR_YOU both map to ic_short.
         */
        override fun getBottomNavBarMenuIcon() = mapOf(
            ActionType.HOME_SHOPPING to R.drawable.ic_menu_shopping,
            ActionType.SHOPPING_LANDING_PAGE to R.drawable.ic_menu_shopping,
            ActionType.SHORT to R.drawable.ic_short,
            ActionType.TV_CAB to R.drawable.ic_tv,
            ActionType.ALL to R.drawable.ic_playlist,
            ActionType.HOMEPAGE to R.drawable.ic_home,
            ActionType.VOTING to R.drawable.ic_menu_voting,
            ActionType.REWARDS to R.drawable.ic_menu_rewards,
            ActionType.FOR_YOU to R.drawable.ic_short,
            ActionType.USER_PROFILE to R.drawable.ic_user_profile,
            ActionType.FAVORITE to R.drawable.ic_playlist
        )

        override fun getBottomNavTextColor(): Pair<String, String> {
            return "#6E6E73" to "#FFFFFFFF"
        }

        /**
         * The passed views become map keys, so passing the same view for two parameters keeps only
         * the later drawable, e.g. titleStartIcon's entry replaces titleBackground's.
         */
        override fun storyLayoutBackground(
            layoutBackground: View,
            dividerTop: View,
            dividerBottom: View,
            titleBackground: View,
            titleStartIcon: View
        ): Map<View, Int> {
            return mapOf(
                layoutBackground to R.drawable.bg_story_layout,
                dividerTop to R.drawable.divider_story_top,
                dividerBottom to R.drawable.divider_story_bottom,
                titleBackground to R.drawable.bg_story_title,
                titleStartIcon to R.drawable.ic_fire
            )
        }

        /**
         * Each rank maps to its own numbered drawable, and the holiday version below uses the same
         * keys.
         */
        override fun getTopTenLayoutDrawable(): Map<Int, Int> {
            return mapOf(
                1 to R.drawable.number_1,
                2 to R.drawable.number_2,
                3 to R.drawable.number_3,
                4 to R.drawable.number_4,
                5 to R.drawable.number_5,
                6 to R.drawable.number_6,
                7 to R.drawable.number_7,
                8 to R.drawable.number_8,
                9 to R.drawable.number_9,
                10 to R.drawable.number_10,
            )
        }

        @RawRes
        override val splashAnimation: Int = R.raw.splash_screen_animate

        @DrawableRes
        override val profileBackground: Int = R.drawable.bg_profile_sign_in

        /**
         * Uses the same drawable as profileBackground here, while the holiday theme uses a
         * separate one for this slot.
         */
        @DrawableRes
        override val profileRequireSignInBackground: Int = R.drawable.bg_profile_sign_in
    }

    /**
     * Sets every nullable background, unlike the default theme.
     */
    object TetThemeAttribute : ThemeAttributes {
        override val topBarBackground: Int? = R.drawable.tet_bg_topbar_blur
        override val backgroundForMiniAppLayout: Int? = R.drawable.tet_mini_app_decoration
        override val backgroundForMiniAppContainer: Int? = R.drawable.tet_mini_app_background

        override val bottomNavBarBackground: Int? = R.drawable.tet_bg_bottom_nav

        override val mainAppBackground: Int? = R.drawable.tet_app_background

        /**
         * Covers only seven action types, so REWARDS, FOR_YOU, USER_PROFILE and FAVORITE have no
         * entry and a lookup for them returns null.
         */
        override fun getBottomNavBarMenuIcon() = mapOf(
            ActionType.HOME_SHOPPING to R.drawable.tet_ic_shopping_outline,
            ActionType.SHOPPING_LANDING_PAGE to R.drawable.tet_ic_shopping_outline,
            ActionType.SHORT to R.drawable.tet_ic_short,
            ActionType.TV_CAB to R.drawable.tet_ic_tv,
            ActionType.ALL to R.drawable.tet_ic_playlist,
            ActionType.HOMEPAGE to R.drawable.tet_ic_home,
            ActionType.VOTING to R.drawable.tet_menu_voting,
        )

        override fun getBottomNavTextColor(): Pair<String, String> {
            return "#DA965E" to "#FFFDE4B7"
        }

        override fun storyLayoutBackground(
            layoutBackground: View,
            dividerTop: View,
            dividerBottom: View,
            titleBackground: View,
            titleStartIcon: View
        ): Map<View, Int> {
            return mapOf(
                layoutBackground to R.drawable.tet_bg_story_block,
                dividerTop to R.drawable.tet_divider_story_top,
                dividerBottom to R.drawable.tet_divider_story_bottom,
                titleBackground to R.drawable.tet_bg_story_title,
                titleStartIcon to R.drawable.tet_ic_story_title
            )
        }

        override fun getTopTenLayoutDrawable(): Map<Int, Int> {
            return mapOf(
                1 to R.drawable.tet_number_1,
                2 to R.drawable.tet_number_2,
                3 to R.drawable.tet_number_3,
                4 to R.drawable.tet_number_4,
                5 to R.drawable.tet_number_5,
                6 to R.drawable.tet_number_6,
                7 to R.drawable.tet_number_7,
                8 to R.drawable.tet_number_8,
                9 to R.drawable.tet_number_9,
                10 to R.drawable.tet_number_10,
            )
        }

        @RawRes
        override val splashAnimation: Int = R.raw.tet_splash_screen_animate

        @DrawableRes
        override val profileBackground: Int = R.drawable.tet_bg_profile_sign_in

        @DrawableRes
        override val profileRequireSignInBackground: Int =
            R.drawable.tet_bg_profile_require_sign_in
    }
}
