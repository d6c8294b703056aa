/*
 * Builds flat maps of tracking property names to values from content items, reels, channels,
 * providers, product details and product listings. The public extension checks the runtime type
 * and hands off to one private builder per kind, and any other value gives an empty map. Item maps
 * join a shared set of content keys with extras for the item's subtype, while reels take a
 * separate path with their own keys. The key names are fixed strings and many of the values may be
 * null.
 */
package io.obvibex.onlala.tracking

import com.obvibex.io.onappdata.model.Channel
import com.obvibex.io.onappdata.model.Event
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Program
import com.obvibex.io.onappdata.model.Provider
import com.obvibex.io.onappdata.model.Reel.Reel
import com.obvibex.io.onappdata.model.ShortMedia
import com.obvibex.io.onappdata.model.Tag
import com.obvibex.io.onappdata.model.ecom.ProductContent
import com.obvibex.io.onappdata.model.ecom.ProductDetail
import com.obvibex.io.onappdata.model.ecom.extension.priceAndDiscount
import com.obvibex.io.onappdata.model.ecom.extension.imageUrl

import io.obvibex.onlala.extensions.onlala.endTime
import io.obvibex.onlala.extensions.onlala.hashTagsOnTitle
import io.obvibex.onlala.extensions.onlala.isEpisode
import io.obvibex.onlala.utils.SharingBuilder

/**
 * Also callable on a null receiver, which falls to the empty-map branch.
 */
fun Any?.getProperties(): Map<String, Any?> = props(this)

private fun props(target: Any?): Map<String, Any?> =
    when (target) {
        is Item -> props(item = target)
        is Channel -> props(channel = target)
        is Provider -> props(provider = target)
        is ProductDetail -> props(productDetail = target)
        is ProductContent -> minimalProductProps(product = target)
        else -> emptyMap()
    }

private fun props(item: Item): Map<String, Any?> {
    // A reel gets only the reel map, with none of the shared content keys built below.
    return if (item is Reel) props(item)
    else {
        val producer = item.producer
        val profile = item.profile
        // People is null when the list is null or every name is null or blank, so names "A", ""
        // and null give "A".
        val props = with(item) {
            mapOf(
                // content
                "ContentId" to id,
                "ContentTitle" to title,
                "ProducerId" to producer?.id,
                "ProducerName" to producer?.name,
                "ItemCategory" to itemCategory.category,
                "FormatContent" to formatContent.formatContent,
                "ContentTags" to tags?.propValue(),
                "AgeLimit" to ageLimit,
                "ContentDuration" to duration,
                // profile
                "ProfileId" to profile?.id,
                "ProfileName" to profile?.name,
                // others
                "IsRequireLogin" to isRequireLogin,
                "Description" to description,
                // non-blank person names, comma separated
                "People" to people
                    ?.mapNotNull { person -> person.name?.takeIf { name -> name.isNotBlank() } }
                    ?.joinToString(",")
                    ?.takeIf { it.isNotBlank() },
            )
        }
        // Event and Program both add ChannelId, StartTime and IsCatchup, ShortMedia adds only
        // Hashtags (an empty string when none are found), and other items add nothing.
        val extras = when (item) {
            is Event -> mapOf(
                "StartTime" to item.startTime,
                "IsInside" to item.isInside,
                "IsCatchup" to item.isCatchUp,
                "ChannelId" to item.channelId,
            )
            is ShortMedia -> mapOf(
                "Hashtags" to item.hashTagsOnTitle().joinToString(","),
            )
            is Program -> mapOf(
                "ChannelId" to item.channelId,
                "IsLive" to item.isLive,
                "IsCatchup" to item.isCatchUp,
                "StartTime" to item.startTime,
                "EndTime" to item.endTime,
            )
            else -> emptyMap()
        }
        // On a key clash the shared props on the right would win, but the two key sets don't
        // overlap as written.
        return extras + props
    }
}

/**
 * ItemCategory is taken from itemCategory.name here, not the category field the item builder uses.
 * Thumbnail prefers the poster URL. IsLocked is null for non-episodes and true for a locked (not
 * free) episode.
 */
