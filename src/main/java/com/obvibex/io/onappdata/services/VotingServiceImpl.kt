/*
 * Implements VotingService by calling the voting backend through CustomHttpClient. Each method
 * builds a path under baseUrl and sends either a JSON body (POST) or query parameters (GET). Most
 * methods then unwrap the data field of the ApiResponse envelope, while submitVotes returns only
 * its success flag. Missing data becomes an empty list, null or a default PagingResponse,
 * depending on the method.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.config
import com.obvibex.io.onappdata.extensions.appendAllParams
import com.obvibex.io.onappdata.model.voting.MissionInfo
import com.obvibex.io.onappdata.model.voting.VoteDetail
import com.obvibex.io.onappdata.model.voting.VoteHistory
import com.obvibex.io.onappdata.model.voting.VoteInfo
import com.obvibex.io.onappdata.model.voting.VoteTicket
import com.obvibex.io.onappdata.network.CustomHttpClient
import com.obvibex.io.onappdata.response.ApiResponse
import com.obvibex.io.onappdata.response.PagingResponse
import com.obvibex.io.onappdata.utilities.toJsonElement
import io.ktor.client.request.setBody

internal class VotingServiceImpl(private val httpClient: CustomHttpClient) : VotingService {
    /**
     * This is a getter rather than a stored value, so config.voting is read on every call, not
     * once at construction.
     */
    private val baseUrl: String get() = "${config.voting}/v1/consumer/votes"

    override suspend fun getActiveVote(
        profileIds: List<String>,
        contentIds: List<String>?
    ): List<VoteInfo> {
        val request = mapOf(
            "profileIds" to profileIds,
            "contentIds" to contentIds,
        )
        // The post result is used without a null check, unlike the get results below, which are
        // handled as nullable.
        val response = httpClient.post<ApiResponse<List<VoteInfo>>>(baseUrl) {
            setBody(request.toJsonElement())
        }
        // A response without data yields an empty list, so callers never receive null here.
        return response.data ?: listOf()
    }

    override suspend fun getVoteDetail(id: String): VoteDetail? {
        // This uses the same path that submitVotes posts to. It returns null when either the
        // response or its data is null.
        return httpClient.get<ApiResponse<VoteDetail>>("$baseUrl/${id}")?.data
    }

    override suspend fun submitVotes(id: String, nominationVotes: Set<VoteTicket>): Boolean {
        val request = mapOf("nominations" to nominationVotes)
        val response = httpClient.post<ApiResponse<Unit>>("$baseUrl/${id}") {
            setBody(request.toJsonElement())
        }
        // Only the envelope's success flag is returned, and any payload is ignored.
        return response.success
    }

    override suspend fun getActiveMissionContent(contentId: String?): List<MissionInfo>? {
        val response =
            httpClient.get<ApiResponse<List<MissionInfo>>>("$baseUrl/missions") {
                url {
                    // contentId may be null, and how a null entry is treated is left to
                    // appendAllParams.
                    appendAllParams(parameters, mapOf("contentId" to contentId))
                }
            }
        return response?.data
    }

    override suspend fun getHistoriesVote(
        pageSize: Int,
        pageContext: String?
    ): PagingResponse<VoteHistory> {
        val response =
            httpClient.get<ApiResponse<PagingResponse<VoteHistory>>>("$baseUrl/histories") {
                url {
                    appendAllParams(
                        parameters,
                        mapOf("pageSize" to pageSize.toString(), "pageContext" to pageContext)
                    )
                }
            }
        // A missing response or missing data falls back to a default PagingResponse instead of
        // null.
        return response?.data ?: PagingResponse()
    }
}
