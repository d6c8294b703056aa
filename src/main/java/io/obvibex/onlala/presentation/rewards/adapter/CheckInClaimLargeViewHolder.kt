/*
 * Binds one enlarged daily check-in entry into its row, sizing the point box from the adapter's
 * item width and styling it by the entry's checked and active flags. The adapter creates it for
 * view type 1 and calls bind with the new and previously bound data, and bindData then sets text,
 * selection states, margins, icon size and background in one pass. The view binding is built
 * lazily from itemView on first use and reused afterwards.
 */
package io.obvibex.onlala.presentation.rewards.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemCheckinClaimLargeBinding
import io.obvibex.onlala.extensions.context
import io.obvibex.onlala.extensions.getString
import io.obvibex.onlala.extensions.resources
import io.obvibex.onlala.extensions.setMargin
import io.obvibex.onlala.presentation.rewards.CheckInClaimItem

class CheckInClaimLargeViewHolder(
    parent: ViewGroup,
    private val itemWidth: Int,
) : BaseViewHolder(parent, R.layout.item_checkin_claim_large), BindDataViewHolder<CheckInClaimItem.CheckInClaimLarge> {
    private val binding by lazy {
        ItemCheckinClaimLargeBinding.bind(itemView)
    }

    override fun bind(data: CheckInClaimItem.CheckInClaimLarge, oldData: CheckInClaimItem.CheckInClaimLarge?) {
        // Equal data means the views already show this entry, so the whole rebind is skipped; any
        // changed flag or amount reapplies every view property.
        if (data != oldData) {
            bindData(binding, data)
        }
    }

    private fun bindData(binding: ItemCheckinClaimLargeBinding, checkInClaim: CheckInClaimItem.CheckInClaimLarge?) {
        binding.root.visibility = if (checkInClaim != null) View.VISIBLE else View.INVISIBLE
        if (checkInClaim == null) {
            return
        }
        binding.layoutPointAmount.root.updateLayoutParams<ViewGroup.LayoutParams> {
            // The point box is 1.45 times the shared item width, truncated toward zero: an
            // itemWidth of 200 px gives 290 px.
            width = (itemWidth * 1.45).toInt()
        }
        // Formats the day_n resource with the continuous day count and appends '+' only when
        // isFullyDays is set.
        binding.tvContinuousDay.text =
            getString(R.string.day_n, checkInClaim.checkInClaim?.continuousDay.toString()).plus(if (checkInClaim.isFullyDays) "+" else "")
        binding.layoutPointAmount.tvPoint.text = "+${checkInClaim.checkInClaim?.pointAmount}"
        // Icon selection is the inverse of checked; point text selection and root activation both
        // mirror isActive.
        binding.layoutPointAmount.ivIcon.isSelected = !checkInClaim.checked
        binding.layoutPointAmount.tvPoint.isSelected = checkInClaim.isActive
        binding.root.isActivated = checkInClaim.isActive

        // Checked entries get the check-circle icon size and a top margin from
        // item_checkin_large_margin_top; unchecked ones get the coin-pile size and margin_min.
        if (checkInClaim.checked) {
            binding.layoutPointAmount.tvPoint.setMargin(
                top = resources.getDimension(R.dimen.item_checkin_large_margin_top).toInt(),
                left = 0,
                bottom = 0,
                right = 0
            )
            binding.layoutPointAmount.ivIcon.layoutParams.width =
                resources.getDimension(R.dimen.ic_check_circle_size).toInt()
            binding.layoutPointAmount.ivIcon.layoutParams.height =
                resources.getDimension(R.dimen.ic_check_circle_size).toInt()
        } else {
            binding.layoutPointAmount.tvPoint.setMargin(
                top = resources.getDimension(R.dimen.margin_min).toInt(),
                left = 0,
                bottom = 0,
                right = 0
            )

            binding.layoutPointAmount.ivIcon.layoutParams.width =
                resources.getDimension(R.dimen.coint_pile_width).toInt()
            binding.layoutPointAmount.ivIcon.layoutParams.height =
                resources.getDimension(R.dimen.coint_pile_height).toInt()
        }
        binding.layoutPointAmount.root.layoutParams.width =
            resources.getDimension(R.dimen.item_daily_checkin_big_width).toInt()

        if (checkInClaim.isActive) {
            binding.layoutPointAmount.root.background =
                ContextCompat.getDrawable(binding.context, R.drawable.bg_border_item_daily_checkin)
        } else {
            binding.layoutPointAmount.root.background =
                ContextCompat.getDrawable(binding.context, R.drawable.bg_selago_rounded)
        }
        // The layoutParams fields above are assigned directly, which does not by itself schedule a
        // layout pass, so both views request one explicitly.
        binding.layoutPointAmount.root.requestLayout()
        binding.layoutPointAmount.ivIcon.requestLayout()
    }
}
