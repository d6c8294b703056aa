/*
 * Lists missions, creating each row holder with the same listener set; diffing uses the base
 * SimpleDiffUtilCallback.
 */
package io.obvibex.onlala.presentation.rewards.adapter

import android.view.ViewGroup
import com.obvibex.io.onappdata.model.loyalty.Mission
import io.obvibex.onlala.base.rcv.BaseListAdapter
import io.obvibex.onlala.base.rcv.SimpleDiffUtilCallback
import io.obvibex.onlala.presentation.rewards.RewardsListeners

class MissionAdapter(
    private val onListeners: RewardsListeners,
) : BaseListAdapter<Mission, MissionItemViewHolder>(
    SimpleDiffUtilCallback<Mission>()
) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): MissionItemViewHolder {
        // Every holder receives the one RewardsListeners instance passed to the adapter, so all
        // rows share a single listener object.
        return MissionItemViewHolder(parent, onListeners)
    }
}
