/*
 * Holds a similar reel's id, poster, title and optional full Item.
 */
package io.obvibex.onlala.presentation.reel.similar

import com.obvibex.io.onappdata.model.Item

data class SimilarItem(
    val id: String,
    val poster: String?,
    val title: String?,
    val item: Item?,
)
