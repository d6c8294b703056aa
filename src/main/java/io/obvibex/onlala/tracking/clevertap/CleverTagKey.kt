/*
 * Pairs each constant with a fixed string held in value.
 */
package io.obvibex.onlala.tracking.clevertap

/**
 * The string in value differs from the constant name in casing and underscores.
 */
enum class CleverTagKey(val value: String) {
    UNWANTED_ITEMS("UnwantedItems"),
    LANGUAGE("Language"),
    REMAINING_POINT("RemainingPoint"),
    REMAINING_COIN("RemainingCoin"),
    LAST_PURCHASED_PACK("LastPurchasedPack"),
    LAST_PURCHASED_DATE("LastPurchasedDate"),
}
