package io.obvibex.onlala.presentation.widgets.layout.mini_app_wide

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvibex.io.onappdata.model.MiniApp
import com.obvibex.io.onappdata.model.PagingInfo
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.models.data
import io.obvibex.onlala.domain.repositories.ItemRepository
import io.obvibex.onlala.extensions.toAppError
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LayoutWideMiniAppViewModel @Inject constructor(
    private val itemRepository: ItemRepository
) : ViewModel() {
    companion object {
        private const val PAGE_SIZE = 10
    }

    private val _appItems: MutableStateFlow<ApiData<List<MiniApp>>> =
        MutableStateFlow(ApiData.Loading())
    val appItems: StateFlow<ApiData<List<MiniApp>>> = _appItems.asStateFlow()

    private var pagingInfo: PagingInfo = PagingInfo()
    private var currentLayoutId: String = ""

    fun bindLayout(layoutId: String? = null, reload: Boolean = false) {
        loadMiniApp(layoutId, reload)
    }

    private fun loadMiniApp(layoutId: String? = null, reload: Boolean = false) {
        // loadMore() passes a null id, which never equals the stored String, so paging always
        // passes this guard. Only a repeated bind of the same id without reload returns early.
        if (layoutId == currentLayoutId && !reload) return
        // A null id keeps the previously bound layout, so reload and loadMore both query the
        // current layout.
        currentLayoutId = layoutId ?: currentLayoutId

        val isFirstPage = layoutId != null || reload
        // Taken before the state switches to Loading, so the items already shown are merged with
        // the new page; a first page starts from an empty list.
        val currentItems = if (isFirstPage) emptyList() else _appItems.value.data ?: emptyList()
        viewModelScope.launch {
            _appItems.value = ApiData.Loading()
            // The page context is sent only for a later page while another page exists; otherwise
            // the request has no context.
            itemRepository.getAppItemOfLayout(
                id = currentLayoutId,
                pageSize = PAGE_SIZE,
                pageContext = if (!isFirstPage && pagingInfo.hasNextPage) pagingInfo.pageContext else null
            ).onSuccess {
                pagingInfo = it.pagingInfo
                it.data.takeIf { it.isNotEmpty() }?.also {
                    // Append the new page to what is already shown, dropping duplicates by id
                    _appItems.value = ApiData.Success((currentItems + it).distinctBy { it.id })
                } ?: run {
                    // An empty page is reported as Failed(EMPTY), which the view shows in its
                    // error view.
                    _appItems.value = ApiData.Failed(AppErrors.EMPTY)
                }
            }.onFailure {
                _appItems.value = ApiData.Failed(it.toAppError)
            }
        }
    }

    fun loadMore() {
        // No-op once the last response said there is no next page.
        if (!pagingInfo.hasNextPage) return
        // No-op while a request is still running.
        if (_appItems.value is ApiData.Loading) return
        loadMiniApp()
    }
}
