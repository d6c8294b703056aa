/*
 * Shows one of three states of an ApiData value inside a frame: a progress bar while loading, an
 * error view with an action button on failure, and every other child on success. Each bindData
 * call sets all three visibilities from the same value, then passes the payload to the caller.
 */
package io.obvibex.onlala.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import io.obvibex.onlala.databinding.ViewApiDataBinding
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.models.data
import io.obvibex.onlala.domain.models.error

class ApiDataView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val binding: ViewApiDataBinding =
            ViewApiDataBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Content is every child except the two inflated state views, so views placed inside this
     * frame in layout XML count as content.
     */
    private fun getContentViews(): Sequence<View> = children
            .filter { it != binding.pbLoading && it != binding.errorView }

    fun <T> bindData(data: ApiData<T>, onErrorHandler: ((AppErrors) -> Unit)? = null,
                     populateContent: (T?) -> Unit) {
        binding.errorView.isVisible = data is ApiData.Failed
        binding.errorView.updateError(data.error)
        binding.errorView.setOnActionButtonClicked {
            // The button only shows while an error is set, so a null error is not reported.
            it?.let { error -> onErrorHandler?.invoke(error) }
        }

        binding.pbLoading.isVisible = data is ApiData.Loading
        getContentViews().forEach { it.isVisible = data is ApiData.Success }

        // Runs in every state, not only on success, so populateContent must accept a null payload.
        populateContent(data.data)
    }
}
