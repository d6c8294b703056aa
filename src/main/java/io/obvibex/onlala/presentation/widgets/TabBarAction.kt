/*
 * Lists the tabs a tab bar can offer, and each constant supplies the string resource for its label
 * through stringRes. TabBarScrollable also uses the constant itself as a button tag to track which
 * tab is selected.
 */
package io.obvibex.onlala.presentation.widgets

import androidx.annotation.StringRes
import io.obvibex.onlala.R

enum class TabBarAction {
    ALL {
        override fun stringRes(): Int {
            return R.string.all
        }
    },
    VIDEO {
        override fun stringRes(): Int {
            return R.string.general_video
        }
    },
    SHORT {
        override fun stringRes(): Int {
            return R.string.short_content
        }
    },
    LATEST {
        override fun stringRes(): Int {
            return R.string.general_newest
        }
    },
    POPULATE {
        override fun stringRes(): Int {
            return R.string.general_popular
        }
    };

    /**
     * Abstract, so every constant has to supply its own label.
     */
    @StringRes
    abstract fun stringRes(): Int
}
