/*
 * Declares the suspending contract for voting data: listing active votes and mission content,
 * paging through vote history with a page size and an opaque page context, loading one vote's
 * detail, and submitting a set of tickets for a vote.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.model.voting.MissionInfo
import com.obvibex.io.onappdata.model.voting.VoteDetail
import com.obvibex.io.onappdata.model.voting.VoteHistory
import com.obvibex.io.onappdata.model.voting.VoteInfo
import com.obvibex.io.onappdata.model.voting.VoteTicket
import com.obvibex.io.onappdata.response.PagingResponse

interface VotingService {
    /**
     * contentIds may be null while profileIds must always be given.
     */
    suspend fun getActiveVote(profileIds: List<String>, contentIds: List<String>?): List<VoteInfo>

    suspend fun getActiveMissionContent(contentId: String?): List<MissionInfo>?

    suspend fun getHistoriesVote(pageSize: Int, pageContext: String?): PagingResponse<VoteHistory>

    suspend fun getVoteDetail(id: String): VoteDetail?

    suspend fun submitVotes(id: String, nominationVotes: Set<VoteTicket>): Boolean
}
