/*
 * Builds a horizontally scrolling row of selectable buttons, one per TabBarAction. bindActions
 * rebuilds the buttons and tags each one with its action. selectedAction then decides which button
 * is highlighted through bindSelectedView. A tap on an unselected button updates selectedAction
 * before reporting the action through onTabBarSelected.
 */
package io.obvibex.onlala.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import androidx.core.view.children
import com.google.android.material.button.MaterialButton
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ViewTabbarScrollableBinding
import io.obvibex.onlala.extensions.setThrottleClickListener

class TabBarScrollable @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : HorizontalScrollView(context, attributes, defStyleAttr, defStyleRes) {

    private val binding = ViewTabbarScrollableBinding.inflate(LayoutInflater.from(context), this)
    var onTabBarSelected: (TabBarAction) -> Unit = {}
    var selectedAction: TabBarAction? = TabBarAction.ALL
        set(value) {
            // Assigning the current value skips the rebind; null clears every highlight.
            if (value != field) {
                field = value
                bindSelectedView()
            }
        }

    fun bindActions(data: List<TabBarAction>, selected: TabBarAction? = null) {
        binding.llContent.removeAllViews()
        // The selected action is stored before any buttons exist, so the setter's rebind finds no
        // children. The initial highlight comes from `selected` instead.
        selectedAction = selected
        data.forEach { action ->
            val tabBar = MaterialButton(context, null, R.attr.onLaLaAppButtonStyle).apply {
                setText(action.stringRes())
                isSelected = selected?.let { it == action } ?: false
                tag = action
                setThrottleClickListener {
                    // Taps on the tab that is already selected do nothing and fire no callback.
                    // The setter runs first, so highlights change before the listener sees the
                    // action.
                    if (!this.isSelected) {
                        selectedAction = action
                        onTabBarSelected.invoke(action)
                    }
                }
            }
            binding.llContent.addView(tabBar)
            // Set after addView because a new button has no layout params until its parent assigns
            // them. The cast needs the container to hand out margin params.
            tabBar.layoutParams = (tabBar.layoutParams as MarginLayoutParams).apply {
                marginEnd = resources.getDimensionPixelSize(R.dimen.margin_small)
            }
        }
    }

    private fun bindSelectedView() {
        binding.llContent.children.forEach {
            // Matches by tag, so only buttons built by bindActions can be highlighted.
            it.isSelected = it.tag == selectedAction
        }
    }
}
