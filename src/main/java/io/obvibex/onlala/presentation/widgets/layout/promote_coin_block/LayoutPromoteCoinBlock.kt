/*
 * Shows a row of in-app purchase products with a link to the full product list screen. bindLayout
 * asks the view model to fetch products, and collectFlows pushes each emitted state into the
 * IapProductAdapter: real products on success and placeholder images otherwise. The view model
 * starts in Loading, so placeholders show until the fetch finishes.
 */
package io.obvibex.onlala.presentation.widgets.layout.promote_coin_block

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.HORIZONTAL
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.goToActivity
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.LayoutPromoteCoinBlockBinding
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.presentation.iap.IapProductListActivity
import io.obvibex.onlala.presentation.profile.IapProductAdapter
import io.obvibex.onlala.presentation.widgets.layout.base.RecyclerLayout
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

@AndroidEntryPoint
internal class LayoutPromoteCoinBlock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : Hilt_LayoutPromoteCoinBlock(context, attrs, defStyle, defStyleRes),
    RecyclerLayout {

    @Inject
    lateinit var factory: PromoteCoinBlockFactory

    /**
     * Lazy, so the injected factory is not read until bindLayout or collectFlows first uses the
     * view model; the view itself is passed as the store owner.
     */
    private val viewModel by lazy { ViewModelProvider(this, factory)[LayoutPromoteCoinBlockViewModel::class.java] }

    private val binding: LayoutPromoteCoinBlockBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = LayoutPromoteCoinBlockBinding.inflate(inflater, this, true)
        binding.rcvIapProducts.apply {
            layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
            adapter = IapProductAdapter()
            itemAnimator = null
        }
        binding.tvMorePackage.setThrottleClickListener {
            // Opens the product list screen from the clicked view's own context.
            it.context.goToActivity(IapProductListActivity::class)
        }
    }

    fun bindLayout() {
        // Each call starts a new fetch, and its result overwrites the shared state.
        viewModel.bindLayout()
        setIsRecycler(true)
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        viewModel.iapProducts.collectValue(scope) {
            // Loading and Failed both fall to the else branch, which shows three placeholder
            // drawables instead of products.
            if (it is ApiData.Success) {
                (binding.rcvIapProducts.adapter as? IapProductAdapter)?.submitList(it.data)
            } else {
                (binding.rcvIapProducts.adapter as? IapProductAdapter)?.submitList(
                    listOf(
                        R.drawable.img_placeholder_iap_normal_product,
                        R.drawable.img_placeholder_iap_normal_product,
                        R.drawable.img_placeholder_iap_normal_product
                    )
                )
            }
        }
    }
}
