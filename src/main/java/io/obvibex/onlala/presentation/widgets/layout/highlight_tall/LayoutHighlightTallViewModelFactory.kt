/*
 * Builds LayoutHighlightTallViewModel from the injected FactRepository and ItemRepository, in that
 * constructor order.
 */
package io.obvibex.onlala.presentation.widgets.layout.highlight_tall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.obvibex.onlala.domain.repositories.FactRepository
import io.obvibex.onlala.domain.repositories.ItemRepository
import javax.inject.Inject

/**
 * Only LayoutHighlightTallViewModel is built here; any other class goes to the interface's
 * default create.
 */
class LayoutHighlightTallViewModelFactory @Inject constructor(
    private val factRepository: FactRepository,
    private val itemRepository: ItemRepository,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matching is by Class equality, so only the exact class is built here and a subclass
        // falls to super.create; the unchecked cast is sound because the built object's class is
        // the one requested.
        return when (modelClass) {
            LayoutHighlightTallViewModel::class.java -> LayoutHighlightTallViewModel(
                factRepository,
                itemRepository
            )
            else -> super.create(modelClass)
        } as T
    }
}
