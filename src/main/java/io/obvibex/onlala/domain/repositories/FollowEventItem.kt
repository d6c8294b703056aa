/*
 * Posts a REMIND fact for an event item, sending the item with its id, and returns postFact's
 * nullable result.
 */
package io.obvibex.onlala.domain.repositories

import com.obvibex.io.onappdata.model.Fact
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.constant.FactModelType
import com.obvibex.io.onappdata.model.constant.FactType

suspend fun FactRepository.followEventItem(item: Item): Fact? {
    return postFact(item.id, FactType.REMIND, FactModelType.EVENT, item)
}
