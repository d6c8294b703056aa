/*
 * Holds a list of either facts or user collections, grown page by page, and maps it to playlist
 * items. Every operation returns a new holder and leaves this one unchanged. appendData keeps
 * whichever kind is already held, and toPlaylistItems prefers facts when both are present. Each
 * item's selection flag is set by checking its id against a set of selected ids.
 */
package io.obvibex.onlala.presentation.playlist.base

import com.obvibex.io.onappdata.model.Fact
import com.obvibex.io.onappdata.model.FactDetail
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Reel.Reel
import com.obvibex.io.onappdata.model.usergraph.UserCollection

import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.onlala.presentation.playlist.adapter.PlaylistDataItem
import io.obvibex.onlala.presentation.playlist.adapter.PlaylistItem

data class UserGraphDataHolder(
    val facts: List<Fact>? = null,
    val collections: List<UserCollection>? = null
) {
    /**
     * A non-null but empty facts list yields 0 even when collections exist, because the elvis
     * operator only falls through on null.
     */
    fun getSize() = facts?.size ?: collections?.size ?: 0

    fun isNotEmpty() = getSize() > 0

    /**
     * The result carries only facts, and any collections are dropped.
     */
    private fun appendFacts(facts: List<Fact>) = UserGraphDataHolder(
        facts = (this.facts ?: emptyList()) + facts
    )

    private fun appendCollections(collections: List<UserCollection>) =
        UserGraphDataHolder(
            collections = (this.collections ?: emptyList()) + collections
        )

    fun appendData(
        dataHolder: UserGraphDataHolder
    ): UserGraphDataHolder {
        val facts = dataHolder.facts ?: emptyList()
        val collections = dataHolder.collections ?: emptyList()
        return when {
            // Data already held decides the kind. For example, with 2 held facts and an incoming
            // holder of 3 collections and no facts, this appends an empty list and returns 2
            // facts.
            !this.facts.isNullOrEmpty() -> appendFacts(facts = facts)
            !this.collections.isNullOrEmpty() -> appendCollections(collections)
            // When this holder is empty, incoming facts win over incoming collections. If neither
            // kind has data, the result is an empty holder.
            facts.isNotEmpty() -> appendFacts(facts)
            collections.isNotEmpty() -> appendCollections(collections)
            else -> UserGraphDataHolder()
        }
    }

    /**
     * Lists that are null stay null. Both kinds are filtered and kept, unlike in appendData.
     */
    fun remove(ids: Set<String>): UserGraphDataHolder {
        // Facts are matched on modelId and collections on id.
        val remainingFacts = this.facts?.filter { it.modelId !in ids }

        val remainingCollections = this.collections?.filter { it.id !in ids }
        return UserGraphDataHolder(facts = remainingFacts, collections = remainingCollections)
    }

    fun toPlaylistItems(
        isSelectorMode: Boolean,
        selectedIds: Set<String>
    ): List<PlaylistItem> {
        return when {
            // If both lists are present, only the facts become items.
            facts != null && facts.isNotEmpty() -> {
                factToPlaylistItems(
                    facts,
                    isSelectorMode,
                    selectedIds
                )
            }

            collections != null && collections.isNotEmpty() -> {
                collectionToPlaylistItems(
                    collections,
                    isSelectorMode,
                    selectedIds
                )
            }

            else -> emptyList()
        }
    }

    private fun collectionToPlaylistItems(
        collections: List<UserCollection>,
        isSelectorMode: Boolean,
        selectedIds: Set<String>
    ): List<PlaylistItem> {
        // Collection items get no factType, and their data is the collection itself.
        return collections.map { collection ->
            PlaylistDataItem(
                id = collection.id,
                data = collection,
                title = collection.name,
                thumbUrl = collection.coverImage,
                isSelected = collection.id in selectedIds,
                isSelectorMode = isSelectorMode
            )
        }
    }

    private fun factToPlaylistItems(
        facts: List<Fact>,
        isSelectorMode: Boolean,
        selectedIds: Set<String>
    ): List<PlaylistItem> {
        return facts.map { fact ->
            val (title, thumb) = getTitleAndThumb(fact.modelDetail)
            // The item's data is the fact's detail, not the fact.
            PlaylistDataItem(
                id = fact.modelId,
                data = fact.modelDetail,
                title = title,
                thumbUrl = thumb,
                isSelected = fact.modelId in selectedIds,
                isSelectorMode = isSelectorMode,
                factType = fact.factType
            )
        }
    }

    /**
     * A Reel or an Item supplies its title and posterUrl. Any other detail type yields an empty
     * title and a null thumbnail.
     */
    private fun getTitleAndThumb(detail: FactDetail): Pair<String, String?> {
        var title = ""
        var thumbUrl: String? = null

        when (detail) {
            is Reel -> {
                // A series title of " " is blank, so the localised title is used instead, or "" if
                // that is null.
                title = detail.seriesTitle?.takeIf { it.isNotNullOrBlank() }
                    ?: detail.localisedTitle.orEmpty()
                thumbUrl = detail.posterUrl
            }

            is Item -> {
                title = detail.localisedTitle.orEmpty()
                thumbUrl = detail.posterUrl
            }
        }

        return Pair(title, thumbUrl)
    }
}
