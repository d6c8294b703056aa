/*
 * Maps each action type to the drawable used as its icon. Both shopping types share one icon, and
 * any unlisted type returns 0, which is not a valid resource id.
 */
package io.obvibex.onlala.extensions

import androidx.annotation.DrawableRes

import com.obvibex.io.onappdata.model.constant.ActionType

import io.obvibex.onlala.R

@get:DrawableRes
val ActionType.iconRes: Int
get() = when (this) {
    ActionType.HOMEPAGE -> R.drawable.ic_home
    ActionType.TV_CAB -> R.drawable.ic_tv
    ActionType.SHORT -> R.drawable.ic_short
    ActionType.ALL -> R.drawable.ic_playlist
    ActionType.HOME_SHOPPING, ActionType.SHOPPING_LANDING_PAGE -> R.drawable.ic_menu_shopping
    ActionType.VOTING -> R.drawable.ic_menu_voting
    else -> 0
}
