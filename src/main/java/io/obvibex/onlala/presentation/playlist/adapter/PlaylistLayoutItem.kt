/*
 * Describes one serializable playlist section: a title string resource, a layout kind, its child
 * items and display flags, usable wherever a ListLayoutItem is expected.
 */
package io.obvibex.onlala.presentation.playlist.adapter

import androidx.annotation.StringRes
import com.obvibex.io.onappdata.model.constant.FactModelType
import com.obvibex.io.onappdata.model.constant.FactModelTypeSerializer
import com.obvibex.io.onappdata.model.constant.FactType
import com.obvibex.io.onappdata.model.constant.FactTypeSerializer
import kotlinx.serialization.Serializable

@Serializable
data class PlaylistLayoutItem(
    val id: String,
    @StringRes val titleRes: Int,
    val layoutType: PlaylistLayoutType,
    val items: List<PlaylistItem>,
    val isFirstLayout: Boolean = false,
    val hasMore: Boolean = false,
    val hasExpandable: Boolean = true,
    val factDataType: Pair<
        @Serializable(with = FactTypeSerializer::class) FactType,
        @Serializable(with = FactModelTypeSerializer::class) FactModelType?
    >? = null,
    val syncAtSeconds: Long = 0
) : ListLayoutItem
