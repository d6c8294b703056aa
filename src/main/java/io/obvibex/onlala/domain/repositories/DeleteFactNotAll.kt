/*
 * Deletes facts of one type for a batch of model ids through runWithIo and returns whether it
 * worked; unfollowing providers also clears their follow flags in CommonState.
 */
package io.obvibex.onlala.domain.repositories

import com.obvibex.io.onappdata.model.constant.FactModelType
import com.obvibex.io.onappdata.model.constant.FactType
import io.obvibex.core.extensions.runWithIo
import io.obvibex.onlala.common.CommonState

suspend fun FactRepository.deleteFactNotAll(
    modelIds: List<String>,
    factType: FactType,
    modelType: FactModelType
): Boolean {
    if (modelIds.isEmpty()) return false
    val result = runWithIo { deleteFact(modelIds, factType, modelType) }
    val error = result.exceptionOrNull()
    // A thrown error and a non-true result both count as failure, so CommonState changes only
    // after a confirmed delete.
    if (error != null || result.getOrNull() != true) {
        return false
    }
    if (factType == FactType.FOLLOWED && modelType == FactModelType.PROVIDER) {
        val followMaps = modelIds.associateWith { false }
        CommonState.changeProviderFollows(providerFollows = followMaps)
    }
    return true
}
