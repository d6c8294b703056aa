/*
 * Serializable order line for a product variant, its quantity and seller; the cart id and thumb
 * may be null.
 */
package io.obvibex.onlala.domain.models.ecommerce

import com.obvibex.io.onappdata.model.ecom.SellerProfile
import kotlinx.serialization.Serializable

@Serializable
data class OrderProductVariantItem(
    val cartItemId: String?,
    val productVariantId: String,
    val quantity: Int,
    val seller: SellerProfile,
    val thumb: String? = null,
    val isPreOrder: Boolean = false,
    val isPersonalAdvice: Boolean = false
) {
    /**
     * True only when the variant and seller ids are nonempty and the quantity is at least one.
     */
    val isValid get() = productVariantId.isNotEmpty() && quantity > 0 && seller.id.isNotEmpty()
}
