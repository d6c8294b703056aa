/*
 * Holds the mini-app list state for one layout and loads it from ItemRepository. bindLayout
 * records the layout id, cancels any running fetch and starts a new one. That fetch publishes
 * Loading, then Success with at most MAX_DISPLAYED_APPS apps, or Failed.
 */
package io.obvibex.onlala.presentation.widgets.layout.mini_app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvibex.io.onappdata.model.MiniApp
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.repositories.ItemRepository
import io.obvibex.onlala.extensions.toAppError
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LayoutMiniAppViewModel @Inject constructor(
    private val itemRepository: ItemRepository,
) : ViewModel() {
    companion object {
        private const val MAX_DISPLAYED_APPS = 4
    }

    private val _appItems: MutableStateFlow<ApiData<List<MiniApp>>> = MutableStateFlow(ApiData.Loading())
    val appItems: StateFlow<ApiData<List<MiniApp>>> = _appItems.asStateFlow()

    private var currentLayoutId: String = ""

    private var fetchJob: Job? = null

    fun bindLayout(layoutId: String? = null, reload: Boolean = false) {
        // A null id never equals the stored id, so bindLayout() refetches the current layout;
        // bindLayout("A") called twice fetches only once.
        if (layoutId == currentLayoutId && !reload) return
        currentLayoutId = layoutId ?: currentLayoutId
        // Cancelling stops an older, slower response from overwriting the newer layout's state.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            _appItems.value = ApiData.Loading()

            itemRepository.getAppItemOfLayout(
                id = currentLayoutId,
                pageSize = MAX_DISPLAYED_APPS
            ).onSuccess { body ->
                _appItems.value =
                    body.data.takeIf { it.isNotEmpty() }?.run {
                        // take caps the list even if the repository returns more than pageSize, so
                        // 6 apps become the first 4; an empty list becomes Failed(EMPTY).
                        ApiData.Success(take(MAX_DISPLAYED_APPS))
                    } ?: ApiData.Failed(AppErrors.EMPTY)
            }.onFailure { exception ->
                // A job cancelled by a newer bind fails here too and must not replace its state.
                if (isActive) _appItems.value = ApiData.Failed(exception.toAppError)
            }
        }
    }
}
