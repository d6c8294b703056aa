/*
 * Turns the use case's similar contents into display rows for the similar-reel list and starts
 * loading related contents on request.
 */
package io.obvibex.onlala.presentation.reel.similar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvibex.io.onappdata.model.Item
import io.obvibex.onlala.domain.usecases.ReelSeriesUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SimilarReelViewModel @Inject constructor(
    private val reelSeriesUseCase: ReelSeriesUseCase,

) : ViewModel() {

    /**
     * Each content becomes a SimilarItem holding its id, poster, localised title and the content
     * itself. The list starts empty, and collection begins at the first subscriber.
     */
    val similarItems: StateFlow<List<SimilarItem>> = reelSeriesUseCase.similarContents.map {
        it.map { item ->
            SimilarItem(item.id, item.posterUrl, item.localisedTitle, item)
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        emptyList()
    )

    /**
     * The cast throws if the initial reel is null or not an Item.
     */
    val originItem: Item
        get() = reelSeriesUseCase.initReel as Item

    /**
     * Results are not returned here. The call runs in viewModelScope, so it is cancelled when the
     * ViewModel is cleared.
     */
    fun loadSimilarItems(isReload: Boolean) {
        viewModelScope.launch {
            reelSeriesUseCase.getRelatedContents(isReload = isReload)
        }
    }

}
