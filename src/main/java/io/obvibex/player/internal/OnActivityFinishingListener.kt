/*
 * Single-method callback that receives the activity that is finishing.
 */
package io.obvibex.player.internal

import android.app.Activity

internal fun interface OnActivityFinishingListener {
    fun onActivityFinishing(callingActivity: Activity)
}
