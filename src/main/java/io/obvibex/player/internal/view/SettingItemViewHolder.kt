/*
 * Wraps a code-built TextView for one setting row, full width and wrap-height; the margin
 * dimension sets the vertical padding and the gap before the start drawable that SettingAdapter
 * sets.
 */
package io.obvibex.player.internal.view

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.obvibex.player.core.R

internal class SettingItemViewHolder(context: Context) : RecyclerView.ViewHolder(
    TextView(context).apply {
        val lp = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        layoutParams = lp

        val padding = context.resources.getDimensionPixelSize(R.dimen.margin)
        setPadding(0, padding, 0, padding)
        compoundDrawablePadding = padding
    }
)
