/*
 * Base holder that inflates the given layout into the parent's context without attaching it, so
 * RecyclerView can add it itself.
 */
package io.obvibex.onlala.base.rcv

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(parent: ViewGroup, @LayoutRes layoutRes: Int) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
    )
