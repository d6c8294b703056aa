/*
 * An abstract view that shows a home layout and forwards item clicks. Binding passes layout data
 * to a view model that is created lazily, then draws the layout's background. The URL image wins
 * over the gradient, and with neither the background view is hidden. Click listeners are wrapped
 * so that every item click reports the layout the view model currently holds. `factory` must be
 * injected before `viewModel` is first read.
 */
package io.obvibex.onlala.presentation.widgets.layout.base

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Layout
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.extensions.data
import io.obvibex.onlala.extensions.displayAdaptiveImage
import io.obvibex.onlala.extensions.onlala.gradientDrawable
import io.obvibex.onlala.presentation.home.ItemActionType
import io.obvibex.onlala.presentation.home.LayoutData
import io.obvibex.onlala.presentation.home.OnItemClickListener
import io.obvibex.onlala.presentation.widgets.layout.LayoutViewModel
import io.obvibex.onlala.presentation.widgets.layout.LayoutViewModelFactory
import javax.inject.Inject

@AndroidEntryPoint
abstract class LayoutBaseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : Hilt_LayoutBaseView(context, attrs, defStyleAttr, defStyleRes), LayoutItemClickable<OnItemClickListener> {

    @Inject
    lateinit var factory: LayoutViewModelFactory
    protected var onItemClickListener: OnItemClickListener? = null

    /**
     * Created on first access, usually through `bindLayout`, with this view as the store owner, so
     * the model lives as long as that store.
     */
    val viewModel: LayoutViewModel by lazy {
        ViewModelProvider(this, factory)[LayoutViewModel::class.java]
    }

    /**
     * Nullable, so subclasses without a background view skip every background call.
     */
    abstract val backgroundView: ImageView?

    open fun bindLayout(data: LayoutData) {
        viewModel.bindLayout(data)
        setLayoutBackground(data.layout)
    }

    // Wraps the listener so item clicks report the layout currently bound to this view
    override fun setOnClickedListener(listener: OnItemClickListener?) {
        onItemClickListener = listener?.let { l ->
            object : OnItemClickListener {
                override fun onItemClicked(item: Item, actionType: ItemActionType, inLayout: Layout?) {
                    // The layout passed into this call is ignored in favour of the bound one,
                    // which is null until `bindLayout` has run.
                    val layoutData = viewModel.layoutData.data
                    l.onItemClicked(item, actionType, layoutData?.layout)
                }

                override fun onClicked(actionType: ItemActionType) {
                    l.onClicked(actionType)
                }
            }
        }
    }

    protected open fun setLayoutBackground(layout: Layout) {
        // Only when no non-empty URL exists does the gradient path run, so a URL and a gradient
        // never both apply.
        if (!setBackgroundUrl(layout)) {
            layout.gradientDrawable?.let {
                backgroundView?.background = it
                backgroundView?.isVisible = true
            } ?: run {
                backgroundView?.isVisible = false
            }
        }
    }

    private fun setBackgroundUrl(layout: Layout): Boolean {
        // `takeIf { it }` turns false into null, so the elvis returns false. For example, an empty
        // URL gives false and null, which ends as false, while "abc" shows the image and returns
        // true.
        return layout.backgroundUrl?.isNotEmpty()?.takeIf { it }?.also {
            backgroundView?.isVisible = true
            backgroundView?.displayAdaptiveImage(layout.backgroundUrl)
        } ?: false
    }
}
