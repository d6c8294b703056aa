/*
 * Shows the watching playlist as a three-column grid, with a Hilt-injected view model and the
 * WATCHING layout type handed to the shared base fragment.
 */
package io.obvibex.onlala.presentation.playlist.watching

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.onlala.presentation.playlist.adapter.PlaylistLayoutType

@AndroidEntryPoint
class WatchingContentFragment : Hilt_WatchingContentFragment() {
    override val viewModel: WatchingContentViewModel by viewModels()
    override val layoutType = PlaylistLayoutType.WATCHING

    override fun setupView() {
        // The grid manager is set before super.setupView() so it is already in place when the base
        // setup runs.
        binding.rcvPlaylistContent.layoutManager = GridLayoutManager(context, 3)
        super.setupView()
    }
}
