/*
 * Loads the watched-time fact for one series id from the fact repository and publishes it through
 * a read-only StateFlow that starts as null.
 */
package io.obvibex.onlala.domain.usecases

import com.obvibex.io.onappdata.model.Fact
import com.obvibex.io.onappdata.model.constant.FactModelType
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.onlala.domain.repositories.FactRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ReelSeriesFactUseCase @Inject constructor(
    private val factRepository: FactRepository
) {

    private val _factDataHolder: MutableStateFlow<Fact?> = MutableStateFlow(null)
    val factDataHolder: StateFlow<Fact?> = _factDataHolder.asStateFlow()

    /**
     * Loads the watched time of the series and publishes it to [factDataHolder].
     */
    suspend fun getTimeWatchedOf(id: String?) {
        // Returns before any repository call unless isNotNullOrBlank holds for the id, so the
        // published value stays unchanged.
        if (!id.isNotNullOrBlank()) return

        factRepository.getTimeWatchedOf(listOfNotNull(id), FactModelType.REEL_SERIES)
            .onSuccess {
                // Only a success updates the flow, so a failed call keeps the previous fact, and
                // an empty result map publishes null.
                _factDataHolder.value = it.values.firstOrNull()
            }
    }

}
