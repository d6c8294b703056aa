/*
 * One serializable page of channels with its paging info; fields missing from input take their
 * defaults.
 */
package com.obvibex.io.onappdata.model

import kotlinx.serialization.Serializable

@Serializable
data class ChannelResult(
    val pagingInfo: PagingInfo = PagingInfo(),
    val data: List<Channel> = listOf()
)
