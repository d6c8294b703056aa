/*
 * Playback progress callback; every argument is optional and defaults to null.
 */
package io.obvibex.onlala.presentation.home

import com.obvibex.io.onappdata.model.Item

interface OnMediaTrigger {
    fun onProgressUpdate(item: Item? = null, position: Long? = null, duration: Long? = null)
}
