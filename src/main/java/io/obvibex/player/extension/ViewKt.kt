/*
 * View and Context helpers that change layout size only when it differs, unwrap a context to its
 * Activity, and map visibility to a boolean.
 */
package io.obvibex.player.extension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

internal fun View.applyHeight(desiredHeight: Int) {
    if (desiredHeight == layoutParams?.height) return

    layoutParams?.let {
        it.height = desiredHeight
        // Assigning layoutParams back makes the view request a new layout; a null layoutParams
        // leaves the view untouched.
        layoutParams = it
    }
}

internal fun Context.asActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.asActivity()
    else -> null
}

internal fun View.applySize(desiredWidth: Int, desiredHeight: Int) {
    if (layoutParams?.width != desiredWidth
        || layoutParams?.height != desiredHeight
    ) {
        layoutParams?.let {
            it.width = desiredWidth
            it.height = desiredHeight
            layoutParams = it
        }
    }
}

internal var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        // False means GONE, so the view gives up its space; an INVISIBLE view also reads as false.
        visibility = if (value) View.VISIBLE else View.GONE
    }
