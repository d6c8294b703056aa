/*
 * Binds one loyalty Mission into a rewards list row: its name with optional progress text, a
 * lowercased point label, a logo picked by mission type, and an action button whose text, icon and
 * background follow the mission status. Taps on the button hand the mission to the shared
 * RewardsListeners.
 */
package io.obvibex.onlala.presentation.rewards.adapter

import android.view.ViewGroup
import androidx.core.view.isGone
import com.obvibex.io.onappdata.model.loyalty.Mission
import com.obvibex.io.onappdata.model.loyalty.localisedName
import com.obvibex.io.onappdata.model.loyalty.progressDescription
import com.obvibex.io.onappdata.model.loyalty.status
import com.obvibex.io.onappdata.model.loyalty.constant.MissionCategory
import com.obvibex.io.onappdata.model.loyalty.constant.MissionStatus
import com.obvibex.io.onappdata.model.loyalty.constant.MissionType
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemMissionRewardsBinding
import io.obvibex.onlala.extensions.getString
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.presentation.rewards.RewardsListeners

class MissionItemViewHolder(
    parent: ViewGroup,
    private val onListeners: RewardsListeners
) : BaseViewHolder(parent, R.layout.item_mission_rewards), BindDataViewHolder<Mission> {

    /**
     * The when has no else branch, so adding a MissionType value stops compilation until it gets a
     * drawable here; UNKNOWN reuses the ad icon.
     */
    private fun getLogoRes(type: MissionType) = when (type) {
        MissionType.FIRST_LOGIN -> R.drawable.ic_mission_login
        MissionType.WATCH_VIDEO -> R.drawable.ic_mission_video
        MissionType.WATCH_ADS -> R.drawable.ic_mission_ad
        MissionType.REFERRAL -> R.drawable.ic_mission_referral
        MissionType.ENABLE_NOTIFICATION -> R.drawable.ic_mission_notification
        MissionType.UPDATE_PROFILE -> R.drawable.ic_mission_profile
        MissionType.SHARE_VIDEO -> R.drawable.ic_mission_share
        MissionType.UNKNOWN -> R.drawable.ic_mission_ad
    }

    private val binding by lazy { ItemMissionRewardsBinding.bind(itemView) }

    /**
     * Read once when the holder is created, which forces the lazy binding here. The captured
     * background lets bind restore the normal look after a CLAIMED mission has replaced it.
     */
    private val defaultActionBackground = binding.btnAction.root.background

    override fun bind(data: Mission, oldData: Mission?) {
        // When equal data is bound again, the row keeps its views and the click listener from the
        // earlier bind.
        if (data == oldData) return

        with(binding) {
            tvMissionName.text =
                if (data.progressDescription.isNotNullOrBlank()) {
                    "${data.localisedName} ${data.progressDescription}"
                } else {
                    data.localisedName
                }
            tvPointAmount.text =
                getString(R.string.amount_point_earn, data.pointAmount).lowercase()
            ivLogo.setImageResource(getLogoRes(data.type))

            with(btnAction) {
                val dailyMission = data.category == MissionCategory.DAILY
                val claimed = data.status == MissionStatus.CLAIMED

                // The title is hidden for every claimed mission. The icon shows only for a claimed
                // daily one, so a claimed non-daily mission shows neither.
                tvTitle.isGone = (dailyMission && claimed) || claimed
                ivIcon.isGone = !(dailyMission && claimed)

                // Resetting first keeps a recycled row that last showed a CLAIMED mission from
                // carrying the done background onto another status.
                root.background = defaultActionBackground
                // CLAIMED only changes the background, because its title is already hidden. Every
                // status besides DONE and CLAIMED, UNKNOWN included, reads as to-do.
                when (data.status) {
                    MissionStatus.DONE -> tvTitle.setText(R.string.general_receive)
                    MissionStatus.CLAIMED -> {
                        root.setBackgroundResource(R.drawable.bg_button_action_mission_done)
                    }

                    else -> tvTitle.setText(R.string.to_do)
                }

                // The listener is replaced on each bind so it captures the current mission. Taps
                // on a mission with UNKNOWN status do nothing.
                root.setThrottleClickListener {
                    if (data.status == MissionStatus.UNKNOWN) return@setThrottleClickListener
                    onListeners.onPerformMission(data)
                }
            }
        }
    }
}
