/*
 * Shows an IapProduct as a normal product row, with its store price and HTML-rendered localised
 * name and description; a tap finds a BuyProductDelegate from the view and hands it the store
 * product to buy.
 */
package io.obvibex.onlala.presentation.profile

import android.text.Html
import android.view.ViewGroup
import com.obvibex.io.onappdata.model.inapppurchase.localisedDescription
import com.obvibex.io.onappdata.model.inapppurchase.localisedName
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemIapProductNormalBinding
import io.obvibex.onlala.domain.models.IapProduct
import io.obvibex.onlala.extensions.findInstance
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.iap.BuyProductDelegate

internal class IapNormalProductViewHolder(
    parent: ViewGroup,
) : BaseViewHolder(
    parent,
    R.layout.item_iap_product_normal,
), BindDataViewHolder<IapProduct> {

    private val binding by lazy { ItemIapProductNormalBinding.bind(itemView) }

    override fun bind(data: IapProduct, oldData: IapProduct?) {
        // The rebind is skipped when the new data equals the old, so the view keeps its text and
        // listener.
        if (data != oldData) {
            // With no one-time purchase offer details the price is null and the price text is left
            // empty.
            binding.tvPrice.text = data.storeProduct.oneTimePurchaseOfferDetails?.formattedPrice
            binding.tvName.text = Html.fromHtml(data.product.localisedName, Html.FROM_HTML_MODE_LEGACY)
            binding.tvDescription.text = Html.fromHtml(data.product.localisedDescription, Html.FROM_HTML_MODE_LEGACY)
            // The listener captures this data's store product, so each rebind with new data
            // replaces it; if no delegate is found the tap does nothing.
            binding.root.setThrottleClickListener { view -> view.findInstance(BuyProductDelegate::class)?.buyProduct(data.storeProduct) }
        }
    }
}
