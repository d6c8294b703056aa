/*
 * Lets a view holder reach its item view's context and resources directly.
 */
package io.obvibex.onlala.extensions

import androidx.recyclerview.widget.RecyclerView

val RecyclerView.ViewHolder.resources get() = itemView.context.resources
val RecyclerView.ViewHolder.context get() = itemView.context
