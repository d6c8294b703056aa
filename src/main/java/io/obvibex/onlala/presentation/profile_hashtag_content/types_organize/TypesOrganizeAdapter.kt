/*
 * Renders a mixed list of TypesOrganizeItem rows in a RecyclerView: profile or hashtag headers, a
 * filter bar, shorts groups, content items, and layout and error rows. getItemViewType maps each
 * item subtype to an integer code, and onCreateViewHolder turns that code back into a holder;
 * every holder except the hashtag header gets the shared listener. onBindViewHolder casts the item
 * at a position back to its subtype and binds it. submitList also records where the filter row
 * sits.
 */
package io.obvibex.onlala.presentation.profile_hashtag_content.types_organize

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.presentation.home.OnItemClickListener
import io.obvibex.onlala.presentation.widgets.TabBarAction

class TypesOrganizeAdapter(
    private val profileListener: OnProfileListener,
) : ListAdapter<TypesOrganizeItem, BaseViewHolder>(TypesOrganizeItemDiffCallback()) {

    /**
     * Callbacks the holders call; onFilterClicked has an empty default body, so implementers may
     * leave it out.
     */
    interface OnProfileListener: OnItemClickListener {
        fun toggleFollow()
        fun retry()
        fun onFilterClicked(action: TabBarAction) {}
        fun onVotingBannerClicked()
    }

    companion object {
        const val ID_HASHTAG_INFO = "id_hashtag_info"
        const val ID_STUDIO_PROFILE_INFO = "id_studio_profile_info"
        const val ID_FILTER = "id_filter"
        const val ID_ERROR = "id_error"
    }

    // Index of the filter row, or null when it is missing or at the top
    var filterPosition: Int? = null
        /**
         * The setter is private, so only submitList changes this value.
         */
        private set

    override fun submitList(list: List<TypesOrganizeItem>?, commitCallback: Runnable?) {
        super.submitList(list, commitCallback)
        // indexOfFirst gives -1 when no filter row exists, and takeIf turns both -1 and 0 into
        // null. For example, a filter at index 2 gives 2, and one at index 0 gives null. The value
        // comes from the submitted list, which ListAdapter diffs asynchronously, so it can be set
        // before that list is shown.
        filterPosition = list?.indexOfFirst { it is TypesOrganizeItem.FilterContentProfile }?.takeIf { it > 0 }
    }

    override fun getItemViewType(position: Int): Int {
        // These codes must match the cases in onCreateViewHolder. ShortsContents splits on
        // isProfileShorts into 3 or 1. Any other subtype, such as HashtagInfo, falls through to 2.
        return when (val item = getItem(position)) {
            is TypesOrganizeItem.ShortsContents -> if (item.isProfileShorts) 3 else 1
            is TypesOrganizeItem.ProfileInfo -> 0
            is TypesOrganizeItem.LayoutContent -> -3
            is TypesOrganizeItem.LayoutError -> -4
            is TypesOrganizeItem.FilterContentProfile -> -1
            is TypesOrganizeItem.ContentItem -> -2
            else -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Code 2, and any code not listed, builds a HashtagInfoViewHolder.
        return when (viewType) {
            -4 -> LayoutErrorViewHolder(parent, profileListener)
            -3 -> LayoutGeneralViewHolder(parent, profileListener)
            -2 -> ContentItemViewHolder(parent, profileListener)
            0 -> ProfileInfoViewHolder(parent, profileListener)
            3 -> StudioProfileShortsOfGroupViewHolder(parent, profileListener)
            -1 -> StudioProfileFilterViewHolder(parent, profileListener)
            1 -> ShortsOfGroupViewHolder(parent, profileListener)
            else -> HashtagInfoViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Each branch casts with as?, so if the item's type does not match the holder, nothing is
        // bound and the holder keeps its old content.
        when (holder) {
            is ShortsOfGroupViewHolder -> {
                (getItem(position) as? TypesOrganizeItem.ShortsContents)?.let {
                    holder.bind(it)
                }
            }
            is StudioProfileShortsOfGroupViewHolder -> {
                (getItem(position) as? TypesOrganizeItem.ShortsContents)?.let {
                    holder.bind(it)
                }
            }
            is ProfileInfoViewHolder -> {
                (getItem(position) as? TypesOrganizeItem.ProfileInfo)?.let {
                    holder.bind(it)
                }
            }
            is StudioProfileFilterViewHolder -> {
                (getItem(position) as? TypesOrganizeItem.FilterContentProfile)?.let {
                    holder.bind(it)
                }
            }
            is LayoutGeneralViewHolder -> {
                (getItem(position) as? TypesOrganizeItem.LayoutContent)?.let {
                    holder.bind(it)
                }
            }
            is LayoutErrorViewHolder -> {
                (getItem(position) as? TypesOrganizeItem.LayoutError)?.let {
                    holder.bind(it)
                }
            }
            is ContentItemViewHolder -> {
                (getItem(position) as? TypesOrganizeItem.ContentItem)?.let {
                    holder.bind(it)
                }
            }
            is HashtagInfoViewHolder -> {
                (getItem(position) as? TypesOrganizeItem.HashtagInfo)?.let {
                    holder.bind(it)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: List<Any?>) {
        // With no payloads, super routes to the two-argument onBindViewHolder above for a full
        // bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            when (holder) {
                is ShortsOfGroupViewHolder -> {
                    // If the item has the wrong type, `?: return` leaves the whole method. Only
                    // payloads[0] is read, so later payloads are ignored. A first payload of
                    // another type arrives as null.
                    holder.bind(data = getItem(position) as? TypesOrganizeItem.ShortsContents ?: return, payloads[0] as? TypesOrganizeItem.ShortsContents)
                }
                is StudioProfileShortsOfGroupViewHolder -> {
                    holder.bind(data = getItem(position) as? TypesOrganizeItem.ShortsContents ?: return, payloads[0] as? TypesOrganizeItem.ShortsContents)
                }
                is ProfileInfoViewHolder -> {
                    holder.bind(data = getItem(position) as? TypesOrganizeItem.ProfileInfo ?: return, payloads[0] as? TypesOrganizeItem.ProfileInfo)
                }
                is HashtagInfoViewHolder -> {
                    holder.bind(data = getItem(position) as? TypesOrganizeItem.HashtagInfo ?: return, payloads[0] as? TypesOrganizeItem.HashtagInfo)
                }
                is StudioProfileFilterViewHolder -> {
                    // These holders take no payload argument, so a partial update rebinds them
                    // from the current item alone.
                    holder.bind(data = getItem(position) as? TypesOrganizeItem.FilterContentProfile ?: return)
                }
                is ContentItemViewHolder -> {
                    holder.bind(data = getItem(position) as? TypesOrganizeItem.ContentItem ?: return)
                }
                is LayoutGeneralViewHolder -> {
                    holder.bind(data = getItem(position) as? TypesOrganizeItem.LayoutContent ?: return)
                }
                else -> super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

}
