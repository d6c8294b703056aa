/*
 * Binds one regular daily check-in entry into its row, following the same steps as the large
 * holder with fewer adjustments. The point box takes the adapter's item width unchanged, the day
 * label has no suffix, and only the point text margin and the background vary with the checked and
 * active flags.
 */
package io.obvibex.onlala.presentation.rewards.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemCheckinClaimMediumBinding
import io.obvibex.onlala.extensions.context
import io.obvibex.onlala.extensions.getString
import io.obvibex.onlala.extensions.resources
import io.obvibex.onlala.extensions.setMargin
import io.obvibex.onlala.presentation.rewards.CheckInClaimItem

class CheckInClaimMediumViewHolder(
    parent: ViewGroup,
    private val itemWidth: Int,
) : BaseViewHolder(parent, R.layout.item_checkin_claim_medium),
    BindDataViewHolder<CheckInClaimItem.CheckInClaimMedium> {

    private val binding by lazy {
        ItemCheckinClaimMediumBinding.bind(itemView)
    }

    override fun bind(data: CheckInClaimItem.CheckInClaimMedium, oldData: CheckInClaimItem.CheckInClaimMedium?) {
        // Rebinding is skipped when the new item equals the previously bound one.
        if (data != oldData) {
            bindData(binding, data)
        }
    }

    private fun bindData(binding: ItemCheckinClaimMediumBinding, checkInClaim: CheckInClaimItem.CheckInClaimMedium?) {
        binding.root.visibility = if (checkInClaim != null) View.VISIBLE else View.INVISIBLE
        if (checkInClaim == null) {
            return
        }
        binding.layoutPointAmount.root.updateLayoutParams<ViewGroup.LayoutParams> {
            // updateLayoutParams sets the params back on the view, so this width change triggers
            // its own relayout and no explicit requestLayout is needed here.
            width = itemWidth
        }
        binding.tvContinuousDay.text = getString(R.string.day_n, checkInClaim.checkInClaim?.continuousDay.toString())
        binding.layoutPointAmount.tvPoint.text = "+${checkInClaim.checkInClaim?.pointAmount}"
        // Icon selection is inverted from checked, while text selection and root activation follow
        // isActive.
        binding.layoutPointAmount.ivIcon.isSelected = !checkInClaim.checked
        binding.layoutPointAmount.tvPoint.isSelected = checkInClaim.isActive
        binding.root.isActivated = checkInClaim.isActive
        // Checked entries use margin_small above the point text, unchecked ones margin_tiny_x.
        if (checkInClaim.checked) {
            binding.layoutPointAmount.tvPoint.setMargin(
                top = resources.getDimension(R.dimen.margin_small).toInt(),
                left = 0,
                bottom = 0,
                right = 0
            )
        } else {
            binding.layoutPointAmount.tvPoint.setMargin(
                top = resources.getDimension(R.dimen.margin_tiny_x).toInt(),
                left = 0,
                bottom = 0,
                right = 0
            )
        }
        // Active entries get the bordered background and all others the plain rounded one.
        if (checkInClaim.isActive) {
            binding.layoutPointAmount.root.background =
                ContextCompat.getDrawable(binding.context, R.drawable.bg_border_item_daily_checkin)
        } else {
            binding.layoutPointAmount.root.background =
                ContextCompat.getDrawable(binding.context, R.drawable.bg_selago_rounded)
        }
    }
}
