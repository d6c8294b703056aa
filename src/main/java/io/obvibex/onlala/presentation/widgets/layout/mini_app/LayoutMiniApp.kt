/*
 * Shows the mini apps of one home layout as a row of icon-and-name items, driven by
 * LayoutMiniAppViewModel. A caller passes layout data to bindLayout, which hands only the layout
 * id to the view model. The view model publishes an ApiData state, and collectFlows turns it into
 * a progress bar, an error view or one inflated item per app. Each item's icon and name share one
 * click listener. By app type, it opens a provider profile, opens an outside link with a fallback
 * URL, or shows a snackbar, and SAYMEE_TOPUP actions first pass a login check.
 */
package io.obvibex.onlala.presentation.widgets.layout.mini_app

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.obvibex.io.onappdata.model.MiniApp
import com.obvibex.io.onappdata.model.constant.MiniAppIdentifierAction
import com.obvibex.io.onappdata.model.constant.MiniAppType
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.extensions.asActivity
import io.obvibex.core.extensions.collectValue
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ItemMiniAppBinding
import io.obvibex.onlala.databinding.LayoutMiniAppViewBinding
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.domain.models.LoginRequireSource
import io.obvibex.onlala.domain.models.data
import io.obvibex.onlala.domain.models.error
import io.obvibex.onlala.extensions.displayImage
import io.obvibex.onlala.extensions.getString
import io.obvibex.onlala.extensions.openBrowser
import io.obvibex.onlala.extensions.setAuthenticatedClickListener
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.extensions.showSnackBar
import io.obvibex.onlala.extensions.onlala.goToProviderProfile
import io.obvibex.onlala.presentation.home.LayoutData
import io.obvibex.onlala.presentation.theme_setting.ThemeSettings
import io.obvibex.onlala.presentation.widgets.layout.LayoutViewModelFactory
import io.obvibex.onlala.tracking.TrackingGateway
import kotlinx.coroutines.CoroutineScope
import javax.inject.Inject

@AndroidEntryPoint
class LayoutMiniApp @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : Hilt_LayoutMiniApp(context, attrs, defStyleAttr, defStyleRes) {
    @Inject
    lateinit var factory: LayoutViewModelFactory

    private val binding: LayoutMiniAppViewBinding =
        LayoutMiniAppViewBinding.inflate(LayoutInflater.from(context), this).apply {
            (this@LayoutMiniApp).apply {
                resources.getDimensionPixelSize(R.dimen.margin).let { padding ->
                    setPadding(padding, padding, padding, padding)
                }
            }

            // Retry passes no layout id, so the view model refetches the id it already holds, and
            // reload = true skips its same-id guard; the lambda reads viewModel only when tapped,
            // so it runs after injection.
            errorView.setOnActionButtonClicked {
                viewModel.bindLayout(reload = true)
            }

            // The background is set only when the theme defines one; otherwise the layout's own
            // background stays.
            ThemeSettings.getThemeAttributes().backgroundForMiniAppContainer?.let {
                llMiniApps.setBackgroundResource(it)
            }
        }

    /**
     * Lazy, so the provider is built on first use after Hilt has injected factory; reading it
     * before injection would throw, because factory is lateinit.
     */
    private val viewModel: LayoutMiniAppViewModel by lazy {
        ViewModelProvider(this, factory)[LayoutMiniAppViewModel::class.java]
    }

    override suspend fun collectFlows(coroutineScope: CoroutineScope) {
        // Every emission rebuilds the list from scratch, so a Loading or Failed state leaves it
        // empty and no item from an earlier layout survives.
        viewModel.appItems.collectValue(coroutineScope) { appData ->
            binding.llMiniApps.removeAllViews()
            with(binding) {
                pbLoading.isVisible = appData is ApiData.Loading
                errorView.isVisible = appData is ApiData.Failed
                appData.error?.apply(binding.errorView::updateError)
                appData.data?.forEach { inflateApp(it) }
            }
        }
    }

    fun bindLayout(data: LayoutData) {
        viewModel.bindLayout(data.layout.id)
    }

    /**
     * The item is attached to llMiniApps as it is inflated; one click listener is then shared by
     * both the icon and the name.
     */
    private fun inflateApp(app: MiniApp) {
        val miniAppView = ItemMiniAppBinding.inflate(
            LayoutInflater.from(context),
            binding.llMiniApps,
            true
        )

        miniAppView.ivAppIcon.displayImage(
            url = app.iconUrl,
            defaultImgRes = R.drawable.image_placeholder_rounded_small
        )
        miniAppView.tvAppName.text = app.title

        val clickListener = View.OnClickListener {
            // Tracking runs before any branch, so taps that end in a snackbar or do nothing are
            // still recorded.
            TrackingGateway.miniAppClicked(app, true)
            when (app.type) {
                MiniAppType.PROFILE -> {
                    // With no profile on the app, the tap does nothing beyond tracking.
                    app.profile?.apply {
                        goToProviderProfile(context)
                    }
                }

                MiniAppType.APP_LINK_OUTSIDE -> {
                    // Two-step fallback: if opening androidUrl throws, androidAlternativeUrl is
                    // tried, and the error snackbar appears only when that throws too.
                    try {
                        context.openBrowser(app.appIdentifier?.androidUrl, true)
                    } catch (e: Exception) {
                        try {
                            context.openBrowser(app.appIdentifier?.androidAlternativeUrl, true)
                        } catch (e: Exception) {
                            context.asActivity()
                                ?.showSnackBar(R.string.app_link_outside_error)
                        }
                    }

                }

                else -> context?.asActivity()?.showSnackBar(R.string.feature_not_available)
            }
        }

        val miniAppIdentifierAction = app.appIdentifier?.action
        val isMiniAppToOpenOutside =
            listOf(MiniAppType.PROFILE, MiniAppType.APP_LINK_OUTSIDE).contains(app.type)

        // Login is required only for SAYMEE_TOPUP actions on types other than PROFILE and
        // APP_LINK_OUTSIDE; for example, a PROFILE app whose identifier action is SAYMEE_TOPUP
        // still opens with no login check.
        val needAuthAction =
            !isMiniAppToOpenOutside && miniAppIdentifierAction == MiniAppIdentifierAction.SAYMEE_TOPUP

        if (needAuthAction) {
            miniAppView.ivAppIcon.setAuthenticatedClickListener(
                sourceContext = LoginRequireSource.MINI_APP,
                titleDialog = getString(R.string.action_required_login_message),
                onClickListener = clickListener
            )
            miniAppView.tvAppName.setAuthenticatedClickListener(
                sourceContext = LoginRequireSource.MINI_APP,
                titleDialog = getString(R.string.action_required_login_message),
                onClickListener = clickListener
            )
        } else {
            // Without the login gate, both views get the throttled listener directly.
            miniAppView.ivAppIcon.setThrottleClickListener(clickListener)
            miniAppView.tvAppName.setThrottleClickListener(clickListener)
        }
    }

}
