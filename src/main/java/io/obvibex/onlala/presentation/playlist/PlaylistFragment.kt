/*
 * Hosts a four-page tab pager of playlist content pages plus a keyword search box, wiring tab
 * titles, search input and swipe locking to shared state. Search text flows into the injected
 * keyword use case. The activity-scoped view model supplies the swipe-lock flow and receives
 * lifecycle, reload and bottom-bar action events. Back presses are first offered to the visible
 * page through a callback created in onAttach and registered in onResume. The callback disables
 * itself before forwarding, and onReOpened turns it back on.
 */
package io.obvibex.onlala.presentation.playlist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.updateLayoutParams
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.hideSoftKeyboard
import io.obvibex.core.extensions.isAvailable
import io.obvibex.onlala.R
import io.obvibex.onlala.base.Reloadable
import io.obvibex.onlala.databinding.FragmentPlaylistBinding
import io.obvibex.onlala.extensions.setDrawableRightClickListener
import io.obvibex.onlala.extensions.setDrawableWithSize
import io.obvibex.onlala.presentation.main.MainActivity
import io.obvibex.onlala.presentation.playlist.adapter.BottomAction
import io.obvibex.onlala.presentation.playlist.adapter.PlaylistPagerAdapter
import io.obvibex.onlala.presentation.playlist.base.BaseContentFragment
import io.obvibex.onlala.presentation.playlist.base.PlaylistShareDataUseCase
import io.obvibex.onlala.presentation.playlist.collection.CollectionContentFragment
import io.obvibex.onlala.presentation.playlist.like.LikeContentFragment
import io.obvibex.onlala.presentation.playlist.remind.RemindContentFragment
import io.obvibex.onlala.presentation.playlist.watching.WatchingContentFragment
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class PlaylistFragment : Hilt_PlaylistFragment<FragmentPlaylistBinding>(), Reloadable {

    /**
     * Scoped to the activity, so the instance outlives this fragment and is shared with other
     * fragments of that activity that obtain it the same way.
     */
    private val viewModel: PlaylistViewModel by activityViewModels()

    @Inject
    lateinit var playlistShareData: PlaylistShareDataUseCase

    /**
     * Set at the end of initView; until then the swipe-state collector has no tabs to toggle.
     */
    private var touchableTabs: List<View>? = null

    private val tabItems =
        listOf(TabAction.LIKE, TabAction.WATCHING, TabAction.REMIND, TabAction.COLLECTION)

    /**
     * Must stay in the same order as tabItems, since one pager position picks both the page and
     * its tab title.
     */
    private val fragments =
        listOf<BaseContentFragment>(
            LikeContentFragment(),
            WatchingContentFragment(),
            RemindContentFragment(),
            CollectionContentFragment()
        )

    private val pagerAdapter: PlaylistPagerAdapter by lazy {
        PlaylistPagerAdapter(this, fragments)
    }

    private lateinit var backPressedCallback: OnBackPressedCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)

        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The current page decides whether the back press goes on to the activity
                val isHandled =
                    fragments.getOrNull(binding.viewPager.currentItem)
                        ?.takeIf { it.isAvailable() }
                        ?.handleOnBackPressed() ?: false

                // The flag is cleared before re-dispatching, otherwise the dispatcher would call
                // this same callback again instead of passing the press on; onReOpened re-enables
                // it.
                if (isHandled) {
                    isEnabled = false
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentPlaylistBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    override fun onResume() {
        super.onResume()

        viewModel.onResume()
        // Registered with this fragment as lifecycle owner, so the dispatcher ties the callback to
        // this fragment's lifecycle.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            backPressedCallback
        )
    }

    override fun adjustMarginAvoidStatusBarOverlap(top: Int) {
        binding.tvTitle.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = top }
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        // A false value blocks both tab taps and swiping, so the user cannot leave the current
        // page.
        viewModel.swipeState.collectData(scope) { isEnabled ->
            touchableTabs?.forEach { it.isEnabled = isEnabled }
            binding.viewPager.isUserInputEnabled = isEnabled
        }
    }

    private fun initView() {
        binding.run {
            viewPager.adapter = pagerAdapter
            TabLayoutMediator(tabLayout, viewPager)
            { tab, position ->
                tab.text = tabItems.getOrNull(position)?.let { getString(it.stringRes) } ?: ""
            }.attach()
            // With four pages, a limit of 3 keeps every other page created: from position 0, pages
            // 1 to 3 stay alive.
            viewPager.offscreenPageLimit = 3

            edtSearch.doAfterTextChanged { text ->
                edtSearch.setDrawableWithSize(
                    R.dimen.button_icon_size_medium,
                    R.drawable.ic_search_18,
                    endId = if (text.toString().isNotEmpty()) R.drawable.ic_x_close else null
                )

                playlistShareData.onKeywordsChanged(text.toString().trim())
            }

            edtSearch.setDrawableRightClickListener {
                // Clearing the text fires the listener above, which removes the close icon and
                // publishes an empty keyword.
                edtSearch.setText("")
            }

            binding.root.setOnClickListener { activity?.hideSoftKeyboard() }

        }

        (activity as? MainActivity)?.bindBottomAction(
            positiveAction = { viewModel.onBottomAction(BottomAction.CANCEL) },
            negativeAction = { viewModel.onBottomAction(BottomAction.DELETE_ALL) })

        touchableTabs = binding.tabLayout.touchables
    }

    override fun onReOpened() {
        super.onReOpened()

        backPressedCallback.isEnabled = true
        runCatchingLog {
            viewModel.onReOpened()
        }
    }

    override fun onHidden() {
        super.onHidden()

        runCatchingLog {
            viewModel.onHidden()
        }
    }

    override fun reload() {
        runCatchingLog {
            viewModel.onReload()
        }
    }

    /**
     * Any Throwable from the action is logged through Timber and not rethrown, so lifecycle and
     * reload callbacks carry on.
     */
    private fun runCatchingLog(action: () -> Unit) {
        runCatching { action() }.onFailure { Timber.e(it) }
    }
}
