/*
 * Binds one non-golden in-app product into a list row, using the normal large layout instead of
 * the golden one. It shows the store price and the HTML-rendered localised name and description.
 * Clicks on the row or on the feed button hand the store product to a BuyProductDelegate looked up
 * from the view.
 */
package io.obvibex.onlala.presentation.iap

import android.text.Html
import android.view.ViewGroup
import com.obvibex.io.onappdata.model.inapppurchase.localisedDescription
import com.obvibex.io.onappdata.model.inapppurchase.localisedName
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemIapProductNormalLargeBinding
import io.obvibex.onlala.domain.models.IapProduct
import io.obvibex.onlala.extensions.findInstance
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.iap.BuyProductDelegate

internal class IapNormalProductViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.item_iap_product_normal_large), BindDataViewHolder<IapProduct> {

    private val binding by lazy { ItemIapProductNormalLargeBinding.bind(itemView) }

    override fun bind(data: IapProduct, oldData: IapProduct?) {
        // Equal items skip the whole rebind, so the listeners set for the earlier equal item keep
        // working.
        if (data != oldData){
            // A null offer, meaning no one-time purchase offer, leaves the price text blank.
            binding.tvPrice.text = data.storeProduct.oneTimePurchaseOfferDetails?.formattedPrice
            binding.tvName.text = Html.fromHtml(data.product.localisedName, Html.FROM_HTML_MODE_LEGACY)
            binding.tvDescription.text = Html.fromHtml(data.product.localisedDescription, Html.FROM_HTML_MODE_LEGACY)
            binding.root.setThrottleClickListener {
                // When no delegate is found, the ?. call drops the click.
                it.findInstance(BuyProductDelegate::class)?.buyProduct(data.storeProduct)
            }
            binding.btnFeed.setThrottleClickListener {
                it.findInstance(BuyProductDelegate::class)?.buyProduct(data.storeProduct)
            }
        }
    }
}
