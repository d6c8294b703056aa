/*
 * Combines a selection state and a reel state into a pair of the selected id and the reel. Each
 * part is null when its state's stateData is null.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode

import com.obvibex.io.onappdata.model.Reel.Reel

import io.obvibex.core.domain.models.StateData
import io.obvibex.core.domain.models.stateData

internal class CollectFlowsEpisodeReelMapper :
    suspend (StateData<Triple<Int, Int?, Boolean>?>, StateData<Reel>) -> kotlin.Pair<Int?, com.obvibex.io.onappdata.model.Reel.Reel?> {
    override suspend fun invoke(
        data: StateData<Triple<Int, Int?, Boolean>?>,
        data1: StateData<Reel>
    ): kotlin.Pair<Int?, Reel?> {
        return kotlin.Pair(data.stateData?.first, data1.stateData)
    }
}
