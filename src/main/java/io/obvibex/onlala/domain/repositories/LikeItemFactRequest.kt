/*
 * Posts a LIKED fact for an item, using the model type the caller supplies rather than deriving it
 * from the item.
 */
package io.obvibex.onlala.domain.repositories

import com.obvibex.io.onappdata.model.FactDetail
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.constant.FactModelType
import com.obvibex.io.onappdata.model.constant.FactType

class LikeItemFactRequest(
    private val item: Item,
    private val repository: FactRepository,
    private val modelType: FactModelType
) {
    /**
     * The item must also implement FactDetail, or the cast throws ClassCastException.
     */
    suspend operator fun invoke() = repository.postFact(
        modelId = item.id,
        factType = FactType.LIKED,
        modelType = modelType,
        modelDetail = item as FactDetail
    )
}
