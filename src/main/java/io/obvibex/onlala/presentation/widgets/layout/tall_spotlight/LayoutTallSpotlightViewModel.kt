/*
 * Loads a home layout's items, turns reels into spotlight items, swaps each trailer's video URL
 * for a fetched license, and repeats the list so a vertical carousel can loop. bindLayout stores
 * the layout and loads only when its lastSynced changes, and reload reruns the load for the stored
 * layout. Observers get items as Loading, Success or Failed. coreItemSize gives the response size,
 * startIndexOfLoop gives where the real copy starts, and clearStartIndex resets the start index.
 */
package io.obvibex.onlala.presentation.widgets.layout.tall_spotlight

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.obvibex.core.extensions.launchInDefault
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.repositories.ItemRepository
import io.obvibex.onlala.domain.usecases.ReelSeriesLicenseUseCase
import io.obvibex.onlala.extensions.toAppError
import io.obvibex.onlala.presentation.home.HomeItem
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

class LayoutTallSpotlightViewModel @Inject constructor(
    private val itemRepository: ItemRepository,
    private val licenseUseCase: ReelSeriesLicenseUseCase
) : ViewModel() {

    var layoutData: HomeItem.LayoutItem? = null
        private set

    private val _items = MutableStateFlow<ApiData<List<SpotlightItem>>>(ApiData.Loading())
    val items: StateFlow<ApiData<List<SpotlightItem>>> = _items.asStateFlow()

    var coreItemSize: Int = 0
        private set

    fun bindLayout(data: HomeItem.LayoutItem) {
        launchInDefault(viewModelScope) {

            // A first bind always loads, while rebinding with the same lastSynced keeps the
            // current items and makes no request.
            if (layoutData != null && layoutData?.lastSynced == data.lastSynced) return@launchInDefault

            layoutData = data
            loadItemsInLayout()
        }
    }

    fun reload() = loadItemsInLayout()

    var startIndexOfLoop: Int? = null
        private set

    private fun loadItemsInLayout() {
        // Without a bound layout or a layout id nothing is emitted, so items keeps its previous
        // value.
        val layoutItem = layoutData ?: return
        val layoutId = layoutItem.layout?.id ?: return

        launchInDefault(viewModelScope) {

            _items.value = ApiData.Loading()
            itemRepository.getItems(layoutId).onSuccess { response ->
                if (response.data.isEmpty()) {
                    // An empty response becomes an EMPTY failure, and coreItemSize and
                    // startIndexOfLoop keep their earlier values.
                    _items.value = ApiData.Failed(AppErrors.EMPTY)
                    return@launchInDefault
                }

                // Counts the raw response before mapNotNull drops non-reel items, so it can exceed
                // the spotlight list size.
                coreItemSize = response.data.size

                val itemMapper = response.data
                    .mapNotNull { it.toSpotlightItem() }

                val spotlightItems = itemWithLicenseTrailers(itemMapper)

                val (startIndex, itemsRendered) = createFakeData(spotlightItems)

                _items.value = ApiData.Success(itemsRendered)

                startIndexOfLoop = startIndex

            }.onFailure {
                _items.value = ApiData.Failed(it.toAppError)
                Timber.e("Load item of layout failed: $layoutId \n Error message: ${it.message}")
            }
        }
    }

    fun clearStartIndex() {
        startIndexOfLoop = null
    }

    private suspend fun itemWithLicenseTrailers(
        items: List<SpotlightItem>
    ): List<SpotlightItem> {
        // Only items with a trailer id are sent, in one batch lookup keyed by that id.
        val trailerIds = items.mapNotNull { it.trailer?.id }

        val licenseMap = licenseUseCase.fetchLicense(trailerIds)

        return items.map { item ->
            val trailer = item.trailer
            val trailerId = trailer?.id
            val license = trailerId?.let { licenseMap[it] }

            // Items without a trailer or a fetched license stay unchanged
            if (trailer == null || license == null) return@map item

            item.copy(trailer = trailer.copy(videoUrl = license.validLicense))
        }
    }

    // Up down loop
    private fun createFakeData(
        currentList: List<SpotlightItem>
    ): Pair<Int, List<SpotlightItem>> {
        if (currentList.size <= 1) return 0 to currentList

        // Each side gets the same number of whole copies. For 10 items, (200 - 10) / 10 / 2 = 9,
        // which gives 90 items, then the real 10, then 90 more, with startIndex 90. From 101 items
        // on, the count is 0 and only the real list is rendered.
        val duplicateTime = (200 - currentList.size) / currentList.size / 2
        val newList = buildList {
            repeat(duplicateTime) {
                addAll(currentList)
            }
        }
        val startIndex = newList.size
        val rendered = buildList {
            addAll(newList)
            addAll(currentList)
            addAll(newList)
        }

        return startIndex to rendered
    }
}
