/*
 * Shows the user's coin and point balances above a tabbed pager of reward history lists. The view
 * model's wallet flow drives both balance rows through bindData, and every resume asks the view
 * model to refetch the wallet so the rows can refresh through that same flow. One tab list feeds
 * both the pager adapter and the tab titles, which keeps page and tab positions aligned.
 */
package io.obvibex.onlala.presentation.rewards.history

import android.os.Bundle
import androidx.activity.viewModels
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.goToActivity
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ActivityRewardHistoryBinding
import io.obvibex.onlala.databinding.ItemCoinPointBinding
import io.obvibex.onlala.extensions.currencyFormatter
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.presentation.base.BaseActivity
import io.obvibex.onlala.presentation.iap.IapProductListActivity
import io.obvibex.onlala.presentation.rewards.host.RewardsActivity
import kotlinx.coroutines.CoroutineScope

@AndroidEntryPoint
class RewardHistoryActivity : Hilt_RewardHistoryActivity() {

    /**
     * Sets the page order and the tab titles together, since the adapter and the tab mediator both
     * index into this list by position.
     */
    private val tabItems = listOf(
        HistoryTab.ALL,
        HistoryTab.EARN,
        HistoryTab.BURN,
        HistoryTab.TRANSACTION
    )

    private val binding by lazy { ActivityRewardHistoryBinding.inflate(layoutInflater) }
    private val viewModel: RewardHistoryViewModel by viewModels()

    /**
     * Built from the same tabItems list, so page n always matches tab n.
     */
    private val pagerAdapter by lazy {
        HistoryPagerAdapter(this, tabItems)
    }

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initView()
    }

    /**
     * Refetching on each resume lets the balances change after the user returns from the purchase
     * or rewards screen opened from a row.
     */
    override fun onResume() {
        super.onResume()
        fetchUserWallet()
    }

    fun fetchUserWallet() {
        viewModel.fetchUserWallet()
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        // Each wallet emission rebinds both rows, click actions included. The unit labels ask for
        // quantity 1, so they always use the singular plural form, whatever the amount.
        collectValue(viewModel.wallet, scope) { wallet ->
            binding.llCoin.bindData(
                iconRes = R.drawable.ic_coin,
                value = wallet.coin.currencyFormatter(false),
                unitRes = resources.getQuantityString(R.plurals.general_coin, 1),
                action = {
                    goToActivity(IapProductListActivity::class)
                }
            )

            binding.llPoint.bindData(
                iconRes = R.drawable.ic_point,
                value = wallet.point.currencyFormatter(false),
                unitRes = resources.getQuantityString(R.plurals.general_point_plural, 1),
                action = {
                    goToActivity(RewardsActivity::class)
                }
            )
        }
    }

    /**
     * Fills one shared icon, value and unit row layout. It runs again on every wallet emission,
     * and a tap runs the given action through a throttled listener.
     */
    private fun ItemCoinPointBinding.bindData(
        iconRes: Int,
        value: String,
        unitRes: String,
        action: () -> Unit
    ) {
        this.ivIcon.setImageResource(iconRes)
        this.tvValue.text = value
        this.tvUnit.text = unitRes
        this.root.setThrottleClickListener {
            action()
        }
    }

    private fun initView() {
        binding.layoutTopBar.btnBack.setOnClickListener { finish() }
        binding.layoutTopBar.tvTitle.text = getString(R.string.general_history)

        binding.viewPager.adapter = pagerAdapter
        // If the adapter reports more pages than tabItems holds, getOrNull gives those extra tabs
        // an empty title instead of throwing.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabItems.getOrNull(position)?.let { getString(it.titleRes) } ?: ""
        }.attach()
    }

}
