/*
 * Shows one rewards mission section: a category title above a nested vertical list of missions
 * drawn by a MissionAdapter that shares the rewards listeners. The nested RecyclerView is set up
 * once, on the first access to the lazy binding. Each bind pushes the mission list into that
 * adapter.
 */
package io.obvibex.onlala.presentation.rewards.view_holder

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvibex.io.onappdata.model.loyalty.constant.MissionCategory
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.base.rcv.SpacingBetweenItemsDecoration
import io.obvibex.onlala.databinding.ItemLayoutRewardsMissionSectionBinding
import io.obvibex.onlala.extensions.resources
import io.obvibex.onlala.extensions.getString
import io.obvibex.onlala.presentation.rewards.RewardsItem
import io.obvibex.onlala.presentation.rewards.RewardsListeners
import io.obvibex.onlala.presentation.rewards.adapter.MissionAdapter

internal class MissionViewHolder(
    parent: ViewGroup,
    private val onListeners: RewardsListeners
) : BaseViewHolder(parent, R.layout.item_layout_rewards_mission_section),
    BindDataViewHolder<RewardsItem.RewardsMission> {

    /**
     * Read lazily, so it is only resolved when the binding below is first built and asks for it.
     */
    private val contentMargin by lazy {
        resources.getDimensionPixelSize(R.dimen.margin_small_xx)
    }

    private val binding by lazy {
        ItemLayoutRewardsMissionSectionBinding.bind(itemView).apply {
            rcvMissions.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                addItemDecoration(
                    SpacingBetweenItemsDecoration(
                        contentMargin,
                        false
                    )
                )
                adapter = MissionAdapter(onListeners)
                // With no animator, the nested list plays no item change animations when a new
                // list is submitted.
                itemAnimator = null
            }
        }
    }

    override fun bind(data: RewardsItem.RewardsMission, oldData: RewardsItem.RewardsMission?) {
        // The list and the title are refreshed only when the mission list differs from the
        // previously bound one. With no old data the comparison is against null.
        if (data.missions != oldData?.missions) {
            (binding.rcvMissions.adapter as? MissionAdapter)?.submitList(data.missions)

            binding.tvTypeMission.text =
                if (data.missionCategory == MissionCategory.NEW_USER) getString(R.string.for_new_user) else getString(
                    R.string.daily_mission
                )
        }
    }
}
