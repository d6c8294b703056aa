/*
 * Holds one profile's ordered product variants in serializable form, with validity and pre-order
 * checks; the companion builds it from an OrderItemByStudioProfile by mapping each order item to
 * an OrderProductVariantItem.
 */
package io.obvibex.onlala.domain.models.ecommerce

import com.obvibex.io.onappdata.model.ecom.OrderItemByStudioProfile
import kotlinx.serialization.Serializable

@Serializable
data class OrderProfile(
    val profileId: String,
    val products: List<OrderProductVariantItem>
)

{
    /**
     * An empty product list fails here, even though all() alone would return true for it.
     */
    fun isValid(): Boolean =
        profileId.isNotEmpty() && products.isNotEmpty() && products.all { it.isValid }

    val hasPreOrder: Boolean
        get() = products.any { it.isPreOrder }

    companion object
    {
        fun fromOrderItemByStudioProfile(orderItemByProfile: OrderItemByStudioProfile): OrderProfile
        {
            // The studio profile id becomes profileId; besides the order items, no other field of
            // the source is read.
            val variants = orderItemByProfile.studioProfileId

            val products = orderItemByProfile.orderItems.map {
                // cartItemId is left null and only the variant id is copied; null isPreOrder or
                // isPersonalAdvice flags become false.
                OrderProductVariantItem(
                    cartItemId = null,
                    it.variantId,
                    it.quantity,
                    it.sellerGroup,
                    it.imageURL,
                    it.isPreOrder == true,
                    it.isPersonalAdvice == true
                )
            }

            return OrderProfile(
                profileId = variants,
                products = products,
            )
        }
    }
}
