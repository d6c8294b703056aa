/*
 * Holds the playlist screen's UI signals as three read-only state flows, each wrapping StateData:
 * a tab action, whether the pager may swipe, and a bottom-bar action. Each public method writes to
 * exactly one backing flow. The screen calls these methods on lifecycle and user events and
 * collects the matching flow. Resume and reload both post RELOAD through postConst, while reopen
 * and hide use postValue.
 */
package io.obvibex.onlala.presentation.playlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.obvibex.core.domain.models.StateData
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postConst
import io.obvibex.core.extensions.postValue
import io.obvibex.core.extensions.postValueOnce
import io.obvibex.onlala.domain.models.TabAction
import io.obvibex.onlala.presentation.playlist.adapter.BottomAction
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PlaylistViewModel @Inject constructor() : ViewModel() {

    /**
     * Mutable only inside the view model; outside code sees the read-only view below.
     */
    private val _tabActionFlow: MutableStateFlow<StateData<TabAction>> = mutableStateFlow()
    val tabActionFlow: StateFlow<StateData<TabAction>> = _tabActionFlow.asStateFlow()

    private val _swipeState: MutableStateFlow<StateData<Boolean>> = mutableStateFlow()
    val swipeState: StateFlow<StateData<Boolean>> = _swipeState.asStateFlow()

    private val _bottomActionFlow: MutableStateFlow<StateData<BottomAction>> = mutableStateFlow()
    val bottomActionFlow: StateFlow<StateData<BottomAction>> = _bottomActionFlow.asStateFlow()

    fun enableSwipePager(canSwipe: Boolean) {
        _swipeState.postValue(canSwipe)
    }

    fun onBottomAction(action: BottomAction) {
        // Launched in viewModelScope, so the post is cancelled if the view model is cleared first.
        viewModelScope.launch { _bottomActionFlow.postValueOnce(action) }
    }

    fun onResume() {
        _tabActionFlow.postConst(TabAction.RELOAD)
    }

    fun onReload() {
        _tabActionFlow.postConst(TabAction.RELOAD)
    }

    fun onReOpened() {
        _tabActionFlow.postValue(TabAction.REOPEN)
    }

    fun onHidden() {
        _tabActionFlow.postValue(TabAction.HIDDEN)
    }
}
