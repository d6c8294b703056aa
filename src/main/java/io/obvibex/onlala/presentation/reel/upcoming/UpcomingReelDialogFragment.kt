/*
 * Shows an upcoming reel in a bottom sheet dialog. `show` encodes the `Reel` as JSON into the
 * arguments, and `onViewCreated` decodes it, fills the views and wires the buttons to the view
 * model and the `Item` extension helpers. `onViewCreated` then sizes the sheet to its content and
 * starts `collectFlows`, which turns view model state into like and remind icons and snackbars.
 * `binding` is set in `onCreateView`, so it must run before `onViewCreated` or any collector
 * touches the views.
 */
package io.obvibex.onlala.presentation.reel.upcoming

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Reel.Reel
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.extensions.asActivity
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.core.extensions.json
import io.obvibex.core.extensions.showSnackbar
import io.obvibex.core.extensions.toSimpleDate
import io.obvibex.core.extensions.toSimpleTime
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.FragmentUpcomingReelBinding
import io.obvibex.onlala.domain.helper.PermissionNotificationController
import io.obvibex.onlala.extensions.displayAdaptiveImage
import io.obvibex.onlala.extensions.setAuthenticatedClickListener
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.extensions.onlala.displayedAgeLimit
import io.obvibex.onlala.extensions.onlala.handleAction
import io.obvibex.onlala.extensions.onlala.handleToggleRemind
import io.obvibex.onlala.extensions.onlala.trailerVideos
import io.obvibex.onlala.presentation.detail.ReelSeriesDetailActivity
import io.obvibex.onlala.presentation.widgets.dialog.action_bottom.ActionBottom
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@AndroidEntryPoint
class UpcomingReelDialogFragment : Hilt_UpcomingReelDialogFragment() {

    private lateinit var binding: FragmentUpcomingReelBinding

    private val viewModel by viewModels<UpcomingReelViewModel>()

