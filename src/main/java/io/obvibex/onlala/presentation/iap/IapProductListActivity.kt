/*
 * Lists in-app purchase products and starts a purchase when one is chosen. On create it inflates
 * the layout and makes the top bar close the screen. It then sets up the list with a fresh adapter
 * and small spacing, wires pull-to-refresh to a reload, and asks the view model for an initial
 * load. Each product state the view model emits either goes to error handling or is submitted to
 * the adapter. Purchases go through the view model, except when the loyalty state holds a
 * merging-device error.
 */
package io.obvibex.onlala.presentation.iap

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.ProductDetails
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.extensions.collectValue
import io.obvibex.onlala.R
import io.obvibex.onlala.SUPPORT_EMAIL
import io.obvibex.onlala.base.rcv.SpacesItemDecoration
import io.obvibex.onlala.databinding.ActivityIapProductListBinding
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.models.error
import io.obvibex.onlala.extensions.sendEmail
import io.obvibex.onlala.extensions.setupView
import io.obvibex.onlala.iap.BuyProductDelegate
import io.obvibex.onlala.presentation.reelmedia.components.dialog.CenterDialog
import kotlinx.coroutines.CoroutineScope

@AndroidEntryPoint
class IapProductListActivity : Hilt_IapProductListActivity(), BuyProductDelegate {

    lateinit var binding: ActivityIapProductListBinding
    /**
     * Scoped to this activity by viewModels, so the loaded state survives configuration changes.
     */
    private val viewModel by viewModels<IapProductListViewModel>()


    override fun safeOnCreate(savedInstanceState: Bundle?) {
        binding = ActivityIapProductListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.layoutTopBar.setupView(getString(R.string.add_coin)) {
            finish()
        }

        // The adapter set here is the one later cast back with as? to receive product lists;
        // replacing it with another type would silently drop updates.
        binding.rcvIapProducts.apply {
            layoutManager = LinearLayoutManager(this@IapProductListActivity)
            adapter = IapProductAdapter()
            addItemDecoration(
                SpacesItemDecoration(
                    resources.getDimensionPixelSize(
                        R.dimen.margin_small
                    )
                )
            )
        }

        binding.swipeRefresh.setOnRefreshListener {
            // Refresh and connection-error retries pass true, while the first load uses the
            // default argument.
            viewModel.init(true)
        }

        viewModel.init()
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        super.collectFlows(scope)
        viewModel.products.collectValue(scope) {
            binding.apiDataView.bindData(it, {
                if (it == null) return@bindData
                when (it) {
                    is AppErrors.NO_CONNECTION, AppErrors.NO_INTERNET -> {
                        viewModel.init(true)
                    }
                    else -> {
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
            }) { products ->
                (binding.rcvIapProducts.adapter as? IapProductAdapter)?.submitList(products)

            }
            // Runs after every emission, whether it carries data or an error, so the refresh
            // spinner stops once a result arrives.
            binding.swipeRefresh.isRefreshing = false
        }

        viewModel.handlePurchaseFlow(scope, this)
    }

    override fun buyProduct(product: ProductDetails) {
        // if user merging device, show support dialog
        if (viewModel.userLoyalty.value.error is AppErrors.USER_MERGING_DEVICE) {
            // No purchase starts on this path; the dialog's action (CTA) button only opens an
            // email to support.
            CenterDialog.show(
                supportFragmentManager,
                CenterDialog.Extra.buildCustomerSupport(getString(R.string.msg_contact_for_support, SUPPORT_EMAIL)),
                ctaClickListener = {
                    sendEmail(SUPPORT_EMAIL, getString(R.string.feedback_mail_subject))
                },
            )
        } else {
            viewModel.buyIapProduct(this, product)
        }
    }
}
