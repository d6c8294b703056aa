/*
 * Keeps the state of one layout widget, the bound layout and its items wrapped for the adapter, as
 * state flows that the view collects.
 */
package io.obvibex.onlala.presentation.widgets.layout.watching

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvibex.io.onappdata.model.Item
import io.obvibex.core.domain.models.StateData
import io.obvibex.core.extensions.data
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postValue
import io.obvibex.onlala.domain.models.ListItem
import io.obvibex.onlala.presentation.home.HomeItem
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class LayoutWatchingViewModel @Inject constructor() : ViewModel() {

    /**
     * Starts empty, so collectors see an empty list before the first bind.
     */
    private val _items = MutableStateFlow<List<ListItem<Item>>>(emptyList())
    val items: StateFlow<List<ListItem<Item>>> = _items

    private val _layoutData: MutableStateFlow<StateData<HomeItem.LayoutItem>> = mutableStateFlow()
    val layoutData: StateFlow<StateData<HomeItem.LayoutItem>> = _layoutData.asStateFlow()

    /**
     * Rebinding is skipped when lastSynced matches the stored value. For example, stored 100 and
     * new 100 changes nothing, while new 200 replaces both flows. The update runs in
     * viewModelScope, so it may land after the call returns.
     */
    fun bindLayout(data: HomeItem.LayoutItem): Job = viewModelScope.launch {
        if (data.lastSynced != _layoutData.data?.lastSynced) {
            _layoutData.postValue(data)
            _items.value = data.layout.items.data.map { item ->
                ListItem.ItemData(item)
            }
        }
    }
}
