/*
 * Deletes reminder facts for the given ids, taking the model type from the format content and the
 * fact type from the episode flag.
 */
package io.obvibex.onlala.domain.repositories

import com.obvibex.io.onappdata.model.constant.FactType
import com.obvibex.io.onappdata.model.constant.FormatContent
import io.obvibex.onlala.extensions.onlala.getFactModelType

suspend fun FactRepository.deleteRemind(
    formatContent: FormatContent,
    isRemindEpisode: Boolean,
    ids: Array<String>
): Boolean {
    // An unmapped format content or an empty id array throws rather than returning false.
    val factModelType = formatContent.getFactModelType() ?: throw Exception("UnSupport remind format content $formatContent")
    val type = if (isRemindEpisode) {
        FactType.REMIND_EPISODE
    } else {
        FactType.REMIND
    }
    if (ids.isEmpty()) throw Exception("Missing id when delete remind")
    return deleteFact(ids.toList(), type, factModelType)
}
