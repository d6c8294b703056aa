/*
 * Holds one user collection for a detail screen, refreshes it from the repository and deletes it,
 * exposing the collection and the delete outcome as StateFlows. initData must be called first,
 * because it stores the id that fetchCollection and deleteCollection read. Both of those return
 * without doing anything while that id is blank. Fetch failures are only logged, while delete
 * failures reach observers as Failed.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obvibex.io.onappdata.model.usergraph.UserCollection

import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postValue
import io.obvibex.core.extensions.postValueOnce
import io.obvibex.onlala.common.CommonState
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.domain.repositories.UserCollectionRepository
import io.obvibex.onlala.extensions.toAppError

import javax.inject.Inject

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class CollectionDetailViewModel
    @Inject
    constructor(
        private val collectionRepository: UserCollectionRepository,
    ) : ViewModel() {
        private val _collectionDetail = mutableStateFlow<UserCollection>()
        val collectionDetail = _collectionDetail.asStateFlow()

        private val _deleteCollectionState = mutableStateFlow<ApiData<Unit>>()
        val deleteCollectionState = _deleteCollectionState.asStateFlow()

        // Starts empty, so fetch and delete do nothing until initData sets it.
        private var _collectionId: String = ""

        fun initData(collection: UserCollection) {
            _collectionId = collection.id
            // The passed collection is shown right away, before any fetch replaces it.
            postValue(_collectionDetail, collection)
        }

        fun fetchCollection() {
            // Skipped when the id is blank or equals the current user's id
            val id =
                _collectionId.takeIf { it.isNotNullOrBlank() && it != CommonState.getUserId() }
                    ?: return
            viewModelScope.launch {
                collectionRepository.getCollection(id)
                    .onSuccess {
                        // A null result leaves the collection already on screen unchanged.
                        if (it != null) {
                            postValue(_collectionDetail, it)
                        }
                    }.onFailure {
                        // Errors are only logged, and the last posted collection stays visible.
                        Timber.e(it)
                    }
            }
        }

        // Unlike fetchCollection, this does not skip an id equal to the current user's id.
        fun deleteCollection() {
            val id =
                _collectionId.takeIf { it.isNotNullOrBlank() }
                    ?: return
            viewModelScope.launch {
                collectionRepository.deleteCollection(id)
                    .onSuccess {
                        // No Loading state is posted before deleting, so observers see only the
                        // final Success or Failed.
                        postValueOnce(_deleteCollectionState, ApiData.Success(it))
                    }.onFailure {
                        postValue(_deleteCollectionState, ApiData.Failed(it.toAppError))
                    }
            }
        }
    }
