/*
 * Sealed set of home list rows: a layout, a single content entry, a reel pair with an optional
 * second item, and a loading placeholder.
 */
package io.obvibex.onlala.presentation.home

import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Layout

sealed class HomeItem {
    data class LayoutItem(
        override val layout: Layout,
        override val lastSynced: Long = System.currentTimeMillis()
    ) : HomeItem(), LayoutData

    data class ContentItem(
        override val item: Item,
        override val layoutTitle: String? = null,
        override val isFirstItem: Boolean = false
    ) : HomeItem(), ContentData

    data class ReelNewsFeed(
        val firstItem: Item,
        val secondItem: Item?,
        val layoutTitle: String? = null,
        val isFirstItem: Boolean = false
    ) : HomeItem()

    object Loading : HomeItem()
}
