/*
 * Lists three actions, each with a title string resource and an optional drawable. Only EDIT has
 * an icon; the others leave iconId null.
 */
package io.obvibex.onlala.presentation.playlist.adapter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.obvibex.onlala.R

enum class TopAction(
    @StringRes val titleId: Int,
    @DrawableRes val iconId: Int? = null,
) {
    EDIT(R.string.general_edit, R.drawable.ic_edit),
    SELECT_ALL(R.string.select_all),
    UNSELECT_ALL(R.string.unselect_all),
}
