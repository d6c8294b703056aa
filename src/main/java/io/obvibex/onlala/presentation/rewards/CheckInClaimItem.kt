/*
 * Two check-in claim row variants share checked and active flags and an optional CheckInClaimRule;
 * the large variant adds an isFullyDays flag.
 */
package io.obvibex.onlala.presentation.rewards

import com.obvibex.io.onappdata.model.loyalty.CheckInClaimRule

sealed class CheckInClaimItem {

    data class CheckInClaimMedium(
        val checked: Boolean,
        val isActive: Boolean,
        val checkInClaim: CheckInClaimRule?
    ) : CheckInClaimItem()

    data class CheckInClaimLarge(
        val checked: Boolean,
        val isActive: Boolean,
        val isFullyDays: Boolean,
        val checkInClaim: CheckInClaimRule?
    ) : CheckInClaimItem()
}