private fun props(reel: Reel): Map<String, Any?> {
    val profile = reel.profile
    return with(reel) {
        mapOf(
            "ReelId" to id,
            "ReelTitle" to localisedTitle,
            "OriginalName" to title,
            "ItemCategory" to itemCategory.name,
            "FormatContent" to formatContent.formatContent,
            "SeriesRef" to seriesRef,
            "SeriesRefName" to seriesTitle,
            "Episode" to episode,
            "ProfileId" to profile?.id,
            // extra params
            "Thumbnail" to (posterUrl ?: thumbnailUrl),
            "PriceInCoin" to priceInCoin,
            "PriceInPoint" to priceInPoint,
            "DeepLink" to SharingBuilder.deepLink(this),
            "IsLocked" to if (reel.isEpisode) !isFree else null,
        )
    }
}

/**
 * ProfileId and ProfileName are read from the channel's provider.
 */
private fun props(channel: Channel): Map<String, Any?> {
    val producer = channel.producer
    val profile = channel.provider
    return with(channel) {
        mapOf(
            "ChannelId" to id,
            "ChannelName" to name,
            "ChannelTags" to tags.propValue(),
            "ProducerId" to producer?.id,
            "ProducerName" to producer?.name,
            "ProfileId" to profile?.id,
            "ProfileName" to profile?.name,
            "IsCatchUp" to isCatchUp,
            "IsInside" to isInside,
            "IsRequireLogin" to isRequireLogin,
        )
    }
}

/**
 * ProfileType is the provider type's name, or null when the type is absent.
 */
private fun props(provider: Provider): Map<String, Any?> {
    val providerType = provider.type
    return with(provider) {
        mapOf(
            "ProfileId" to id,
            "ProfileName" to name,
            "ProfileType" to providerType?.name,
        )
    }
}

/**
 * Sku comes from the first variant only, and is null when there are no variants.
 */
private fun props(productDetail: ProductDetail, profileId: String? = null): Map<String, Any?> {
    val rating = productDetail.rating
    val videoInfo = productDetail.videoInfo
    val image = productDetail.defaultThumbnail
    val variant = productDetail.variants.firstOrNull()

    return with(productDetail) {
        mapOf(
            "ProductId" to id,
            "ProductName" to name,
            "RatingStar" to rating?.ratingStar,
            "BrandId" to brandId,
            "BrandName" to brandName,
            "IsPreOrder" to preorder.isPreorder,
            "VideoUrl" to videoInfo?.videoUrl,
            "ProductThumbnail" to image?.imageUrl,
            "SellerId" to seller.id,
            "SellerName" to seller.name,
            "ClientSku" to clientSku,
            "Sku" to variant?.sku,
            "ProfileId" to profileId,
            "ProductDescription" to description,
        )
    }
}

/**
 * The first value of priceAndDiscount is ignored. DiscountPrice is shown only when it is below the
 * pre-VAT price, so 100.0 and 80.0 give 80.0, while 100.0 and 100.0 give null. A null pre-VAT
 * price compares against 0.0.
 */
private fun minimalProductProps(product: ProductContent): Map<String, Any?> {
    val (_, priceBeforeVat, price) = product.priceAndDiscount
    return with(product) {
        // VariantId, warehouse, stock and sku all come from the first variant and are null when
        // the list is empty.
        val defaultVariant = product.variants.firstOrNull()
        mapOf(
            "VariantId" to (defaultVariant?.id),
            "ProductId" to id,
            "ProductName" to name,
            "ClientSku" to clientSku,
            "IsPreOrder" to preorder?.isPreorder,
            "ProductThumbnail" to productThumbnail?.imageUrl,
            // sellerInfo
            "SellerId" to seller.id,
            "SellerName" to seller.name,
            // pricing
            "OriginalPrice" to priceBeforeVat,
            "DiscountPrice" to if (price < (priceBeforeVat ?: 0.0)) price else null,
            "Solds" to solds,
            // other
            "WarehouseCode" to product.variants.firstOrNull()?.inventory?.warehouse?.code,
            "WarehouseName" to product.variants.firstOrNull()?.inventory?.warehouse?.name,
            // deeper variant
            "QuantityAvailable" to product.variants.firstOrNull()?.stocks,
            "Sku" to product.variants.firstOrNull()?.sku,
        )
    }
}

/**
 * Joins tag names with commas and no spaces, and an empty list gives "".
 */
private fun List<Tag>.propValue() = joinToString(",") { it.name }