    /**
     * Built on first access, which happens in `handleToggleRemind`. It holds the activity only
     * through a WeakReference and is null when the fragment has no context or `asActivity` returns
     * null.
     */
    private val permissionNotificationController: PermissionNotificationController? by lazy {
        context?.asActivity()?.let {
            PermissionNotificationController(WeakReference(it)) {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in `onCreate`, before the dialog is created, for the transparent
        // bottom sheet theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUpcomingReelBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument or a decode failure leaves `reel` null. The whole view setup is then
        // skipped, but the flows below are still collected.
        val reel =
            arguments?.getString("FRAGMENT_EXTRA_DATA")?.let {
                try {
                    json.decodeFromString<Reel>(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

        // Inside `run`, `this@run` is the decoded `Reel`. It is passed as the item to like, remind
        // and open.
        reel?.run {
            with(binding) {
                tvTitle.text = localisedTitle
                ivThumbnail.displayAdaptiveImage(
                    posterUrl, placeholderRes = R.drawable.image_placeholder
                )
                tvBroadcastAt.text = getString(R.string.broadcast_at_text) + ":"
                tvBroadcastAtValue.text = "${publishAt?.toSimpleTime} | ${publishAt?.toSimpleDate}"
                tvDescription.text = localisedDescription

                ibClose.setThrottleClickListener { dismiss() }
                btnLike.setAuthenticatedClickListener {
                    viewModel.toggleLike(this@run)
                }
                btnRemindMe.setThrottleClickListener {
                    handleToggleRemind(this@run)
                }
                btnShare.setThrottleClickListener {
                    handleAction(ActionBottom.SHARE, context)
                }
                btnWatchTrailer.setThrottleClickListener {
                    ReelSeriesDetailActivity.openDetail(requireContext(), this@run)
                }

                // The trailer button appears only when the reel has at least one trailer video.
                btnWatchTrailer.visibility =
                    if (trailerVideos.isNullOrEmpty())
                        View.GONE
                    else View.VISIBLE

                // Passes the reel's `formatContent` and `id` to the view model before any state is
                // collected.
                viewModel.init(formatContent, this@run.id)

                // Cap the description height, then make the sheet's peek height match the content
                scrollable.post {
                    // Runs after layout, so `scrollable.height` is a measured value. For example,
                    // if the limit is 300px and the content measures 500px, the view is clamped to
                    // 300px. Content at or under the limit keeps its own height.
                    if (scrollable.height > resources.getDimensionPixelSize(R.dimen.max_upcoming_description_height)) {
                        scrollable.updateLayoutParams<ViewGroup.LayoutParams> {
                            height =
                                resources.getDimensionPixelSize(R.dimen.max_upcoming_description_height)
                        }
                    }

                    // A second post waits for the relayout caused by the clamp before reading
                    // `root.height`. The peek height is written only when it differs, so the
                    // collapsed sheet shows the whole content.
                    root.post {
                        bottomSheetBehavior()?.let { sheet ->
                            if (root.height != sheet.peekHeight) {
                                bottomSheetBehavior()?.peekHeight = root.height
                            }
                        }
                    }
                }

                // The age label is hidden when `displayedAgeLimit` is null or blank.
                displayedAgeLimit.let {
                    tvAgeClassification.text = it
                    tvAgeClassification.visibility =
                        if (!it.isNotNullOrBlank()) View.GONE else View.VISIBLE
                }
            }
        }

        // `launchWhenStarted` waits until the view is STARTED. From then on,
        // `repeatOnLifecycle(CREATED)` runs the collectors while the view lifecycle is at least
        // CREATED and cancels them when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectFlows(this)
            }
        }
    }

    private suspend fun collectFlows(scope: CoroutineScope) {
        // Each collector is launched with the `repeatOnLifecycle` scope, so all of them stop
        // together.
        collectValue(viewModel.contentStatistics, scope) {
            // A liked reel shows the filled icon, otherwise the outline icon.
            binding.btnLike.setIconResource(
                if (it.liked) {
                    R.drawable.ic_short_like_fill
                } else {
                    R.drawable.ic_short_like_outline
                }
            )
        }

        collectValue(viewModel.remindState, scope) {
            binding.btnRemindMe.setIconResource(
                when (it) {
                    true -> R.drawable.ic_check
                    else -> R.drawable.ic_add_remind
                }
            )
        }

        collectData(viewModel.toast, scope) {
            showToast(it.first, it.second)
        }
        collectData(viewModel.interactiveToast, scope) {
            showToast(it.stringId, it.drawableId)
        }
    }

    /**
     * Hands notification permission and enablement checks to the `Item` extension. A failure
     * becomes a snackbar, and a successful toggle is forwarded to the view model with the new
     * remind value.
     */
    private fun handleToggleRemind(item: Item) {
        item.handleToggleRemind(
            context = context,
            notiEnable = viewModel.notificationEnable,
            permissionNotificationController = permissionNotificationController,
            onFailed = { id, msg -> showToast(id, msg) },
            onToggle = { remind -> viewModel.toggleRemind(remind) }
        )
    }

    /**
     * The snackbar is anchored to the dialog window's decor view, so it appears inside the sheet.
     * Nothing is shown when there is no dialog or window. Posting defers it until that view can
     * handle it.
     */
    private fun showToast(msg: Int, icon: Int) {
        dialog?.window?.decorView?.run {
            post {
                showSnackbar(
                    resId = msg,
                    startIconRes = icon,
                    bottomPadding = this@UpcomingReelDialogFragment.resources.getDimensionPixelSize(R.dimen.margin_6x)
                )
            }
        }
    }

    /**
     * Finds the Material bottom sheet container inside the dialog. It returns null while the
     * dialog does not exist, and callers then skip the peek height update.
     */
    private fun bottomSheetBehavior(): BottomSheetBehavior<View>? {
        val bottomSheet =
            dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return null
        return BottomSheetBehavior.from<View>(bottomSheet)
    }

    companion object {
        fun show(fragmentManager: FragmentManager, reel: Reel) {
            val instance = UpcomingReelDialogFragment()
            // The reel travels as a JSON string under the same key that `onViewCreated` reads
            // back.
            instance.arguments = bundleOf("FRAGMENT_EXTRA_DATA" to Json.encodeToString(reel))
            // The qualified class name is used as the fragment tag.
            instance.show(fragmentManager, UpcomingReelDialogFragment::class.qualifiedName)
        }
    }
}
