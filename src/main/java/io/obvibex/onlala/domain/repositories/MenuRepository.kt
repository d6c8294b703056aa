/*
 * Supplies the home screen's menus, the layouts of one menu and the app configuration, each as a
 * Result built by runWithIo around HomeService. Menus come from a timestamped cache in
 * PreferencesRepository while it is non-empty and unexpired, and otherwise from the service. Menus
 * and layouts are then checked against fixed lists of supported types: each is kept, given a
 * mapped type, or dropped.
 */
package io.obvibex.onlala.domain.repositories

import com.obvibex.io.onappdata.model.Layout
import com.obvibex.io.onappdata.model.Menu
import com.obvibex.io.onappdata.model.configuration.AppConfiguration
import com.obvibex.io.onappdata.model.constant.ActionType
import com.obvibex.io.onappdata.model.constant.LayoutType
import com.obvibex.io.onappdata.services.HomeService
import io.obvibex.core.extensions.runWithIo
import io.obvibex.onlala.domain.models.CachedMenu
import io.obvibex.onlala.extensions.isExpired
import javax.inject.Inject

class MenuRepository @Inject constructor(
    private val homeService: HomeService,
    private val preferences: PreferencesRepository
) {

    companion object {
        /**
         * Only a freshly fetched list is cut to this size; the cached list was already cut when it
         * was stored.
         */
        private const val MAX_MENU = 5
        private val SUPPORTED_ACTION_TYPES = listOf(ActionType.HOMEPAGE, ActionType.FOR_YOU, ActionType.REWARDS, ActionType.FAVORITE, ActionType.ALL, ActionType.USER_PROFILE)
        /**
         * A menu whose action type is not in the supported list but is a key here takes the mapped
         * type, e.g. TV_CAB is returned as REWARDS.
         */
        private val MAP_MENU_ACTION = mapOf(
            ActionType.TV_CAB to ActionType.REWARDS,
            ActionType.VOTING to ActionType.FAVORITE
        )
        private val SUPPORTED_LAYOUT_TYPE = listOf(LayoutType.VERTICAL_TALL_GRID, LayoutType.GRID_NEWSFEED, LayoutType.TOP_TEN, LayoutType.EPHEMERAL_TALL, LayoutType.EPHEMERAL_TALL_MONOPOLY, LayoutType.BACKGROUND_TALL_SPOTLIGHT, LayoutType.BACKGROUND_WIDE_MINI_APP, LayoutType.SHORT_CONTINUE_TO_WATCH)
        /**
         * For example, a SHORT layout is returned as BACKGROUND_TALL_SPOTLIGHT, so the sort in
         * getLayoutOfMenu also moves it to the front.
         */
        private val MAP_LAYOUT_TYPE = mapOf(
            LayoutType.SHORT to LayoutType.BACKGROUND_TALL_SPOTLIGHT,
            LayoutType.MINI_APP to LayoutType.BACKGROUND_WIDE_MINI_APP,
            LayoutType.ENDLESS to LayoutType.GRID_NEWSFEED,
            LayoutType.EPHEMERAL_WIDE to LayoutType.VERTICAL_TALL_GRID
        )
    }

    // Uses the cached menus while they are still valid, otherwise fetches and caches a fresh list
    suspend fun getMenus() : Result<List<Menu>> = runWithIo {
        val cachedMenus = preferences.cachedMenus
        if (cachedMenus != null && cachedMenus.menus.isNotEmpty() && !cachedMenus.isExpired()) {
            cachedMenus.menus.filter { menu -> menu.actionType != ActionType.UNKNOWN }
        } else {
            // UNKNOWN menus are removed before take, so all five places go to known menus. The
            // list is stored before type mapping, so mapping runs again on every read.
            homeService.getMenus().filter { menu -> menu.actionType != ActionType.UNKNOWN }.take(MAX_MENU).also {
                preferences.cachedMenus = CachedMenu(it, System.currentTimeMillis())
            }
        }
    }.map { menus ->
        // Unsupported action types are mapped to a supported one or dropped
        menus.mapNotNull { menu ->
            if (SUPPORTED_ACTION_TYPES.contains(menu.actionType)) {
                menu
            } else if (MAP_MENU_ACTION.containsKey(menu.actionType)) {
                menu.copy(actionType = MAP_MENU_ACTION[menu.actionType])
            } else {
                // Dropped menus can leave fewer than five, or none.
                null
            }
        }
    }

    /**
     * sortedBy is stable, so spotlight layouts move to the front and every other layout keeps the
     * order the service gave.
     */
    suspend fun getLayoutOfMenu(menuId: String) : Result<List<Layout>> = runWithIo {
        homeService.getLayoutsOfMenu(menuId)
    }.map { layouts ->
        layouts.mapNotNull { layout ->
            if (SUPPORTED_LAYOUT_TYPE.contains(layout.layoutType)) {
                layout
            } else if (MAP_LAYOUT_TYPE[layout.layoutType] != null) {
                layout.copy(layoutType = MAP_LAYOUT_TYPE[layout.layoutType])
            } else {
                null
            }
        }.sortedBy { if (it.layoutType == LayoutType.BACKGROUND_TALL_SPOTLIGHT) 0 else 1 } // spotlight layouts first
    }

    /**
     * The configuration is passed on as the service returns it, with no caching or mapping.
     */
    suspend fun getAppConfiguration() : Result<AppConfiguration?> = runWithIo {
        homeService.getAppConfiguration()
    }

}
