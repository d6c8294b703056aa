/*
 * Supplies the remind view model and the REMIND layout type to its base fragment, and gives the
 * content list a vertical, non-reversed layout before the base setup runs.
 */
package io.obvibex.onlala.presentation.playlist.remind

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.onlala.presentation.playlist.adapter.PlaylistLayoutType

@AndroidEntryPoint
class RemindContentFragment : Hilt_RemindContentFragment() {

    override val viewModel by viewModels<RemindContentViewModel>()

    override val layoutType: PlaylistLayoutType
        get() {
            return PlaylistLayoutType.REMIND
        }

    override fun setupView() {
        with(binding) {
            rcvPlaylistContent.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        // Called after the layout manager is assigned, so the base setup already finds the
        // vertical list layout in place.
        super.setupView()
    }
}
