package io.obvibex.onlala.presentation.widgets.layout.watching

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

/**
 * Only LayoutWatchingViewModel is built here; any other class goes to the interface's default
 * create.
 */
class LayoutWatchingViewModelFactory @Inject constructor() : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            LayoutWatchingViewModel::class.java -> LayoutWatchingViewModel()
            else -> super.create(modelClass)
        } as T
    }
}
