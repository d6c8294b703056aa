/*
 * Lets a spotlight row ask its owner to move to the next item or handle an item click.
 */
package io.obvibex.onlala.presentation.widgets.layout.tall_spotlight.spotlight_adapter

import io.obvibex.onlala.presentation.widgets.layout.tall_spotlight.SpotlightItem

interface OnSpotlightCallback {

    fun moveToNextItem()

    fun onItemClick(item: SpotlightItem)
}
