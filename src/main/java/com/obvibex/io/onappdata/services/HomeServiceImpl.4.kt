package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.platform
import com.obvibex.io.onappdata.graphql.queries.getDetailEvent
import com.obvibex.io.onappdata.graphql.queries.getDetailVod
import com.obvibex.io.onappdata.model.Event
import com.obvibex.io.onappdata.model.Vod
import com.obvibex.io.onappdata.network.CustomHttpClient

/**
 * Omitting the client builds a new CustomHttpClient per service; pass one in to share or replace
 * it.
 */
internal class HomeServiceImpl(private val httpClient: CustomHttpClient = CustomHttpClient()) :
    HomeService {

    // Loads a single video; an absent result yields an empty Vod.
    override suspend fun getDetailVod(id: String): Vod {
		// Each lookup sends the current platform name alongside the id, not the id alone.
		val variables = mapOf(
			"id" to toJsonElement(id),
			"platform" to toJsonElement(platform.name)
		)
        // Because null becomes a default Vod, callers cannot tell a missing video from an empty
        // one.
        return httpClient.query<Vod>(
			getUrlGraphQL(),
			getDetailVod,
			variables,
			"getDetailVod"
		) ?: Vod()
	}
	
    // Loads a single event; an absent result yields an empty Event.
    override suspend fun getDetailEvent(id: String): Event {
		val variables = mapOf(
			"id" to toJsonElement(id),
			"platform" to toJsonElement(platform.name)
		)
        return httpClient.query<Event>(
			getUrlGraphQL(),
			getDetailEvent,
			variables,
			"getDetailEvent"
        ) ?: Event()
    }
    
}
