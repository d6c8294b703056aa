package io.obvibex.onlala.presentation.profile_hashtag_content.types_organize

import io.obvibex.onlala.base.rcv.SimpleDiffUtilCallback

/**
 * Rows of the studio profile / hashtag list match by type and id (the header, filter and error
 * rows use fixed ids, so there is at most one of each); contents compare by equality. The old item
 * is the change payload, which TypesOrganizeAdapter hands to the holders as oldData.
 */
class TypesOrganizeItemDiffCallback : SimpleDiffUtilCallback<TypesOrganizeItem>() {

    override fun areItemsTheSame(oldItem: TypesOrganizeItem, newItem: TypesOrganizeItem): Boolean {
        return oldItem::class == newItem::class && oldItem.id == newItem.id
    }
}
