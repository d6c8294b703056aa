/*
 * Binds the wallet section of the profile. It shows the coin and point balances, with shimmer
 * while they are not loaded, and a nested horizontal list of purchasable products. Each part is
 * redrawn only when its own field differs from the previous item's. The binding, nested adapter
 * and click handlers are built once per holder, on first access from bind.
 */
package io.obvibex.onlala.presentation.profile

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import io.obvibex.core.extensions.goToActivity
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemMyWalletBinding
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.domain.models.data
import io.obvibex.onlala.extensions.context
import io.obvibex.onlala.extensions.currencyFormatter
import io.obvibex.onlala.extensions.resources
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.presentation.iap.IapProductListActivity
import io.obvibex.onlala.presentation.rewards.history.RewardHistoryActivity
import io.obvibex.onlala.tracking.TrackingGateway

internal class MyWalletViewHolder(
    parent: ViewGroup,
) : BaseViewHolder(
    parent,
    R.layout.item_my_wallet,
), BindDataViewHolder<ProfileItem.MyWallet> {

    /**
     * Lazy setup runs on the first bind, so the nested adapter and listeners are created once and
     * then reused across rebinds.
     */
    private val binding by lazy {
        ItemMyWalletBinding.bind(itemView).apply {
            rcvIapProducts.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rcvIapProducts.adapter = IapProductAdapter()
            // No item animator, so replacing the placeholders with products, or the reverse, does
            // not animate.
            rcvIapProducts.itemAnimator = null

            tvViewHistory.setThrottleClickListener { it.context.goToActivity(RewardHistoryActivity::class) }
            tvMorePackage.setThrottleClickListener {
                TrackingGateway.packAdditionClicked()
                it.context.goToActivity(IapProductListActivity::class)
            }
            // Quantity 1 picks the plural form used for one coin or point as the fixed label.
            tvGeneralCoin.text = resources.getQuantityString(R.plurals.general_coin, 1)
            tvGeneralPoint.text = resources.getQuantityString(R.plurals.general_point_plural, 1)
        }
    }

    override fun bind(data: ProfileItem.MyWallet, oldData: ProfileItem.MyWallet?) {
        // A null oldData never equals a balance, so the first bind always fills these fields.
        if (data.balance != oldData?.balance) {
            // Any state other than Success shows "--" with a shimmer, whether the data is loading
            // or has failed.
            if (data.balance is ApiData.Success) {
                binding.shimmerCoin.hideShimmer()
                binding.shimmerPoint.hideShimmer()

                binding.tvCoin.text = data.balance.data.coinBalance.currencyFormatter()
                binding.tvPoint.text = data.balance.data.pointBalance.currencyFormatter()

            } else {
                // Only the coin shimmer's visibility is checked; the point shimmer is started and
                // stopped with it, so both are assumed to share one state.
                if (!binding.shimmerCoin.isShimmerVisible) {
                    binding.shimmerCoin.startShimmer()
                    binding.shimmerPoint.startShimmer()
                }
                binding.tvCoin.text = "--"
                binding.tvPoint.text = "--"
            }
        }

        // When data yields null or an empty list, five placeholder drawables are shown,
        // golden first. The adapter renders these Int items as images.
        if (data.iapProducts != oldData?.iapProducts) {
            (binding.rcvIapProducts.adapter as? IapProductAdapter)?.apply {
                // Runs only when iapProducts differs from the old item's, so an unchanged result
                // never resubmits the nested list.
                submitList(
                    data.iapProducts.data?.takeIf { it.isNotEmpty() }
                        ?: listOf(
                            R.drawable.img_placeholder_iap_golden_product,
                            R.drawable.img_placeholder_iap_normal_product,
                            R.drawable.img_placeholder_iap_normal_product,
                            R.drawable.img_placeholder_iap_normal_product,
                            R.drawable.img_placeholder_iap_normal_product,
                        ),
                )
            }
        }
    }
}
