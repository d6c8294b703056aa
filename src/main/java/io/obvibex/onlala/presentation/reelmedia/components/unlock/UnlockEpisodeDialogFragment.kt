/*
 * Shows a dialog for unlocking an episode. It displays the point and coin price decoded from the
 * fragment arguments, and the user's balance from the view model. Once the view exists, it wires
 * the listeners and asks the view model to load the wallet and mission status. The collected flows
 * then render the balance and show or hide the reward button. The store and reward buttons dismiss
 * without running onDismiss, while the close button runs it.
 */
package io.obvibex.onlala.presentation.reelmedia.components.unlock

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.base.navigation.SerializeExtra
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.goToActivity
import io.obvibex.core.extensions.json
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.FragmentUnlockEpisodeDialogBinding
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.extensions.styleText
import io.obvibex.onlala.presentation.iap.IapProductListActivity
import io.obvibex.onlala.presentation.rewards.host.RewardsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString

@AndroidEntryPoint
class UnlockEpisodeDialogFragment : Hilt_UnlockEpisodeDialogFragment() {
    @Serializable
    data class Extra(val coin: Long, val point: Long) : SerializeExtra()

    companion object {
        val TAG = "UnlockEpisodeDialogFragment"
    }

    lateinit var binding: FragmentUnlockEpisodeDialogBinding
    /**
     * Set to true only by dismissWithoutTrigger. It is cleared after every onDismiss and on show
     * or updateArgument, so a suppression covers exactly one dismissal.
     */
    private var ignoreDismissCallback = false  // Track whether to ignore onDismiss
    var onDismiss: () -> Unit = {}
    private val viewModel: UnlockEpisodeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentUnlockEpisodeDialogBinding.inflate(inflater, container, false)
        // collectFlows writes to binding, so it must start after binding is assigned on the line
        // above. Collectors are cancelled when the view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectFlows(this)
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setListener()
        viewModel.fetchUserWallet()
        viewModel.checkMissionStatus()
        // The checkbox row is hidden once auto-unlock is already on. When autoUnlockEpisode is
        // true, setting isChecked after setListener fires the change listener and writes the same
        // value back to the view model.
        binding.llCheckBoxOption.isVisible = !viewModel.autoUnlockEpisode
        binding.ivCheckBox.isChecked = viewModel.autoUnlockEpisode
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!ignoreDismissCallback) { // Only trigger callback if not ignored
            onDismiss.invoke()
        }
        ignoreDismissCallback = false // Reset flag for future dismissals
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing if this instance is already added or another fragment already holds the
        // tag, which prevents stacked duplicates.
        if (!isAdded && manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag)
            ignoreDismissCallback = false
        }
    }

    /**
     * Calls initView, so binding must already be inflated, or the lateinit access throws.
     */
    fun updateArgument(extraData: Extra) {
        setArguments(extraData.args())
        ignoreDismissCallback = false
        initView()
    }


    private fun setListener() {
        binding.btnClose.setThrottleClickListener {
            dismiss()
        }
        binding.btnBuyCoin.setThrottleClickListener {
            context?.goToActivity(IapProductListActivity::class)
            // Navigating away is not a plain dismissal, so the caller's onDismiss is not run.
            dismissWithoutTrigger()
        }
        binding.btnReward.setThrottleClickListener {
            context?.goToActivity(RewardsActivity::class)
            dismissWithoutTrigger()
        }

        binding.ivCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateAutoUnlockState(isChecked)
        }
        // Forwards row taps to the checkbox, so the whole row toggles it and its listener still
        // fires.
        binding.llCheckBoxOption.setOnClickListener {
            binding.ivCheckBox.performClick()
        }
    }

    suspend fun collectFlows(scope: CoroutineScope) {
        // The point is formatted before the coin. The regex styles each run of digits in the
        // resulting text, including any digits that belong to the string resource itself.
        viewModel.wallet.collectValue(scope) { wallet ->
            binding.tvBalance.text = styleText(
                getString(
                    R.string.point_coin_balance, wallet.point, wallet.coin
                ), "\\d+"
            ) { builder, start, end ->
                builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                builder.setSpan(ForegroundColorSpan(Color.WHITE), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        viewModel.remainMission.collectData(scope) { remainedMission ->
            if (remainedMission) {
                // The slide-up animation plays only when the button is shown. Hiding it is
                // instant.
                val animation = AnimationUtils.loadAnimation(activity, R.anim.mission_button_slide_up_visible)
                binding.btnReward.startAnimation(animation)
            }

            binding.btnReward.isVisible = remainedMission
        }
    }

    private fun initView() {
        // A missing key or a JSON decode failure yields null. The failure is only logged.
        val extraData = arguments?.getString("FRAGMENT_EXTRA_DATA")?.let {
            try {
                json.decodeFromString<UnlockEpisodeDialogFragment.Extra>(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        // With no valid extra, both prices render as 0.
        val requirePoint = extraData?.point ?: 0
        val requireCoin = extraData?.coin ?: 0
        binding.tvRequire.text = styleText(
            getString(
                R.string.unlock_episode_price,
                requirePoint,
                requireCoin
            ), "\\d+"
        ) { builder, start, end ->
            builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.setSpan(ForegroundColorSpan(Color.WHITE), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }


    // Helper function to dismiss without triggering onDismiss
    private fun dismissWithoutTrigger() {
        // The flag must be set before dismiss, because onDismiss reads it and then clears it.
        ignoreDismissCallback = true
        dismiss()
    }
}
