/*
 * Tells the keyword list which entries count as the same item during diffing.
 */
package io.obvibex.onlala.presentation.search

import io.obvibex.onlala.base.rcv.SimpleDiffUtilCallback

internal class KeywordDiffCallback : SimpleDiffUtilCallback<KeywordItem>() {

    override fun areItemsTheSame(oldItem: KeywordItem, newItem: KeywordItem): Boolean {
        return if (oldItem is KeywordItem.Keyword && newItem is KeywordItem.Keyword) {
            // The history flag is part of identity, so a history entry and a suggestion with the
            // same text are separate rows. Other kinds use the base check.
            oldItem.keyword == newItem.keyword && oldItem.isHistory == newItem.isHistory
        } else {
            super.areItemsTheSame(oldItem, newItem)
        }
    }
}
