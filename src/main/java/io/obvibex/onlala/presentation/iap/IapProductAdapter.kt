/*
 * Shows in-app products in a list and picks a golden or a normal row holder for each item from its
 * product type. List updates are diffed with SimpleDiffUtilCallback.
 */
package io.obvibex.onlala.presentation.iap

import android.view.ViewGroup
import com.obvibex.io.onappdata.model.inapppurchase.constant.InAppProductType
import io.obvibex.onlala.base.rcv.BaseListAdapter
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.SimpleDiffUtilCallback
import io.obvibex.onlala.domain.models.IapProduct

class IapProductAdapter : BaseListAdapter<IapProduct, BaseViewHolder>(SimpleDiffUtilCallback()) {

    override fun getItemViewType(position: Int): Int {
        // GOLDEN maps to view type 0 and every other type maps to 1. onCreateViewHolder reads the
        // same numbers, so both when blocks must change together.
        return when (getItem(position).product.type) {
            InAppProductType.GOLDEN -> 0
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Any view type other than 0, for example 1, gets the normal holder.
        return when(viewType) {
            0 -> IapGoldenProductViewHolder(parent)
            else -> IapNormalProductViewHolder(parent)
        }
    }
}
