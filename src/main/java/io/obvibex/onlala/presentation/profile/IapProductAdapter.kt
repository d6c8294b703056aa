/*
 * Lists a mix of IapProduct items and Int drawable IDs. Products take a golden or normal view
 * type, and each Int item uses its own value as its view type, so it falls through to the
 * placeholder holder. Binding sends products to the base adapter and draws Int items as images.
 */
package io.obvibex.onlala.presentation.profile

import android.view.ViewGroup
import android.widget.ImageView
import com.obvibex.io.onappdata.model.inapppurchase.constant.InAppProductType
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseListAdapter
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.SimpleDiffUtilCallback
import io.obvibex.onlala.domain.models.IapProduct

class IapProductAdapter : BaseListAdapter<Any, BaseViewHolder>(SimpleDiffUtilCallback()) {

    /**
     * Items that are neither IapProduct nor Int map to DEFAULT_VIEW_TYPE, which also gets the
     * placeholder layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is IapProduct -> {
                if (item.product.type == InAppProductType.GOLDEN) {
                    VIEW_TYPE_GOLDEN_PRODUCT
                } else {
                    VIEW_TYPE_NORMAL_PRODUCT
                }
            }
            item is Int -> item
            else -> DEFAULT_VIEW_TYPE
        }
    }

    /**
     * Any view type other than the two product constants, including every drawable-ID type,
     * creates the placeholder layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            VIEW_TYPE_NORMAL_PRODUCT -> IapNormalProductViewHolder(parent)
            VIEW_TYPE_GOLDEN_PRODUCT -> IapGoldenProductViewHolder(parent)
            else -> BaseViewHolder(parent, R.layout.item_iap_product_place_holder)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        // Non-product items are only drawn when the placeholder root is an ImageView; a non-Int
        // item falls back to the normal-product placeholder drawable.
        if (item is IapProduct) {
            super.onBindViewHolder(holder, position)
        } else {
            (holder.itemView as? ImageView)?.setImageResource(item as? Int ?: R.drawable.img_placeholder_iap_normal_product)
        }
    }

    companion object {
        /**
         * Negative values keep the product types apart from the drawable IDs used as view types.
         */
        const val VIEW_TYPE_GOLDEN_PRODUCT = -1
        const val VIEW_TYPE_NORMAL_PRODUCT = -2
        const val DEFAULT_VIEW_TYPE = 0
    }
}
