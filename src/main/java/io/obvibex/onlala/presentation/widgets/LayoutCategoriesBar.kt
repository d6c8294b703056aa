/*
 * Fills a horizontal bar with menu items and collapses the overflow into a trailing "more" item
 * when they do not fit. `setUpMenus` defers the work with `post` so the bar's width is known. Each
 * label is measured on a spare item view, and the sum of the widths is compared with the inner
 * width. If everything fits, all items are added left-aligned. Otherwise items go in one by one
 * with weighted spacers while the running width stays under the limit, and then the measuring view
 * itself is added as the "more" item.
 */
package io.obvibex.onlala.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.obvibex.io.onappdata.model.Menu
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ViewMenuItemBinding
import io.obvibex.onlala.extensions.setThrottleClickListener

class LayoutCategoriesBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var onMenuClickListener: MenuClickListener? = null

    init {
        orientation = HORIZONTAL
    }

    fun setUpMenus(menus: List<Menu>) {
        // Before layout, `width` is 0, which would send every menu down the overflow path.
        post {
            setUpMenusInternal(menus)
        }
    }

    private fun setUpMenusInternal(menus: List<Menu>) {
        removeAllViews()
        if (menus.isEmpty()) return

        val inflater = LayoutInflater.from(context)

        val contentLayoutParams = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        // Inflated unattached so it can serve as a measuring tool and later become the "more"
        // item.
        val measureViewMenu = ViewMenuItemBinding
            .inflate(
                inflater,
                this,
                false,
            )

        val menuWidths = menus.map {
            measureViewMenu.root.text = it.name
            // Unspecified specs give each label its natural width.
            measureViewMenu.root.measure(0, 0)
            measureViewMenu.root.measuredWidth
        }
        val totalMenuWidth = menuWidths.sum()
        val rootWidth = width - paddingLeft - paddingRight
        // For example, with an inner width of 300, label widths of 80, 90 and 100 (270 in total)
        // all fit.
        if (totalMenuWidth >= rootWidth) {
            // Not all menus fit: show as many as possible, followed by a "more" item
            measureViewMenu.root.setText(R.string.menu)
            measureViewMenu.root.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_arrow_down,
                0
            )
            measureViewMenu.root.measure(0, 0)
            measureViewMenu.root.setThrottleClickListener {
                onMenuClickListener?.onMoreMenu()
            }

            var rootMenuWidth = measureViewMenu.root.measuredWidth
            var tmpWidth = menuWidths[0]
            var i = 0
            // Widths of 120 each and a "more" item of 60 give 60+120<300, so one item is added;
            // then 180+120 is not below 300, so the loop stops.
            while (rootMenuWidth + tmpWidth < rootWidth && i < menus.size) {
                val menuItem = menus[i]
                inflateViewMenuItemBinding(menuItem)
                // The zero-width, weight-1 spacer shares the leftover space between items.
                addView(View(context), contentLayoutParams)

                i++
                rootMenuWidth += tmpWidth
                tmpWidth = menuWidths[i]
            }

            // Goes last, so the "more" item always sits at the end of the bar.
            addView(measureViewMenu.root)
        } else {
            menus.forEach { menu ->
                inflateViewMenuItemBinding(menu)
            }
            gravity = Gravity.START
        }
    }

    private fun inflateViewMenuItemBinding(menu: Menu) {
        val inflater = LayoutInflater.from(context)
        ViewMenuItemBinding
            .inflate(
                inflater,
                this,
                true
            )
            .apply {
                this.root.text = menu.name
                this.root.setThrottleClickListener {
                    onMenuClickListener?.onMenuSelect(menu)
                }
            }
    }

    interface MenuClickListener {

        fun onMenuSelect(menu: Menu)

        fun onMoreMenu()
    }
}
