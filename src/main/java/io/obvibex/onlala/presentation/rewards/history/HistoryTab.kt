/*
 * Lists the loyalty history tabs, each with a title resource, a tag, an optional LoyaltyAction and
 * a list of LoyaltySource values. ALL has no action and no sources. EARN and TRANSACTION share the
 * EARN action and differ only in their sources.
 */
package io.obvibex.onlala.presentation.rewards.history

import androidx.annotation.StringRes
import com.obvibex.io.onappdata.model.loyalty.constant.LoyaltyAction
import com.obvibex.io.onappdata.model.loyalty.constant.LoyaltySource
import io.obvibex.onlala.R
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization encodes enum constants by name by default, so renaming a constant changes
 * its encoded form.
 */
@Serializable
enum class HistoryTab(
    @StringRes val titleRes: Int,
    val tag: String,
    val actionType: LoyaltyAction? = null,
    val sources: List<LoyaltySource>
) {
    ALL(R.string.all, "TAB_ALL", sources = listOf()),
    EARN(
        R.string.claim_reward, "TAB_EARN", LoyaltyAction.EARN, listOf(
            LoyaltySource.CHECK_IN, LoyaltySource.MISSION, LoyaltySource.REFERRAL
        )
    ),
    BURN(
        R.string.exchange_point,
        "TAB_BURN",
        LoyaltyAction.BURN,
        listOf(LoyaltySource.UNLOCK_VIDEO)
    ),
    TRANSACTION(
        R.string.transaction, "TAB_TRANSACTION", LoyaltyAction.EARN, listOf(
            LoyaltySource.IN_APP_PURCHASE_COIN, LoyaltySource.IN_APP_PURCHASE_POINT
        )
    );
}
