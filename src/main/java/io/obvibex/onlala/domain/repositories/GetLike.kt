/*
 * Fetches LIKED facts for the given ids.
 */
package io.obvibex.onlala.domain.repositories

import com.obvibex.io.onappdata.model.Fact
import com.obvibex.io.onappdata.model.constant.FactType

suspend fun FactRepository.getLike(ids: List<String>): List<Fact>? {
    // An empty id list returns null without calling getFacts.
    if (ids.isEmpty()) {
        return null
    }
    return getFacts(ids, FactType.LIKED)
}
