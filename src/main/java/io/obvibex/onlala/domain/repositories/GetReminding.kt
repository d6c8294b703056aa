/*
 * Fetches reminder facts for the given ids, picking the model and fact type as deleteRemind does,
 * and returns the ids of the Item details they carry.
 */
package io.obvibex.onlala.domain.repositories

import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.constant.FactType
import com.obvibex.io.onappdata.model.constant.FormatContent
import io.obvibex.onlala.extensions.onlala.getFactModelType

suspend fun FactRepository.getReminding(
    formatContent: FormatContent,
    isRemindEpisode: Boolean,
    ids: Array<String>
): List<String> {
    val factModelType = formatContent.getFactModelType() ?: throw Exception("UnSupport remind format content $formatContent")
    val type = if (isRemindEpisode) {
        FactType.REMIND_EPISODE
    } else {
        FactType.REMIND
    }
    val data = getFacts(ids.toList(), type, factModelType)
    // Facts whose modelDetail is not an Item are dropped from the result.
    return data.mapNotNull { (it.modelDetail as? Item)?.id }
}
