/*
 * Shows a horizontal, paged list of mini apps and offers to open a tapped one in the browser.
 * bindLayout sets the title and asks the view model to load, and collectFlows then renders each
 * data state into the progress bar, the error view or the adapter. Scrolling near the end calls
 * loadMore, and each successful result is reported to the scroll listener through onLoadFinished.
 * The error view's action button reloads through bindLayout, and a tap on an item opens a confirm
 * dialog whose answer is tracked before the browser opens.
 */
package io.obvibex.onlala.presentation.rewards.layout.exploration

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvibex.io.onappdata.model.MiniApp
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.extensions.asActivity
import io.obvibex.core.extensions.collectValue
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.LoadMoreScrollListener
import io.obvibex.onlala.databinding.LayoutWideMiniAppViewBinding
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.extensions.getString
import io.obvibex.onlala.extensions.openBrowser
import io.obvibex.onlala.extensions.showSnackBar
import io.obvibex.onlala.presentation.base.BaseActivity
import io.obvibex.onlala.presentation.widgets.dialog.ConfirmBottomDialogFragment
import io.obvibex.onlala.presentation.widgets.layout.mini_app_wide.MiniAppAdapter
import io.obvibex.onlala.presentation.widgets.layout.mini_app_wide.MiniAppCallback
import io.obvibex.onlala.tracking.TrackingGateway
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

@AndroidEntryPoint
class LayoutExploration @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    Hilt_LayoutExploration(context, attrs, defStyleAttr, defStyleRes) {

    @Inject
    lateinit var factory: ExplorationViewModelFactory

    /**
     * Created lazily so the injected factory is set before first use; the view itself acts as the
     * ViewModelStoreOwner.
     */
    private val viewModel: LayoutExplorationViewModel by lazy {
        val freshLazy = ViewModelProvider(this, factory)[LayoutExplorationViewModel::class.java]
        freshLazy
    }
    /**
     * Inflated and attached to this view on first access. Because this is lazy, it runs after
     * onLoadMoreScrollListener has been set during construction, and it pulls in the lazy
     * miniAppAdapter as needed.
     */
    private val binding by lazy {
        LayoutWideMiniAppViewBinding.inflate(LayoutInflater.from(context), this, true).also {
            it.errorView.setOnActionButtonClicked {
                viewModel.bindLayout()
            }
            it.rvMiniApp.apply {
                layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = this@LayoutExploration.miniAppAdapter
                isNestedScrollingEnabled = false
                addOnScrollListener(this@LayoutExploration.onLoadMoreScrollListener)
                // Pads the start, top and bottom by the margin dimension but leaves the end
                // unpadded.
                val margin = resources.getDimensionPixelSize(R.dimen.margin)
                setPadding(margin, margin, 0, margin)
            }
        }
    }

    private val onLoadMoreScrollListener = LoadMoreScrollListener(
        onLoadMore = { viewModel.loadMore() }
    )

    private val miniAppAdapter: MiniAppAdapter by lazy {
        MiniAppAdapter(callback = object : MiniAppCallback {
            override fun onItemClick(app: MiniApp) {
                showDialogAskOpenBrowser(app)
            }
        })
    }


    /**
     * Accessing binding here inflates the layout if collectFlows has not already done so.
     */
    fun bindLayout() {
        binding.tvLayoutTitle.text = getString(R.string.exploration_more)
        viewModel.bindLayout()
    }

    private fun showDialogAskOpenBrowser(app: MiniApp) {
        // Requires the context to resolve to a BaseActivity; the cast throws otherwise.
        val activityLaunch = context.asActivity() as BaseActivity
        ConfirmBottomDialogFragment.showDialog(activity = activityLaunch,
            message = getString(R.string.navigate_to_browser),
            negativeTitle = getString(R.string.cancel),
            negativeListener = {
                TrackingGateway.miniAppClicked(app, false)
            },
            positiveTitle = getString(R.string.btn_yes),
            positiveListener = {
                TrackingGateway.miniAppClicked(app, true)
                openMiniApp(app)
            })
    }

    /**
     * Any exception from openBrowser is reported as a snackbar on the host activity, if one is
     * found.
     */
    private fun openMiniApp(app: MiniApp) {
        try {
            context.openBrowser(app.appIdentifier?.androidUrl, true)
        } catch (exception: Exception) {
            context.asActivity()?.showSnackBar(R.string.app_link_outside_error)
        }
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        // Each emitted state first sets the spinner, which is visible only while Loading.
        viewModel.appItems.collectValue(scope) { dataState ->
            binding.pbLoading.isVisible = dataState is ApiData.Loading
            // Only Failed and Success change content; any other state leaves the list and error
            // view as they were.
            when (dataState) {
                is ApiData.Failed -> {
                    binding.errorView.updateError(dataState.error)
                }

                is ApiData.Success -> {
                    miniAppAdapter.submitList(dataState.data)
                    // Called after every successful page, so the scroll listener learns that the
                    // load it triggered is over.
                    onLoadMoreScrollListener.onLoadFinished()
                }

                else -> {}
            }
        }
    }
}
