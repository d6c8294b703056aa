/*
 * Builds the tall spotlight view model from the repository and use case injected into this
 * factory. ViewModelProvider calls create only when its store has no instance yet.
 */
package io.obvibex.onlala.presentation.widgets.layout.tall_spotlight

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.obvibex.onlala.domain.repositories.ItemRepository
import io.obvibex.onlala.domain.usecases.ReelSeriesLicenseUseCase
import javax.inject.Inject

/**
 * Only LayoutTallSpotlightViewModel is built here; any other class goes to the interface's
 * default create.
 */
class LayoutTallSpotlightViewModelFactory @Inject constructor(
    private val itemRepository: ItemRepository,
    private val licenseUseCase: ReelSeriesLicenseUseCase,
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast holds, since that branch is taken only when modelClass is exactly that
     * class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            LayoutTallSpotlightViewModel::class.java -> LayoutTallSpotlightViewModel(
                itemRepository,
                licenseUseCase
            )
            else -> super.create(modelClass)
        } as T
    }
}
