/*
 * Shows a user profile screen as a list and routes taps on its rows to sign-in, profile detail,
 * referral, reward history and web pages. The view model supplies the rows through profileItems
 * and a loading flag. collectFlows passes shared sign-in and profile state into the view model and
 * renders what it emits. Order status is refreshed on every resume and after each sign-in change.
 * Purchases arrive through buyProduct, which either points the user to support or hands the
 * product to the view model.
 */
package io.obvibex.onlala.presentation.profile

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.ProductDetails
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.extensions.collectChanged
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.goToActivity
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.core.extensions.json
import io.obvibex.core.extensions.showSnackbar
import io.obvibex.on_user_profile.presentation.profile_detail.ProfileDetailActivity
import io.obvibex.onlala.R
import io.obvibex.onlala.SUPPORT_EMAIL
import io.obvibex.onlala.common.CommonState
import io.obvibex.onlala.databinding.FragmentUserProfileBinding
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.models.error
import io.obvibex.onlala.domain.repositories.AuthRepository
import io.obvibex.onlala.extensions.sendEmail
import io.obvibex.onlala.iap.BuyProductDelegate
import io.obvibex.onlala.presentation.profile.UserProfileAdapter.CallBackAction
import io.obvibex.onlala.presentation.profile.section.policy.PolicyItem
import io.obvibex.onlala.presentation.referral.ReferralActivity
import io.obvibex.onlala.presentation.reelmedia.components.dialog.CenterDialog
import io.obvibex.onlala.presentation.rewards.history.RewardHistoryActivity
import io.obvibex.onlala.presentation.webview.WebViewActivity
import io.obvibex.onlala.presentation.widgets.dialog.LoadingDialog
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.encodeToString

@AndroidEntryPoint
class UserProfileFragment : Hilt_UserProfileFragment<FragmentUserProfileBinding>(), BuyProductDelegate {

    @Inject
    lateinit var authRepository: AuthRepository

    private val viewModel: UserProfileViewModel by viewModels()
    /**
     * Built on first access, and building it also attaches it to rcvProfile with a vertical
     * LinearLayoutManager and no item animator. The binding must therefore exist the first time it
     * is read, as it does inside the profileItems collector.
     */
    private val adapter: UserProfileAdapter by lazy {
        UserProfileAdapter().apply {
            // INVITATION only shows a snackbar, and any CallBackAction not listed here is ignored.
            callback = { action ->
                when (action) {
                    CallBackAction.SIGN_IN -> viewModel.signIn()
                    CallBackAction.VIEW_PROFILE -> context?.goToActivity(ProfileDetailActivity::class)
                    CallBackAction.INVITATION -> binding.root.showSnackbar(R.string.feature_not_available)
                    CallBackAction.REFFERAL -> {
                        val extra = ReferralActivity.Extra(false)
                        context?.let {
                            val intent = Intent(it, ReferralActivity::class.java)
                            // The extra is passed as its JSON encoding under the
                            // EXTRA_ACTIVITY_DATA key, the same format gotoWebView uses.
                            intent.putExtra("EXTRA_ACTIVITY_DATA", json.encodeToString(extra))
                            it.startActivity(intent)
                        }
                    }
                    else -> {}
                }
            }
            // The privacy policy and terms actions open in-app web pages, and TransactionHistory
            // opens the reward history. Any other action opens its target class, and does nothing
            // when target is null.
            onSessionCallback = { profileAction ->
                when (profileAction) {
                    is ProfileAction.GeneralPolicy -> {
                        gotoWebView(viewModel.getPrivatePolicyUrl(), getString(R.string.privacy_policy))
                    }

                    is ProfileAction.Term -> {
                        // Only open the terms page when a policy URL is configured
                        PolicyItem.ContentPolicy.takeIf { it.policyUrl.isNotNullOrBlank() }?.let {
                            gotoWebView(it.policyUrl ?: "", getString(R.string.term_and_condition))
                        }
                    }

                    is ProfileAction.TransactionHistory -> {
                        context?.goToActivity(RewardHistoryActivity::class)
                    }

                    else -> {
                        profileAction.target?.let { context?.goToActivity(it) }
                    }
                }
            }
            binding.rcvProfile.layoutManager = LinearLayoutManager(context)
            binding.rcvProfile.setAdapter(this)
            binding.rcvProfile.setItemAnimator(null)
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentUserProfileBinding =
        FragmentUserProfileBinding.inflate(inflater, container, false)

    /**
     * Does nothing while the fragment has no context. Otherwise it encodes url and title as a
     * WebViewActivity.Extra JSON string and starts that activity.
     */
    private fun gotoWebView(url: String, title: String) {
        context?.let {
            val extra = WebViewActivity.Extra(url, title)
            val intent = Intent(it, WebViewActivity::class.java)
            intent.putExtra("EXTRA_ACTIVITY_DATA", json.encodeToString(extra))
            it.startActivity(intent)
        }
    }

    override fun initializeData() {
        super.initializeData()
        viewModel.initData()
    }

    /**
     * Pushes the list below the status bar by the given inset and zeroes the other sides, so top =
     * 48 gives padding (0, 48, 0, 0).
     */
    override fun adjustMarginAvoidStatusBarOverlap(top: Int) {
        super.adjustMarginAvoidStatusBarOverlap(top)
        binding.rcvProfile.setPadding(0, top, 0, 0)
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the fragment resumes, so a status that changed while another screen was
        // in front is picked up.
        viewModel.fetchOrderStatus()
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        // Each sign-in change rebuilds the profile rows and refreshes the order status.
        collectChanged(CommonState.signInState, scope) {
            viewModel.updateProfileItems()
            viewModel.fetchOrderStatus()
        }
        collectValue(CommonState.userProfile, scope) {
            viewModel.onUserProfileChange(it)
        }
        collectValue(viewModel.profileItems, scope) {
            // Re-attaches the adapter, layout manager and animator only when the RecyclerView does
            // not already hold this fragment-scoped adapter, for example a newly inflated view.
            // Otherwise only submitList runs.
            if (binding.rcvProfile.adapter !== adapter) {
                binding.rcvProfile.layoutManager = LinearLayoutManager(context)
                binding.rcvProfile.setAdapter(adapter)
                binding.rcvProfile.setItemAnimator(null)
            }
            adapter.submitList(it)
        }
        collectValue(viewModel.loading, scope) {
            if (it) {
                // Each emitted loading value shows or hides the dialog on the host activity.
                LoadingDialog.show(requireActivity())
            } else {
                LoadingDialog.hide(requireActivity())
            }
        }
        // Runs after the collectors above are set up, using the same scope and the host activity.
        viewModel.handlePurchaseFlow(scope, requireActivity())
    }

    override fun buyProduct(product: ProductDetails) {
        // A USER_MERGING_DEVICE error in the loyalty state blocks the purchase. A dialog asks the
        // user to contact SUPPORT_EMAIL, and confirming it calls sendEmail with that address and
        // the feedback subject.
        if (viewModel.userLoyalty.value.error is AppErrors.USER_MERGING_DEVICE) {
            CenterDialog.show(
                childFragmentManager,
                CenterDialog.Extra.buildCustomerSupport(getString(R.string.msg_contact_for_support, SUPPORT_EMAIL))
            ) {
                context?.sendEmail(SUPPORT_EMAIL, getString(R.string.feedback_mail_subject))
            }
        } else {
            // Every other case starts the in-app purchase through the view model with the host
            // activity.
            viewModel.buyIapProduct(requireActivity(), product)
        }
    }
}
