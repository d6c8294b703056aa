/*
 * Variant holds one sellable variant of a product: up to two tier options, a thumbnail, stock and
 * sold counts, a price with an optional discount, SKU and barcode fields, and an optional
 * inventory link. Every constructor parameter has a default, so kotlinx.serialization can decode
 * input that leaves any key out. productStatus goes through ProductStatusSerializer. equals and
 * hashCode both use all seventeen properties, so two separately built variants with the same
 * values match as keys in sets and maps.
 */
package com.obvibex.io.onappdata.model.ecom

import com.obvibex.io.onappdata.model.ecom.constant.ProductStatus
import com.obvibex.io.onappdata.model.ecom.constant.ProductStatusSerializer
import kotlinx.serialization.Serializable

@Serializable
open class Variant(
    var id: String = "",
    var productId: String = "",
    var productName: String = "",
    var primaryOption: TierVariationOption? = null,
    var secondaryOption: TierVariationOption? = null,
    var productThumbnail: ImageAsset? = null,
    var stocks: Long = 0,
    var originalPrice: Double = 00.0,
    var discountPrice: Double? = null,
    var clientSku: String? = null,
    var sku: String = "",
    var barcode: String = "",
    var barcodeType: String = "",
    var sold: Long = 0,
    var inventoryId: String? = null,
    var inventory: Inventory? = null,
    @Serializable(with = ProductStatusSerializer::class)
    var productStatus: ProductStatus? = null,
) {

    /**
     * Nested options, thumbnail and inventory are compared through their own equals. Both price
     * comparisons are on Double types, so == follows IEEE 754 and treats 0.0 and -0.0 as equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Variant
                && this.id == other.id
                && this.productId == other.productId
                && this.productName == other.productName
                && this.primaryOption == other.primaryOption
                && this.secondaryOption == other.secondaryOption
                && this.productThumbnail == other.productThumbnail
                && this.stocks == other.stocks
                && this.originalPrice == other.originalPrice
                && this.discountPrice == other.discountPrice
                && this.clientSku == other.clientSku
                && this.sku == other.sku
                && this.barcode == other.barcode
                && this.barcodeType == other.barcodeType
                && this.sold == other.sold
                && this.inventoryId == other.inventoryId
                && this.inventory == other.inventory
                && this.productStatus == other.productStatus
    }

    override fun hashCode(): Int {
        // Adding 0.0 folds -0.0 into 0.0, as equals treats the two as equal.
        var result = id.hashCode()
        // Each step multiplies the running total by 31 and adds the next property's hash, in the
        // same order as equals. A null property adds 0, and Int overflow simply wraps around.
        result = 31 * result + productId.hashCode()
        result = 31 * result + productName.hashCode()
        result = 31 * result + (primaryOption?.hashCode() ?: 0)
        result = 31 * result + (secondaryOption?.hashCode() ?: 0)
        result = 31 * result + (productThumbnail?.hashCode() ?: 0)
        result = 31 * result + stocks.hashCode()
        result = 31 * result + (originalPrice + 0.0).hashCode()
        // A null discount and a 0.0 discount both add 0, because 0.0 hashes to 0. equals still
        // tells the two apart.
        result = 31 * result + (discountPrice?.plus(0.0)?.hashCode() ?: 0)
        result = 31 * result + (clientSku?.hashCode() ?: 0)
        result = 31 * result + sku.hashCode()
        result = 31 * result + barcode.hashCode()
        result = 31 * result + barcodeType.hashCode()
        result = 31 * result + sold.hashCode()
        result = 31 * result + (inventoryId?.hashCode() ?: 0)
        result = 31 * result + (inventory?.hashCode() ?: 0)
        result = 31 * result + (productStatus?.hashCode() ?: 0)
        return result
    }

}
