/*
 * Given a collection chosen by the user, asks the fragment's view model to bookmark the fixed item
 * into it.
 */
package io.obvibex.onlala.presentation.reelmedia

import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.usergraph.UserCollection

internal class ReelMediaFragmentBookmarkHandler(
    private val fragment: ReelMediaFragment,
    private val item: Item
) : (UserCollection) -> Unit {
    override fun invoke(collection: UserCollection) {
        fragment.viewModel.bookmark(item, collection)
    }
}
