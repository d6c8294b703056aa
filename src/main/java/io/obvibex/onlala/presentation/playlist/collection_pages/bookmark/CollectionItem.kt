/*
 * Row model for the bookmark list that pairs a user collection with its selection state.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.bookmark

import com.obvibex.io.onappdata.model.usergraph.UserCollection

data class CollectionItem(
    override val id: String,
    val userCollection: UserCollection,
    val isSelected: Boolean
) : BookmarkItem(id)
