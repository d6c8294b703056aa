/*
 * Shows one mini app's icon and title, and passes taps on the whole row to the callback the
 * adapter gave it.
 */
package io.obvibex.onlala.presentation.widgets.layout.mini_app_wide

import android.view.ViewGroup
import com.obvibex.io.onappdata.model.MiniApp
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemWideMiniAppBinding
import io.obvibex.onlala.extensions.displayImage
import io.obvibex.onlala.extensions.setThrottleClickListener

internal class MiniAppViewHolder(
    parent: ViewGroup,
    private val callback: MiniAppCallback
) : BaseViewHolder(parent, R.layout.item_wide_mini_app),
    BindDataViewHolder<MiniApp> {

    /**
     * Lazy, so the layout is bound to itemView once, on the first bind.
     */
    private val binding: ItemWideMiniAppBinding by lazy {
        ItemWideMiniAppBinding.bind(itemView)
    }

    override fun bind(data: MiniApp, oldData: MiniApp?) {
        // When the data equals the previous bind, redrawing is skipped; the earlier click listener
        // stays and still holds an equal MiniApp.
        if (oldData != null && data == oldData) return
        binding.apply {
            ivAppIcon.displayImage(data.iconUrl, placeholderRes = R.drawable.image_placeholder)
            tvAppName.text = data.title
            root.setThrottleClickListener {
                callback.onItemClick(data)
            }
        }
    }
}
