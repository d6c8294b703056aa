/*
 * Holds the current selection of three lists in separate state flows and exposes their union as
 * one flow. Each list posts its whole selection map, replacing its previous one, and reset clears
 * all three at once.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.selection

import io.obvibex.onlala.presentation.playlist.adapter.PlaylistItem
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class CollectionSelectionSharing @Inject constructor() {
    private var _collectionSelectedItems = MutableStateFlow<Map<String, PlaylistItem>>(emptyMap())
    private val _likeSelectedItems = MutableStateFlow<Map<String, PlaylistItem>>(emptyMap())
    private val _watchingSelectedItems = MutableStateFlow<Map<String, PlaylistItem>>(emptyMap())

    /**
     * Emits on any change to the three maps, listing collection items first, then liked, then
     * watching. Keys are dropped, so one item selected in two maps appears twice.
     */
    val selectedItems: Flow<List<PlaylistItem>> = combine(
        _collectionSelectedItems,
        _likeSelectedItems,
        _watchingSelectedItems
    ) { collectionItems, likeItems, watchingItems ->
        collectionItems.values + likeItems.values + watchingItems.values
    }

    fun postValue(selectedType: SelectedType, data: Map<String, PlaylistItem>) {
        when (selectedType) {
            SelectedType.SAVE_COLLECTION -> {
                _collectionSelectedItems.value = data
            }
            SelectedType.LIKE -> {
                _likeSelectedItems.value = data
            }
            else -> {
                _watchingSelectedItems.value = data
            }
        }
    }

    fun reset() {
        _collectionSelectedItems.value = emptyMap()
        _likeSelectedItems.value = emptyMap()
        _watchingSelectedItems.value = emptyMap()
    }

}
