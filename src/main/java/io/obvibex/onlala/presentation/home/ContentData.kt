/*
 * Read-only view of one content entry as a list row needs it.
 */
package io.obvibex.onlala.presentation.home

import com.obvibex.io.onappdata.model.Item

interface ContentData {
    val item: Item
    val layoutTitle: String?
    val isFirstItem: Boolean
}
