/*
 * Wraps each VotingService call in runWithIo behind a suspend function and holds no state of its
 * own, so the calls need no set order.
 */
package io.obvibex.onlala.domain.repositories

import com.obvibex.io.onappdata.model.voting.VoteTicket
import com.obvibex.io.onappdata.services.VotingService
import io.obvibex.core.extensions.runWithIo
import javax.inject.Inject

class VotingRepository @Inject constructor(
    private val votingService: VotingService
) {
    /**
     * If no argument is given, profileIds is an empty list, and the second argument to
     * getActiveVote is always an empty list.
     */
    suspend fun getActiveVotes(profileIds: List<String> = listOf()) =
        runWithIo { votingService.getActiveVote(profileIds, listOf()) }

    suspend fun getVoteDetail(id: String) = runWithIo {
        votingService.getVoteDetail(id)
    }

    suspend fun submitVotes(id: String, nominationVotes: Set<VoteTicket>) =
        runWithIo { votingService.submitVotes(id, nominationVotes) }

    suspend fun getHistoriesVote(pageSize: Int, pageContext: String) = runWithIo {
        votingService.getHistoriesVote(pageSize, pageContext)
    }
}
