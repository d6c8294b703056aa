/*
 * Holds one loyalty history entry decoded from JSON with kotlinx.serialization; every field has a
 * default, so keys missing from the JSON still decode. The three getters decode, on each call,
 * JSON strings kept in the attributes map under fixed keys, into a Mission, a Reel or an in-app
 * product, using the shared onTvJson instance.
 */
package com.obvibex.io.onappdata.model.loyalty

import com.obvibex.io.onappdata.model.Reel.Reel
import com.obvibex.io.onappdata.model.loyalty.constant.LoyaltyAction
import com.obvibex.io.onappdata.model.loyalty.constant.LoyaltyActionSerializer
import com.obvibex.io.onappdata.model.loyalty.constant.LoyaltySource
import com.obvibex.io.onappdata.model.loyalty.constant.LoyaltySourceSerializer
import com.obvibex.io.onappdata.serializer.JsonProvider

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

@Serializable
data class LoyaltyHistory constructor(
    val id: String = "",
    val userId: String = "",
    @Serializable(with = LoyaltyActionSerializer::class)
    val action: LoyaltyAction = LoyaltyAction.UNKNOWN,
    @Serializable(with = LoyaltySourceSerializer::class)
    val source: LoyaltySource = LoyaltySource.UNKNOWN,
    val coinAmount: Long? = null,
    val pointAmount: Long? = null,
    val createdAt: Long = 0,
    val expiredAt: Long? = null,
    val attributes: Map<String, String>? = null,
) {

    /**
     * Returns null when attributes or its "mission" key is absent, and also when decoding throws;
     * the exception is only printed, so callers cannot tell these cases apart.
     */
    fun getMission(): Mission? {
        return try {
            attributes?.get("mission")?.let {
                JsonProvider.onTvJson.decodeFromString<Mission>(it)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    /**
     * Same pattern as getMission, reading the "reel" key.
     */
    fun getReel(): Reel? {
        return try {
            attributes?.get("reel")?.let {
                JsonProvider.onTvJson.decodeFromString<Reel>(it)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    fun getProduct(): LoyaltyIAPProduct? {
        return try {
            // The product is read from the "inAppPurchase" key.
            attributes?.get("inAppPurchase")?.let {
                JsonProvider.onTvJson.decodeFromString<LoyaltyIAPProduct>(it)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }
}
