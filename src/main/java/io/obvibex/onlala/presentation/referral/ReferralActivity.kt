/*
 * Shows the referral screen: a single list of referral sections fed by ReferralViewModel, with an
 * error view shown in the list's place when loading fails. On create, the screen wires up the top
 * bar, paging and retry, reads an optional Extra from the launching intent, and starts the first
 * load. collectFlows then switches between the list and the error view on each ApiData state. The
 * ReferralListeners callbacks come back from the list rows and handle copy, share, apply-complete
 * and keyboard actions.
 */
package io.obvibex.onlala.presentation.referral

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.obvibex.io.onappdata.OnAppData
import io.obvibex.core.base.navigation.SerializeExtra
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.extraDataStr
import io.obvibex.core.extensions.hideSoftKeyboard
import io.obvibex.core.extensions.json
import io.obvibex.core.extensions.showSnackbar
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.LoadMoreScrollListener
import io.obvibex.onlala.databinding.ActivityReferralBinding
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.extensions.copyToClipboard
import io.obvibex.onlala.extensions.setupView
import io.obvibex.onlala.extensions.shareText
import io.obvibex.onlala.presentation.base.BaseActivity
import io.obvibex.onlala.presentation.widgets.dialog.referral.ReferralCodeDialogFragment
import io.obvibex.onlala.utils.SharingBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

class ReferralActivity : BaseActivity(), ReferralListeners {
    private val binding by lazy { ActivityReferralBinding.inflate(layoutInflater) }
    private val viewModel: ReferralViewModel by viewModels()

    /**
     * Paging: scrolling near the end asks the view model for more history; onLoadFinished in the
     * Success branch ends each pending load.
     */
    private val loadMoreListener =
        LoadMoreScrollListener(2, onLoadMore = { viewModel.loadMoreReferralHistory() })

    /**
     * The RecyclerView's layout manager and adapter are attached only on first access, which is
     * the first Success emission, so the list has no adapter before then. Turning off change
     * animations stops rows that are updated in place from cross-fading.
     */
    private val referralAdapter by lazy {
        ReferralAdapter(this).apply {
            (binding.rcvReferralItem.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
                false
            binding.rcvReferralItem.layoutManager =
                LinearLayoutManager(binding.rcvReferralItem.context)
            binding.rcvReferralItem.adapter = this
        }
    }

    /**
     * Launch options passed as a JSON string; hideApplyReferral defaults to false when absent.
     */
    @Serializable
    data class Extra(val hideApplyReferral: Boolean = false) : SerializeExtra()

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        binding.topBar.setupView(getString(R.string.refer_friends)) {
            finish()
        }
        binding.rcvReferralItem.addOnScrollListener(loadMoreListener)

        /**
         * Retry reruns the full load, not just the next page.
         */
        binding.errorView.setOnActionButtonClicked {
            viewModel.loadData()
        }

        /**
         * A missing extra or malformed JSON yields null: the stack trace is printed and the
         * defaults apply.
         */
        val extra = extraDataStr()?.let {
            try {
                json.decodeFromString<Extra>(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * The flag is only ever switched on here, never reset to false, and it is set before the
         * first loadData call.
         */
        if (extra?.hideApplyReferral == true) {
            viewModel.hideApplyReferral = true
        }

        viewModel.loadData()
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        collectValue(viewModel.referralItems, scope) {
            // Only Success and Failed change the UI; any other state leaves the current views as
            // they are.
            when (it) {
                is ApiData.Success -> {
                    binding.rcvReferralItem.visibility = View.VISIBLE
                    referralAdapter.submitList(it.data)
                    loadMoreListener.onLoadFinished()
                    binding.errorView.visibility = View.GONE
                }

                is ApiData.Failed -> {
                    binding.errorView.visibility = View.VISIBLE
                    binding.rcvReferralItem.visibility = View.GONE
                    binding.errorView.updateError(it.error)
                }

                else -> {}
            }
        }
    }

    override fun onCopyReferralCode(code: String) {
        OnAppData.context.copyToClipboard(code)
        binding.root.showSnackbar(
            resId = R.string.code_copied,
            startIconRes = R.drawable.ic_green_check_circle
        )
    }

    override fun onShareReferralCode(code: String) {
        // The shared text is the profile share line, a newline, then the formatted referral code
        // string.
        shareText(
            "${SharingBuilder.profile()}\n${getString(R.string.referral_code_capitalize, code)}"
        )
    }

    /**
     * The applied status is re-checked first, then the dialog opens in its already-applied state
     * with navigation to the referral screen turned off.
     */
    override fun onApplyReferralCodeComplete() {
        viewModel.checkUserApplied()

        ReferralCodeDialogFragment.show(this, isUserApplied = true, canGoToReferral = false)
    }

    override fun onHideSoftKeyboard() {
        hideSoftKeyboard()
    }
}
