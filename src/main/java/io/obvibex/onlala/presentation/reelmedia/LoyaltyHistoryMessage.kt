/*
 * Shows a top message listing the points and coins deducted by a loyalty history entry, joined
 * with ", ".
 */
package io.obvibex.onlala.presentation.reelmedia

import androidx.annotation.PluralsRes

import com.obvibex.io.onappdata.model.loyalty.LoyaltyHistory

import io.obvibex.onlala.R

internal class LoyaltyHistoryMessage(private val fragment: ReelMediaFragment) : (LoyaltyHistory) -> Unit {
    override fun invoke(it: LoyaltyHistory) {
        // Amounts that give no text are left out, so with only coins the message holds just the
        // coin part.
        listOfNotNull(
            buildMessage(it.pointAmount, fragment, R.plurals.general_point_plural),
            buildMessage(it.coinAmount, fragment, R.plurals.general_coin)
        ).joinToString(", ").let(fragment::showMessageTop)
    }

    /**
     * Null, zero or negative amounts yield null, and so does any exception from the lookup. For 3
     * the text is "-3 " plus the plural string for quantity 3. The quantity is narrowed with
     * toInt.
     */
    private fun buildMessage(amount: Long?, fragment: ReelMediaFragment, @PluralsRes pluralId: Int): String? = try {
        amount?.takeIf { it > 0 }?.let { "-$it ${fragment.resources.getQuantityString(pluralId, it.toInt())}" }
    } catch (e: Throwable) {
        null
    }
}
