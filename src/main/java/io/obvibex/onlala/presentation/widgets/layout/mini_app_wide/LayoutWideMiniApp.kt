/*
 * A horizontal strip of mini apps for one home layout. bindLayout sets the title and asks the view
 * model to load that layout's items. collectFlows mirrors the view model's state into a loading
 * bar, an error view or the adapter's list. The scroll listener asks for further pages, and the
 * error view's button reloads from the first page. Clicks are handled by item type: profiles open
 * the provider profile, outside links ask for confirmation before opening the browser, and other
 * types show a snackbar.
 */
package io.obvibex.onlala.presentation.widgets.layout.mini_app_wide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvibex.io.onappdata.model.MiniApp
import com.obvibex.io.onappdata.model.constant.MiniAppType
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.extensions.asActivity
import io.obvibex.core.extensions.collectValue
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.LoadMoreScrollListener
import io.obvibex.onlala.databinding.LayoutWideMiniAppViewBinding
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.extensions.getString
import io.obvibex.onlala.extensions.openBrowser
import io.obvibex.onlala.extensions.onlala.goToProviderProfile
import io.obvibex.onlala.extensions.showSnackBar
import io.obvibex.onlala.presentation.base.BaseActivity
import io.obvibex.onlala.presentation.home.LayoutData
import io.obvibex.onlala.presentation.widgets.dialog.ConfirmBottomDialogFragment
import io.obvibex.onlala.presentation.widgets.layout.LayoutViewModelFactory
import io.obvibex.onlala.tracking.TrackingGateway
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

@AndroidEntryPoint
class LayoutWideMiniApp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : Hilt_LayoutWideMiniApp(context, attrs, defStyleAttr, defStyleRes) {

    @Inject
    lateinit var factory: LayoutViewModelFactory

    /**
     * Created on first use, so the injected factory is already set when it is read.
     */
    private val viewModel: LayoutWideMiniAppViewModel by lazy {
        ViewModelProvider(this, factory)[LayoutWideMiniAppViewModel::class.java]
    }

    /**
     * Inflating and attaching happen on first access. The recycler setup reads
     * onLoadMoreScrollListener, which is declared below, so the binding must not be touched during
     * construction.
     */
    private val binding: LayoutWideMiniAppViewBinding by lazy {
        LayoutWideMiniAppViewBinding.inflate(LayoutInflater.from(context), this, true).apply {
            errorView.setOnActionButtonClicked {
                // With reload true and no id, the view model keeps the current layout id, starts
                // again from an empty list and requests the page without a page context.
                viewModel.bindLayout(reload = true)
            }
            rvMiniApp.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = miniAppAdapter
                // Keeps this horizontal list out of any parent's nested scrolling.
                isNestedScrollingEnabled = false
                addOnScrollListener(onLoadMoreScrollListener)
            }
        }
    }

    /**
     * Only forwards the request. The view model ignores it when no next page exists or a request
     * is still loading.
     */
    private val onLoadMoreScrollListener = LoadMoreScrollListener {
        viewModel.loadMore()
    }

    private val miniAppAdapter: MiniAppAdapter by lazy {
        MiniAppAdapter(object : MiniAppCallback {
            override fun onItemClick(app: MiniApp) {
                when (app.type) {
                    MiniAppType.PROFILE -> {
                        app.profile?.goToProviderProfile(context)
                        TrackingGateway.miniAppClicked(app)
                    }
                    MiniAppType.APP_LINK_OUTSIDE -> {
                        (context.asActivity() as? FragmentActivity)?.let {
                            ConfirmBottomDialogFragment.showDialog(
                                activity = context.asActivity() as BaseActivity,
                                message = getString(R.string.navigate_to_browser),
                                negativeTitle = getString(R.string.cancel),
                                negativeListener = View.OnClickListener {
                                    // A cancelled confirmation is still tracked, with false.
                                    TrackingGateway.miniAppClicked(app, false)
                                },
                                positiveTitle = getString(R.string.btn_yes),
                                positiveListener = View.OnClickListener {
                                    TrackingGateway.miniAppClicked(app, true)
                                    // The link may be null. Any failure is handled in
                                    // openExternalBrowser.
                                    openExternalBrowser(app.appIdentifier?.androidUrl)
                                },
                            )
                        }
                    }
                    else -> {
                        context.asActivity()?.let {
                            it.showSnackBar(R.string.feature_not_available)
                        }
                    }
                }
            }
        })
    }

    /**
     * Any exception from opening the browser shows an error snackbar instead of propagating out of
     * the click listener.
     */
    private fun openExternalBrowser(url: String?) {
        try {
            context.openBrowser(url, true)
        } catch (e: Exception) {
            context.asActivity()?.showSnackBar(R.string.app_link_outside_error)
        }
    }

    fun bindLayout(data: LayoutData) {
        binding.tvLayoutTitle.setText(data.layout.localisedName)
        // Binding the same layout id again does nothing. The view model only loads when the id
        // differs from the last bound one.
        viewModel.bindLayout(data.layout.id)
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        viewModel.appItems.collectValue(scope) { dataState ->
            binding.pbLoading.isVisible = dataState is ApiData.Loading
            binding.errorView.isVisible = dataState is ApiData.Failed

            when (dataState) {
                is ApiData.Success -> {
                    // The list holds every page loaded so far, merged and de-duplicated by id, not
                    // just the latest page.
                    miniAppAdapter.submitList(dataState.data)
                }
                is ApiData.Failed -> {
                    binding.errorView.updateError(dataState.error)
                }
                else -> {}
            }
        }
    }
}
