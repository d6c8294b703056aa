/*
 * Walks one vote through OnAppData's voting service as a signed-in seeded user. It reads the
 * active vote and its details, casts tickets, checks the counts and the allowance, and is refused
 * when it asks for more than remains. It then reads the vote history and a content's missions.
 * Each step relies on the state the previous one left on the same backend.
 */
package com.obvibex.io.onappdata

import com.obvibex.io.onappdata.model.voting.VoteTicket
import com.obvibex.io.onappdata.network.errors.OnHttpError
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VotingServicesTest {
    private val session = StandInSession()

    @After
    fun tearDown() = session.stop()

    @Test
    fun aCastVoteIsCountedTakenFromTheAllowanceAndKeptInTheHistory() = runBlocking {
        session.setup(login = "alice-id-token")
        val voting = OnAppData.votingService

        // The closed vote of studio-b is not active.
        assertEquals(listOf("vote-1"), voting.getActiveVote(listOf("studio-a", "studio-b"), null).map { it.id })
        val before = voting.getVoteDetail("vote-1")!!
        assertEquals(5, before.userAvailableVotes)
        assertEquals(listOf(6L, 2L), before.nominations.map { it.voteNumber })

        // Three tickets for nom-2 take the allowance from 5 to 2 and raise nom-2 from 2 to 5
        // votes.
        assertTrue(voting.submitVotes("vote-1", setOf(VoteTicket("nom-2", 3))))

        val after = voting.getVoteDetail("vote-1")!!
        assertEquals(2, after.userAvailableVotes)
        assertEquals(listOf(6L, 5L), after.nominations.map { it.voteNumber })
        // Percentages come from the 11 votes cast: 6/11 gives 54.5 and 5/11 gives 45.5, as strings
        // with one decimal.
        assertEquals(listOf("54.5", "45.5"), after.nominations.map { it.votePercent })

        // More than what is left is refused, and nothing is counted.
        val error = thrownBy { voting.submitVotes("vote-1", setOf(VoteTicket("nom-1", 3))) } as OnHttpError
        assertEquals("NOT_ENOUGH_VOTES", error.apiErrorCode)
        // The refused call leaves the counts as the first submission set them.
        assertEquals(listOf(6L, 5L), voting.getVoteDetail("vote-1")!!.nominations.map { it.voteNumber })

        val history = voting.getHistoriesVote(10, null).data
        assertEquals(listOf("nom-2" to 3), history.map { it.nominationId to it.voteNumber })
        assertEquals("Best Heiress", history[0].voteName)

        // Missions of a content, plus those tied to no content.
        assertEquals(listOf("vm-share", "vm-login"), voting.getActiveMissionContent("reel-2")!!.map { it.id })
    }
}
