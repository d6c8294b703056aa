/*
 * Holds one spotlight row's id, title, poster and trailer, with its source item and a mutable
 * selection flag.
 */
package io.obvibex.onlala.presentation.widgets.layout.tall_spotlight

import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.LinkPlay

data class SpotlightItem(
    val id: String,
    val title: String?,
    val poster: String? = null,
    val trailer: LinkPlay? = null,
    var isSelected: Boolean = false,
    val item: Item
)
