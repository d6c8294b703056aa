/*
 * Defines the rows of a profile or hashtag content list as one sealed type, so a single list can
 * mix layouts, content items, profile or hashtag headers, a filter bar, a row of shorts and an
 * error. Each row has an id: layout and item rows take it from their model, shorts rows join their
 * shorts' ids, and the other rows use fixed strings.
 */
package io.obvibex.onlala.presentation.profile_hashtag_content.types_organize

import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Layout
import com.obvibex.io.onappdata.model.Provider
import com.obvibex.io.onappdata.model.ShortMedia
import com.obvibex.io.onappdata.model.Story

import io.obvibex.onlala.presentation.home.ContentData
import io.obvibex.onlala.presentation.home.LayoutData
import io.obvibex.onlala.presentation.widgets.TabBarAction

/**
 * Being sealed, a `when` over these rows can cover every kind without an else branch.
 */
sealed class TypesOrganizeItem {
    abstract val id: String

    data class LayoutContent(
        override val layout: Layout,
        override val lastSynced: Long,
    ): TypesOrganizeItem(), LayoutData {
        override val id: String = layout.id
    }
    data class ContentItem(
        override val item: Item,
        override val layoutTitle: String? = null,
        override val isFirstItem: Boolean = false
    ): TypesOrganizeItem(), ContentData {
        override val id: String = item.id
    }
    data class ProfileInfo(
        val provider: Provider,
        val isFollowed: Boolean? = false,
        val stories: List<Story> = listOf(),
        val profileBannerImageUrl: String? = "",
    ): TypesOrganizeItem() {
        /**
         * A fixed id means two rows of this kind would share the same id.
         */
        override val id: String = "id_studio_profile_info"
    }
    /**
     * totalShortsOfHashtag is a var, so the count can change after creation while the id stays
     * fixed.
     */
    data class  HashtagInfo(
        val hashtagName: String,
        var totalShortsOfHashtag: Int = 0
    ): TypesOrganizeItem() {
        override val id: String = "id_hashtag_info"
    }

    data class FilterContentProfile(
        val actions: List<TabBarAction>,
        val selected: TabBarAction?
    ): TypesOrganizeItem() {
        override val id: String = "id_filter"
    }

    /**
     * joinToString uses its default ", " separator, so shorts with ids a and b give "a, b", and an
     * empty list gives an empty id.
     */
    data class ShortsContents(
        val shorts: List<ShortMedia>,
        val isProfileShorts: Boolean = false
    ): TypesOrganizeItem() {
        // Joined ids of all shorts identify this row
        override val id: String = shorts.joinToString { it.id }
    }

    data class LayoutError(
        val error: Throwable
    ): TypesOrganizeItem() {
        override val id: String = "id_error"
    }
}
