/*
 * Posts a watching fact for Reel items only and discards the repository's result; episode watches
 * always use the Reel's own id.
 */
package io.obvibex.onlala.domain.repositories

import com.obvibex.io.onappdata.model.FactDetail
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Reel.Reel
import com.obvibex.io.onappdata.model.constant.FactType

import io.obvibex.onlala.extensions.onlala.getFactModelType

class TimeWatchedFactRequest(
    private val item: Item,
    private val repository: FactRepository,
    private val isEpisode: Boolean
) {
    suspend operator fun invoke() {
        // The check also smart-casts item to Reel, which makes seriesRef readable below.
        if (item !is Reel) return
        val factModelType = item.formatContent.getFactModelType()

        // Non-episode watches of a series are recorded against the series itself
        val modelId =
            if (item.seriesRef.isNullOrBlank() || isEpisode) item.id else item.seriesRef!!

        // For example, a Reel with seriesRef "s1" and isEpisode false posts WATCHING against "s1",
        // while isEpisode true posts WATCHING_EPISODE against its own id.
        repository.postFact(
            modelId = modelId,
            factType = if (isEpisode) FactType.WATCHING_EPISODE else FactType.WATCHING,
            modelType = factModelType,
            modelDetail = item as FactDetail
        )
    }
}
