/*
 * Shows one search action row whose single text view either expands or clears history through the
 * listener; the caller picks the role by calling one bind method, which sets the label and the
 * click handler.
 */
package io.obvibex.onlala.presentation.search

import android.view.ViewGroup
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.databinding.ItemSearchActionBinding
import io.obvibex.onlala.extensions.capitalize
import io.obvibex.onlala.extensions.context
import io.obvibex.onlala.extensions.setThrottleClickListener

class SearchActionViewHolder(
  parent: ViewGroup,
  private val listener: OnKeywordActions
) : BaseViewHolder(parent, R.layout.item_search_action) {

  /**
   * Created from itemView on first use and then shared by both bind methods.
   */
  private val binding: ItemSearchActionBinding by lazy {
    ItemSearchActionBinding.bind(itemView)
  }

  fun bindExpand() {
    binding.tvAction.text = context.getString(R.string.see_more).capitalize()
    binding.tvAction.setThrottleClickListener {
      listener.expandHistory()
    }
  }

  fun bindClearHistory() {
    binding.tvAction.setText(R.string.remove_all)
    binding.tvAction.setThrottleClickListener {
      listener.clearHistory()
    }
  }
}
