/*
 * Hosts the like-selection tab, getting a fragment-scoped ContentLikeViewModel through Hilt.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.like

import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ContentLikeFragment : Hilt_ContentLikeFragment() {

    override val viewModel: ContentLikeViewModel by viewModels()
}
