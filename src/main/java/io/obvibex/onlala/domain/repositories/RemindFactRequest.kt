/*
 * Posts a reminder fact for an item, deriving its model type from the item's format content and
 * choosing between episode and general reminders.
 */
package io.obvibex.onlala.domain.repositories

import com.obvibex.io.onappdata.model.Fact
import com.obvibex.io.onappdata.model.FactDetail
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.constant.FactType

import io.obvibex.onlala.extensions.onlala.getFactModelType

class RemindFactRequest(
    private val item: Item,
    private val isRemindEpisode: Boolean,
    private val repository: FactRepository
) {
    suspend operator fun invoke(): Fact? {
        // A format content with no mapped model type throws here, before any request is made.
        val factModelType = item.formatContent.getFactModelType()
            ?: throw Exception("UnSupport format content ${item.formatContent}")
        return repository.postFact(
            modelId = item.id,
            factType = if (isRemindEpisode) FactType.REMIND_EPISODE else FactType.REMIND,
            modelType = factModelType,
            modelDetail = item as FactDetail
        )
    }
}
