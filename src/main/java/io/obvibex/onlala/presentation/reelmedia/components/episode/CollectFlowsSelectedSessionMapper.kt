/*
 * Pairs the selected id from a selection state with the session list, which is passed through
 * unchanged. The id is null when the state carries no data.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode

import io.obvibex.core.domain.models.StateData
import io.obvibex.core.domain.models.stateData

internal class CollectFlowsSelectedSessionMapper :
    suspend (StateData<Triple<Int, Int?, Boolean>?>, List<SessionItem>) -> kotlin.Pair<Int?, List<SessionItem>> {
    override suspend fun invoke(
        data: StateData<Triple<Int, Int?, Boolean>?>,
        list: List<SessionItem>
    ): kotlin.Pair<Int?, List<SessionItem>> {
        return kotlin.Pair(data.stateData?.first, list)
    }
}
