/*
 * Links the shared selection state to the screen and sends the selected entries to a chosen
 * collection. The shared selection is mirrored into an eagerly started StateFlow, so its latest
 * value can be read at once when adding. Each add request reports Loading, then either Success
 * with the count sent or Failed with an app error, through addItemsStates.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.selection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvibex.io.onappdata.model.FactDetail
import io.obvibex.core.domain.models.StateData
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postValue
import io.obvibex.core.extensions.postValueOnce
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.domain.repositories.UserCollectionRepository
import io.obvibex.onlala.extensions.toAppError
import io.obvibex.onlala.presentation.playlist.adapter.PlaylistItem
import io.obvibex.onlala.presentation.playlist.adapter.takePlaylistItem
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

class CollectionSelectionViewModel @Inject constructor(
    private val userCollectionRepository: UserCollectionRepository,
    private val collectionSelectionSharing: CollectionSelectionSharing
) : ViewModel() {

    /**
     * An eager start keeps the value current even with no collector, so addItemsToCollection reads
     * the real selection rather than the empty initial list.
     */
    val selectedItems: StateFlow<List<PlaylistItem>> =
        collectionSelectionSharing.selectedItems.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _addItemsStates: MutableStateFlow<StateData<ApiData<Int>>> = mutableStateFlow()
    val addItemsStates: StateFlow<StateData<ApiData<Int>>> = _addItemsStates.asStateFlow()

    fun resetSelectedItems() {
        collectionSelectionSharing.reset()
    }

    fun addItemsToCollection(collectionId: String) {
        // Loading is posted before the coroutine starts, so observers see it immediately.
        _addItemsStates.postValue(ApiData.Loading())
        viewModelScope.launch {
            // Only selected entries backed by a FactDetail are sent
            val items = selectedItems.value.mapNotNull {
                it.takePlaylistItem()?.data as? FactDetail
            }
            userCollectionRepository.addItemsToCollection(collectionId, items)
                .onSuccess {
                    // The count covers only FactDetail items sent: five selected with two of
                    // another type gives Success(3).
                    _addItemsStates.postValueOnce(ApiData.Success(items.size))
                }.onFailure {
                    Timber.d(it)
                    _addItemsStates.postValue(ApiData.Failed(it.toAppError))
                }
        }
    }

}
