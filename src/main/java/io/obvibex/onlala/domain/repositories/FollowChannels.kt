/*
 * Follows a list of channels by posting FOLLOWED facts keyed by channel id.
 */
package io.obvibex.onlala.domain.repositories

import com.obvibex.io.onappdata.model.Channel
import com.obvibex.io.onappdata.model.Fact
import com.obvibex.io.onappdata.model.constant.FactModelType
import com.obvibex.io.onappdata.model.constant.FactType

suspend fun FactRepository.followChannels(channel: List<Channel>): List<Fact>? {
    // associateBy keeps the last channel for a duplicate id.
    val ids = channel.associateBy { it.id }
    return postFacts(ids, FactType.FOLLOWED, FactModelType.CHANNEL)
}
