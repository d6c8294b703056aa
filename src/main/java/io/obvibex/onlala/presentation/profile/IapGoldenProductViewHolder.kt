/*
 * Shows an IapProduct as the golden product card, with its store price and HTML-rendered localised
 * name; a tap finds a BuyProductDelegate from the view and passes it the store product.
 */
package io.obvibex.onlala.presentation.profile

import android.text.Html
import com.obvibex.io.onappdata.model.inapppurchase.localisedName
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemIapProductGoldenBinding
import io.obvibex.onlala.domain.models.IapProduct
import io.obvibex.onlala.extensions.findInstance
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.iap.BuyProductDelegate
import android.view.ViewGroup

internal class IapGoldenProductViewHolder(
    parent: ViewGroup,
) : BaseViewHolder(
    parent,
    R.layout.item_iap_product_golden,
), BindDataViewHolder<IapProduct> {

    private val binding by lazy { ItemIapProductGoldenBinding.bind(itemView) }

    override fun bind(data: IapProduct, oldData: IapProduct?) {
        // Equal data skips the whole rebind, so the text and click listener set earlier stay in
        // place.
        if (data != oldData) {
            // Null when the store product has no one-time purchase offer, which leaves the price
            // text empty.
            binding.tvPrice.text = data.storeProduct.oneTimePurchaseOfferDetails?.formattedPrice
            binding.tvName.text = Html.fromHtml(data.product.localisedName, Html.FROM_HTML_MODE_LEGACY)
            // The safe call makes the tap do nothing when no BuyProductDelegate is found.
            binding.root.setThrottleClickListener { view -> view.findInstance(BuyProductDelegate::class)?.buyProduct(data.storeProduct) }
        }

    }
}
