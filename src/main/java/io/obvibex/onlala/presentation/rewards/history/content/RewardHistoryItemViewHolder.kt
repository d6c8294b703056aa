/*
 * Binds one loyalty history entry into an item_reward_history row. The row shows signed coin and
 * point amounts, a title and optional subtitle picked by the entry's source, the creation date,
 * and an expiry label. Binding is skipped when the item carries no entry or equals the previously
 * bound item. For coin purchases the title is rendered from HTML with inline images through
 * GlideHtmlImageGetter, a quantity suffix is added in the hint colour, and the subtitle is the
 * formatted price with a minus sign.
 */
package io.obvibex.onlala.presentation.rewards.history.content

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import com.obvibex.io.onappdata.model.loyalty.constant.LoyaltyAction
import com.obvibex.io.onappdata.model.loyalty.constant.LoyaltySource
import com.obvibex.io.onappdata.model.loyalty.localisedName

import io.obvibex.core.extensions.toSimpleDate
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemRewardHistoryBinding
import io.obvibex.onlala.extensions.currencyFormatter
import io.obvibex.onlala.extensions.resources
import io.obvibex.onlala.extensions.getString
import io.obvibex.onlala.presentation.rewards.history.HistoryItem
import io.obvibex.onlala.utils.GlideHtmlImageGetter

internal class RewardHistoryItemViewHolder(parent: ViewGroup) :
        BaseViewHolder(parent, R.layout.item_reward_history),
        BindDataViewHolder<HistoryItem.DetailHistoryItem> {

    /**
     * Bound to itemView the first time it is used, and the same binding is reused for every later
     * bind of this holder.
     */
    private val binding: ItemRewardHistoryBinding by lazy {
        ItemRewardHistoryBinding.bind(itemView)
    }

    override fun bind(
        data: HistoryItem.DetailHistoryItem,
        oldData: HistoryItem.DetailHistoryItem?
    ) {
        // Returns without touching any view when the item holds no history entry.
        val historyItem = data.data ?: return
        if (oldData == null || data != oldData) {
            with(binding) {
                bindAmount(historyItem.action, historyItem.coinAmount, historyItem.pointAmount)
                // The expiry text is cleared first because rows are reused; when this entry has no
                // expiry, the block further down only hides the label and does not reset its text.
                tvExpireState.text = ""
                // Each branch yields a title, which can be a plain String or a styled
                // SpannedString, paired with a subtitle that is null when the row should hide it.
                val (title, subText) = when (historyItem.source) {
                    LoyaltySource.CHECK_IN -> {
                        getString(R.string.reward_tutorial_daily_checkin) to null
                    }
                    // Falls back to an empty title when the entry has no mission.
                    LoyaltySource.MISSION -> {
                        (historyItem.getMission()?.localisedName
                            ?: "") to null
                    }
                    LoyaltySource.REFERRAL -> {
                        getString(R.string.enter_referral_code) to null
                    }
                    LoyaltySource.IN_APP_PURCHASE_COIN -> {
                        // The price is null when the entry has no product, and then the subtitle
                        // is null as well.
                        val amount =
                            historyItem.getProduct()?.run {
                                this.productPrice.currencyFormatter(this.productCurrency)
                            }
                        // The suffix is added only for quantities above one, so 3 gives " (x3)",
                        // while 1 or a missing product gives an empty string.
                        val quantity =
                            historyItem.getProduct()?.productQuantity?.takeIf { it > 1 }?.let {
                                " (x$it)"
                            }
                                    ?: ""

                        // Product names can contain HTML with images; the image getter loads them
                        // into tvTitle at the small size.
                        val htmlSpannedTitle =
                            Html.fromHtml(
                                historyItem.getProduct()?.localisedName ?: "",
                                Html.FROM_HTML_MODE_LEGACY,
                                GlideHtmlImageGetter(binding.tvTitle, isSmall = true),
                                null
                            )

                        // Create a builder and append the HTML Spanned text
                        val builder = SpannableStringBuilder()
                        builder.append(htmlSpannedTitle)

                        // Append the additional text with the desired color
                        val textColor =
                            ResourcesCompat.getColor(
                                resources,
                                R.color.text_neutral_white_hint,
                                null
                            )
                        val colorSpan = ForegroundColorSpan(textColor)
                        val start = builder.length
                        builder.append(quantity)
                        val end = builder.length
                        // The colour span covers only the appended suffix, from start to end; with
                        // an empty suffix start equals end and no visible text is coloured.
                        builder.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                        // Return the final SpannedString with both Html and additional text styled
                        // differently
                        SpannedString(builder) to amount?.let { "-$it" }
                    }
                    // The subtitle is "Episode N" only when the reel's episode is greater than
                    // zero; otherwise it is null and hidden.
                    LoyaltySource.UNLOCK_VIDEO -> {
                        (historyItem.getReel()?.localisedTitle ?: "") to
                                ("${getString(R.string.episode)} ${historyItem.getReel()?.episode}")
                                        .takeIf { historyItem.getReel()?.episode?.let { it > 0 } ?: false }
                    }
                    LoyaltySource.IN_APP_PURCHASE_POINT -> {
                        getString(R.string.earn_coin) to null
                    }
                    else -> "" to null
                }

                tvTitle.text = title
                tvSubTitle.text = subText
                // Hidden when the subtitle is null or blank, so sources without a subtitle take up
                // no space.
                tvSubTitle.isVisible = subText.isNotNullOrBlank()

                tvDate.text = historyItem.createdAt.toSimpleDate

                // An expiry of null or 0 hides the label. Otherwise it is compared with the
                // current epoch milliseconds: a past time shows the expired text in the disabled
                // colour, and a future time shows its date in flamingo.
                historyItem.expiredAt?.takeIf { it != 0L }?.let {
                    tvExpireState.isVisible = true
                    if (System.currentTimeMillis() > it) {
                        tvExpireState.text = getString(R.string.general_expired)
                        tvExpireState.setTextColor(
                            ResourcesCompat.getColor(
                                tvExpireState.resources,
                                R.color.text_neutral_dark_disabled,
                                null
                            )
                        )
                    } else {
                        tvExpireState.text =
                            getString(R.string.expired_at, it.toSimpleDate)
                        tvExpireState.setTextColor(
                            ResourcesCompat.getColor(
                                tvExpireState.resources,
                                R.color.flamingo,
                                null
                            )
                        )
                    }
                } ?: run { tvExpireState.isVisible = false }
            }
        }
    }

    /**
     * The prefix is "+" only for EARN and "-" for any other action. Each amount is visible only
     * when it is greater than zero; for example, EARN with 50 coins and no points shows "+50" and
     * hides the point view.
     */
    private fun bindAmount(action: LoyaltyAction, coinAmount: Long?, pointAmount: Long?) {
        val isEarning = action == LoyaltyAction.EARN
        val prefix = if (isEarning) "+" else "-"

        with(binding) {
            tvCoin.text = "$prefix${coinAmount?.toString()}"
            tvCoin.isVisible = coinAmount?.let { it > 0 } ?: false

            tvPoint.text = "$prefix${pointAmount?.toString()}"
            tvPoint.isVisible = pointAmount?.let { it > 0 } ?: false
        }
    }
}
