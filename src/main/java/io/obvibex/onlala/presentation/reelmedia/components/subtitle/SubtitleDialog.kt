/*
 * Shows a dialog listing subtitle languages and reports the chosen one to its host. The host
 * builds an Extra, passes its args() bundle and sets the onShow, onDismiss and updateSubtitle
 * callbacks. onViewCreated decodes the Extra and seeds the view model with the reel's subtitle map
 * and the current choice. The view model's languages flow feeds the adapter, and a tap both
 * informs the view model and calls updateSubtitle.
 */
package io.obvibex.onlala.presentation.reelmedia.components.subtitle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.json
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.FragmentSubtitleDialogBinding
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.presentation.reelmedia.ReelItem
import io.obvibex.player.model.SubtitleParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@AndroidEntryPoint
class SubtitleDialog : Hilt_SubtitleDialog() {

    companion object {
        val TAG: String = SubtitleDialog::class.java.simpleName
    }

    @Serializable
    data class Extra(val reelItem: ReelItem, val subtitleCurrent: String) {
        /**
         * Encodes the whole Extra as JSON under "FRAGMENT_EXTRA_DATA". onViewCreated reads the
         * same key, so both sides must use the same string.
         */
        fun args(): Bundle {
            return bundleOf(
                "FRAGMENT_EXTRA_DATA" to Json.encodeToString(this)
            )
        }
    }


    private lateinit var binding: FragmentSubtitleDialogBinding
    internal val viewModel by viewModels<SubtitleViewModel>()

    private val subtitleAdapter by lazy {
        SubtitleAdapter { locale ->
            viewModel.changeLanguage(locale)
            // A null language code is passed on as an empty string.
            updateSubtitle(locale.languageCode.orEmpty())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentSubtitleDialogBinding.inflate(inflater, container, false)
        // Collection restarts each time the fragment re-enters CREATED and ends when the view
        // lifecycle's scope is cancelled.
        viewLifecycleOwner.lifecycleScope.launch {
            this@SubtitleDialog.repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectFlows(this)
            }
        }
        binding.rcvSubtitle.adapter = subtitleAdapter
        binding.rcvSubtitle.layoutManager = LinearLayoutManager(requireActivity())
        // With no item animator, resubmitted lists redraw without change animations.
        binding.rcvSubtitle.itemAnimator = null
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val extra = arguments
            ?.getString("FRAGMENT_EXTRA_DATA")
            ?.let {
                // A malformed payload becomes a null extra instead of a crash, so initialItem then
                // receives null for both the list and the current subtitle.
                try {
                    json.decodeFromString<Extra>(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        viewModel.initialItem(extra?.reelItem?.subtitles?.map {
            SubtitleParams(it.key, it.value)
        },
            extra?.subtitleCurrent
        )
        initView()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A second show while the dialog is already added is ignored, so onShow fires only once
        // per showing.
        if (!isAdded) {
            onShow()
            super.show(manager, tag)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The no-argument call resolves to the onDismiss lambda property, not this override.
        onDismiss()
        super.onDismiss(dialog)
    }

    private fun initView() {
        binding.btnClose.setThrottleClickListener {
            dismiss()
        }
    }

    /**
     * Each list the view model emits replaces the adapter's contents.
     */
    internal suspend fun collectFlows(scope: CoroutineScope) {
        collectValue(viewModel.languages, scope) {
            subtitleAdapter.submitList(it)
        }
    }

    /**
     * These default to no-ops, so the host must assign them before show for them to take effect.
     */
    var onShow: () -> Unit = {}
    var onDismiss: () -> Unit = {}
    var updateSubtitle: (String) -> Unit = {}

}
