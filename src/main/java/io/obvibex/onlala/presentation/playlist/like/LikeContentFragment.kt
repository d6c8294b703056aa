/*
 * Shows liked content in a three-column grid with the tall ephemeral playlist layout. Hilt
 * supplies its view model, and the rest of the view setup is left to the base fragment.
 */
package io.obvibex.onlala.presentation.playlist.like

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.onlala.databinding.FragmentPlaylistContentsBinding
import io.obvibex.onlala.presentation.playlist.adapter.PlaylistLayoutType

@AndroidEntryPoint
class LikeContentFragment : Hilt_LikeContentFragment() {
    override val viewModel: LikeContentViewModel by viewModels()

    override val layoutType = PlaylistLayoutType.EPHEMERAL_TALL

    override fun setupView() {
        // The grid layout manager is assigned before the base setup step runs.
        binding.rcvPlaylistContent.layoutManager = GridLayoutManager(context, 3)

        super.setupView()
    }
}
