/*
 * Hosts the selection-mode watching tab, getting its view model through Hilt-backed
 * fragment-scoped viewModels() delegation.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.watching

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ContentWatchingFragment : Hilt_ContentWatchingFragment() {
    override val viewModel: ContentWatchingViewModel by viewModels()
}
