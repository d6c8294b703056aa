/*
 * Shows an error row with a retry button that asks the adapter's listener to reload.
 */
package io.obvibex.onlala.presentation.profile_hashtag_content.types_organize

import android.view.ViewGroup
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.databinding.ItemErrorBinding
import io.obvibex.onlala.extensions.toAppError

class LayoutErrorViewHolder(
    parent: ViewGroup,
    listener: TypesOrganizeAdapter.OnProfileListener
) : BaseViewHolder(
    parent, R.layout.item_error
) {

    private val binding by lazy { ItemErrorBinding.bind(itemView) }

    /**
     * The retry handler is attached once at creation because it doesn't depend on the bound data;
     * bind only refreshes the displayed error.
     */
    init {
        binding.errorView.setOnActionButtonClicked {
            listener.retry()
        }
    }

    fun bind(data: TypesOrganizeItem.LayoutError) {
        binding.errorView.updateError(data.error.toAppError)
    }
}
