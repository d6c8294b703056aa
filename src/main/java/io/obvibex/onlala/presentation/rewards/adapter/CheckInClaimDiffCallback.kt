/*
 * Lets the list differ treat two check-in claim entries as the same item exactly when they share a
 * display variant.
 */
package io.obvibex.onlala.presentation.rewards.adapter

import io.obvibex.onlala.base.rcv.SimpleDiffUtilCallback
import io.obvibex.onlala.presentation.rewards.CheckInClaimItem

class CheckInClaimDiffCallback : SimpleDiffUtilCallback<CheckInClaimItem>() {
    override fun areItemsTheSame(oldData: CheckInClaimItem, newItem: CheckInClaimItem): Boolean {
        // Any new item that is not Large counts as the same only if the old one is Medium.
        return if (newItem is CheckInClaimItem.CheckInClaimLarge) {
            oldData is CheckInClaimItem.CheckInClaimLarge
        } else {
            oldData is CheckInClaimItem.CheckInClaimMedium
        }
    }
}
