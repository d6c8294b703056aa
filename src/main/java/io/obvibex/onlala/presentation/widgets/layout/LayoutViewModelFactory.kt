/*
 * Builds the layout widgets' view models from three injected dependencies. Both create overloads
 * choose a constructor by matching the requested class exactly. LayoutViewModel receives all three
 * dependencies, and the other view models receive only the item repository. Any other class is
 * passed to the default Factory implementation.
 */
package io.obvibex.onlala.presentation.widgets.layout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import io.obvibex.onlala.domain.repositories.ItemRepository
import io.obvibex.onlala.domain.repositories.PreferencesRepository
import io.obvibex.onlala.domain.usecases.ItemRemindUseCase
import io.obvibex.onlala.presentation.widgets.layout.mini_app.LayoutMiniAppViewModel
import io.obvibex.onlala.presentation.widgets.layout.mini_app_wide.LayoutWideMiniAppViewModel
import io.obvibex.onlala.presentation.widgets.layout.similar.SimilarItemViewModel

import javax.inject.Inject

class LayoutViewModelFactory @Inject constructor(
    private val itemRepository: ItemRepository,
    private val itemRemindUseCase: ItemRemindUseCase,
    private val preferencesRepository: PreferencesRepository
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The match uses Class equality, so a subclass of a listed view model falls through to
        // super; the unchecked cast holds because each branch runs only for that exact class.
        return when (modelClass) {
            LayoutViewModel::class.java -> LayoutViewModel(itemRepository, itemRemindUseCase, preferencesRepository) as T
            SimilarItemViewModel::class.java -> SimilarItemViewModel(itemRepository) as T
            LayoutMiniAppViewModel::class.java -> LayoutMiniAppViewModel(itemRepository) as T
            LayoutWideMiniAppViewModel::class.java -> LayoutWideMiniAppViewModel(itemRepository) as T
            else -> super.create(modelClass)
        }
    }

    /**
     * This overload ignores extras and repeats the same mapping, so a new view model must be added
     * to both when blocks to behave the same on either path.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return when (modelClass) {
            LayoutViewModel::class.java -> LayoutViewModel(itemRepository, itemRemindUseCase, preferencesRepository) as T
            SimilarItemViewModel::class.java -> SimilarItemViewModel(itemRepository) as T
            LayoutMiniAppViewModel::class.java -> LayoutMiniAppViewModel(itemRepository) as T
            LayoutWideMiniAppViewModel::class.java -> LayoutWideMiniAppViewModel(itemRepository) as T
            else -> super.create(modelClass)
        }
    }
}
