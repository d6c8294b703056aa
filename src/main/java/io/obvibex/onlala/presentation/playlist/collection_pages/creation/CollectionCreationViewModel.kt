/*
 * Creates a named user collection through the repository and reports the outcome to observers as
 * ApiData states on a read-only StateFlow. Each createCollection call posts Loading first, then
 * launches a coroutine in viewModelScope whose result is posted as Success or Failed.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.creation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obvibex.io.onappdata.model.usergraph.UserCollection

import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postValue
import io.obvibex.core.extensions.postValueOnce
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.repositories.UserCollectionRepository
import io.obvibex.onlala.extensions.toAppError

import javax.inject.Inject

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CollectionCreationViewModel
    @Inject
    constructor(
        private val userCollectionRepository: UserCollectionRepository,
    ) : ViewModel() {
        private val _createCollectionState = mutableStateFlow<ApiData<UserCollection>>()
        val createCollectionState = _createCollectionState.asStateFlow()

        fun createCollection(name: String) {
            // Loading is posted before the coroutine is launched, so observers see it before any
            // result can arrive.
            postValue(_createCollectionState, ApiData.Loading())
            viewModelScope.launch {
                userCollectionRepository.createCollection(name)
                    .onSuccess { collection ->
                        if (collection != null) {
                            // A successful call only becomes Success when the repository actually
                            // returns a collection.
                            postValueOnce(_createCollectionState, ApiData.Success(collection))
                        } else {
                            // A successful call that yields a null collection is reported as a
                            // failure with the generic SOMETHING_WENT_WRONG error.
                            postValueOnce(_createCollectionState, ApiData.Failed(AppErrors.SOMETHING_WENT_WRONG))
                        }
                    }
                    .onFailure {
                        // The thrown error is mapped through toAppError, so observers receive an
                        // app-level error.
                        postValue(_createCollectionState, ApiData.Failed(it.toAppError))
                    }
            }
        }
    }
