/*
 * Enumerates playlist tabs, each tied to a string resource id.
 */
package io.obvibex.onlala.presentation.playlist

import androidx.annotation.StringRes
import io.obvibex.onlala.R

enum class TabAction(@StringRes val stringRes: Int) {
    LIKE(R.string.like),
    WATCHING(R.string.general_watching),
    REMIND(R.string.remind_me),
    COLLECTION(R.string.collection),
    SAVED(R.string.saved)
}
