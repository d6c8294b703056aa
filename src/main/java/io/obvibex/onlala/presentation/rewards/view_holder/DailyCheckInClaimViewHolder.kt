/*
 * Binds the daily check-in section: a horizontal list of claim items, a checked-in day counter,
 * the claim button and a notification switch. The binding is set up once, on first use, and its
 * button and switch forward clicks to RewardsListeners. When the last check-in was today, a
 * self-reposting runnable on the root view disables the button and refreshes a countdown every
 * second until the day ends. It then enables the button and asks the listener to reload the
 * check-in data. Each bind call compares against the previous item, so it rebuilds only the parts
 * that changed.
 */
package io.obvibex.onlala.presentation.rewards.view_holder

import android.text.SpannableStringBuilder
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import io.obvibex.core.extensions.isToday
import io.obvibex.core.extensions.getToTime
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.base.rcv.SpacingBetweenItemsDecoration
import io.obvibex.onlala.databinding.ItemLayoutDailyCheckinSectionBinding
import io.obvibex.onlala.extensions.boldText
import io.obvibex.onlala.extensions.colorText
import io.obvibex.onlala.extensions.endOfDayTimeInSeconds
import io.obvibex.onlala.extensions.getString
import io.obvibex.onlala.extensions.resources
import io.obvibex.onlala.extensions.screenWidth
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.presentation.rewards.RewardsItem
import io.obvibex.onlala.presentation.rewards.RewardsListeners
import io.obvibex.onlala.presentation.rewards.adapter.ItemCheckInClaimAdapter
import io.obvibex.onlala.utils.DateTime
import kotlin.math.max

class DailyCheckInClaimViewHolder(
    parent: ViewGroup,
    private val onListeners: RewardsListeners
) : BaseViewHolder(
    parent,
    R.layout.item_layout_daily_checkin_section
),
    BindDataViewHolder<RewardsItem.RewardsDailyCheckInClaim> {

    private val rcvPadding by lazy {
        resources.getDimensionPixelSize(R.dimen.margin) * 4
    }

    private val itemPadding by lazy {
        resources.getDimensionPixelSize(R.dimen.margin_tiny_x)
    }

    private val itemMinWidth by lazy {
        resources.getDimensionPixelSize(R.dimen.item_daily_checkin_min_width)
    }

    /**
     * The layout manager, spacing decoration, adapter and click listener are created here, so they
     * are attached only once per view holder, however often bind runs.
     */
    private val binding by lazy {
        ItemLayoutDailyCheckinSectionBinding.bind(itemView).apply {
            rcvItemsCheckin.apply {
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                // For example, a 1080 px screen with rcvPadding 64 and itemPadding 4 gives (1080 -
                // 64 - 24) / 7.45 ≈ 133.2.
                val itemWidthBase = (parent.context.screenWidth - rcvPadding - (itemPadding * 6)) / 7.45
                // The minimum width wins on narrow screens, and toInt truncates, so 133.2 becomes
                // 133.
                val itemWidth =
                    max(itemWidthBase, itemMinWidth.toDouble()).toInt()

                addItemDecoration(SpacingBetweenItemsDecoration(itemPadding, true))

                adapter = ItemCheckInClaimAdapter(itemWidth)
            }

            btnGetPoints.setThrottleClickListener {
                onListeners.onClaimCheckinPoint()
            }
        }
    }

    /**
     * The getter resolves the color from resources on every access; nothing is cached.
     */
    private val brightSunColor: Int
        get() = ResourcesCompat.getColor(
            resources,
            R.color.bright_sun,
            null
        )

    /**
     * The runnable posts itself again through this lazy property. Using the same instance lets
     * removeCallbacks cancel a pending tick.
     */
    private val updateNextCheckinRunnable: Runnable by lazy {
        Runnable {
            val calendar = DateTime.calendarFromTimeZone()

            val remainingTime = calendar.endOfDayTimeInSeconds()

            // The countdown continues only while the current time, taken from
            // DateTime.calendarFromTimeZone, is still today and seconds remain before the end of
            // the day.
            if (calendar.timeInMillis.isToday() && remainingTime > 0) {
                setTakePointButtonDisable(remainingTime)
                binding.root.postDelayed(updateNextCheckinRunnable, 1000)
            } else {
                setTakePointButtonEnabled()
                // reload daily checkin
                onListeners.onReloadDailyCheckin()
            }
        }
    }

    private fun setTakePointButtonEnabled() {
        binding.btnGetPoints.isEnabled = true
        binding.btnGetPoints.text =
            getString(R.string.take_point)

        // This cancels any pending countdown tick, so a later tick cannot disable the button again
        // after bind has enabled it.
        binding.root.removeCallbacks(updateNextCheckinRunnable)
    }

    private fun setTakePointButtonDisable(remainingTimeInSeconds: Long) {
        binding.apply {
            btnGetPoints.isEnabled = false

            val text = getString(
                R.string.next_turn_receive_point,
                remainingTimeInSeconds.getToTime()
            )

            val spannableStringBuilder = SpannableStringBuilder(text)

            // Only the formatted time inside the message is bolded. The same getToTime value is
            // used to find it in the text.
            spannableStringBuilder
                .boldText(remainingTimeInSeconds.getToTime())

            btnGetPoints.text = spannableStringBuilder
        }
    }

    override fun bind(
        data: RewardsItem.RewardsDailyCheckInClaim,
        oldData: RewardsItem.RewardsDailyCheckInClaim?
    ) {
        binding.apply {
            // The adapter list and day counter are rebuilt only when checkInClaim changes. On the
            // first bind, oldData is null, so the comparison is made against null.
            if (data.checkInClaim != oldData?.checkInClaim) {
                (rcvItemsCheckin.adapter as? ItemCheckInClaimAdapter)?.submitList(data.checkInClaim)

                // Quantity 1 always selects the same plural form; checkedInDay is only the format
                // argument.
                val spannableStringBuilder = SpannableStringBuilder(
                    resources.getQuantityString(
                        R.plurals.day_check_in_claim_point_singular,
                        1,
                        data.checkedInDay
                    )
                )

                // The day number is colored bright sun wherever colorText finds its string in the
                // sentence.
                spannableStringBuilder.colorText(data.checkedInDay.toString(), brightSunColor)

                tvDays.text = spannableStringBuilder
            }

            val isToday = data.lastCheckedInTime?.isToday() == true

            if (isToday) {
                // Pending callbacks are removed before posting, so repeated binds on the same day
                // do not start two countdown loops.
                binding.root.removeCallbacks(updateNextCheckinRunnable)
                binding.root.post(updateNextCheckinRunnable)
            } else {
                setTakePointButtonEnabled()
            }

            // The switch and its click listener are refreshed on the first bind or when either
            // notification flag changes. The listener captures data.enableNotification, so it must
            // be replaced whenever that value changes.
            if (
                oldData == null
                || data.enableNotification != oldData.enableNotification
                || data.appNotification != oldData.appNotification
            ) {
                // The switch shows as on only when both enableNotification and appNotification are
                // true.
                msSwitch.isChecked = data.enableNotification && data.appNotification

                viewClickable.setThrottleClickListener {
                    onListeners.onSwitchNotification(!data.enableNotification)
                }
            }
        }
    }
}
