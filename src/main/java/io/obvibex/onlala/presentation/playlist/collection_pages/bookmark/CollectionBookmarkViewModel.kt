/*
 * Backs a bookmark picker where the user chooses which of their collections hold one item.
 * fetchCollections loads the collections, keeps the ids already selected as a baseline, and seeds
 * the live selection with them. onSelectCollection then toggles ids in that selection.
 * collectionItems joins the list with the selection for display, and enableSaveState tells whether
 * the selection differs from the baseline. saveItemToCollection sends only that difference, then
 * updates the use case's cache, while unSaveAllCollection removes the item everywhere and signals
 * dismissal.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.bookmark

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.usergraph.UserCollection

import dagger.hilt.android.lifecycle.HiltViewModel

import io.obvibex.core.domain.models.StateData
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postValue
import io.obvibex.core.extensions.postValueOnce
import io.obvibex.onlala.common.CommonState
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.models.data
import io.obvibex.onlala.domain.repositories.UserCollectionRepository
import io.obvibex.onlala.domain.usecases.ReelSeriesInteractiveUseCase
import io.obvibex.onlala.extensions.toAppError

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CollectionBookmarkViewModel @Inject constructor(
    private val userCollectionRepository: UserCollectionRepository,
    private val interactiveUseCase: ReelSeriesInteractiveUseCase,
) : ViewModel() {
    private val _collections = MutableStateFlow<ApiData<List<UserCollection>>>(ApiData.Loading())
    private val _selectedIds = MutableStateFlow<Set<String>>(setOf())
    /**
     * Baseline of ids selected at load time; it is a plain var, so flows see its value only when
     * they next emit.
     */
    private var selectedInitialState: Set<String> = setOf()
    private val _updateCollectionWithItemState: MutableStateFlow<StateData<ApiData<List<UserCollection>>>> =
        mutableStateFlow()
    val updateCollectionWithItemState = _updateCollectionWithItemState.asStateFlow()
    private val _dismissState: MutableStateFlow<StateData<Unit>> = mutableStateFlow()
    val dismissState = _dismissState.asStateFlow()

    /**
     * Failed and Success pass through, and any other state, including the initial one, maps to
     * Loading; sharing starts at the first collector and then stays active.
     */
    val collectionItems: StateFlow<ApiData<List<CollectionItem>>> = combine(
        _collections, _selectedIds
    ) { c, s ->
        when (c) {
            is ApiData.Failed -> ApiData.Failed(c.error)
            is ApiData.Success -> ApiData.Success(c.data.map {
                CollectionItem(it.id, it, s.contains(it.id))
            })
            else -> ApiData.Loading()
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, ApiData.Loading())

    /**
     * Reads the baseline on each emission, so right after a load this emits false, because the
     * baseline is assigned before the selection.
     */
    val enableSaveState: Flow<Boolean> = _selectedIds.map {
        it != selectedInitialState
    }

    fun fetchCollections(itemId: String?) {
        itemId ?: return

        viewModelScope.launch {
            userCollectionRepository.getCollections(modelId = itemId).onSuccess {
                // The collection whose id equals CommonState.getUserId() is never listed or counted
                // in the baseline.
                val d = it.data.filter { d -> d.id != CommonState.getUserId() }
                _collections.value = ApiData.Success(d)
                // Must be assigned before _selectedIds below, otherwise enableSaveState would
                // compare the new selection against the previous baseline.
                selectedInitialState = d.mapNotNull { c ->
                    if (c.isSelected()) {
                        c.id
                    } else {
                        null
                    }
                }.toSet()
                _selectedIds.value = selectedInitialState
            }.onFailure {
                _collections.value = ApiData.Failed(it.toAppError)
            }
        }
    }

    fun saveItemToCollection(item: Item?) {
        item ?: return
        val id = item.id ?: return
        _updateCollectionWithItemState.postValue(ApiData.Loading())
        viewModelScope.launch {
            // Diff the current selection against the initially loaded one
            val addedCollections = _selectedIds.value - selectedInitialState
            // Example: baseline {a, b} and selection {b, c} give added {c} and removed {a}.
            val removedCollections = selectedInitialState - _selectedIds.value
            userCollectionRepository.updateCollectionsWithItemId(id, item, addedCollections, removedCollections).onSuccess {
                // A false result from the repository is reported as SOMETHING_WENT_WRONG, and the
                // cache is not touched.
                if (it) {
                    // Only added ids found in the loaded list are reported; when no data is
                    // available the reported list is empty.
                    val addedList = _collections.value.data?.filter { c ->
                        addedCollections.contains(c.id)
                    } ?: emptyList()
                    interactiveUseCase.updateItemCollectionsCache(id, addedCollections, removedCollections)
                    _updateCollectionWithItemState.postValueOnce(ApiData.Success(addedList))
                } else {
                    _updateCollectionWithItemState.postValue(ApiData.Failed(error = AppErrors.SOMETHING_WENT_WRONG))
                }
            }.onFailure {
                _updateCollectionWithItemState.postValue(ApiData.Failed(it.toAppError))
            }
        }
    }

    fun onSelectCollection(id: String) {
        // Toggles membership, so selecting the same id twice restores the earlier selection.
        _selectedIds.update {
            it.toMutableSet().apply {
                if (this.contains(id)) {
                    remove(id)
                } else {
                    add(id)
                }
            }
        }
    }

    fun unSaveAllCollection(itemId: String?) {
        itemId ?: return
        viewModelScope.launch {
            interactiveUseCase.unSaveAllCollection(itemId)
            // Emitted only after the use case call returns, so dismissal follows the unsave.
            _dismissState.postValueOnce(Unit)
        }
    }
}
