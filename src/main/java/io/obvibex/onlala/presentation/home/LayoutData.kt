/*
 * Declares a Layout together with a Long lastSynced value.
 */
package io.obvibex.onlala.presentation.home

import com.obvibex.io.onappdata.model.Layout

interface LayoutData {

    val layout: Layout

    val lastSynced: Long
}
