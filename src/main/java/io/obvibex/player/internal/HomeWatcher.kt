/*
 * Detects a home press by listening for the system close-dialogs broadcast. It calls onHomePressed
 * when the reason extra names the home key, or names recent apps while the device uses gesture
 * navigation. startWatch registers the lazily created receiver and stopWatch unregisters that same
 * instance, so each stop must follow a start.
 */
package io.obvibex.player.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

class HomeWatcher(private val context: Context, private val onHomePressed: () -> Unit) {
    private val intentFilter by lazy {
        IntentFilter(ACTION_CLOSE_SYSTEM_DIALOGS)
    }

    // Falls back to gesture navigation when the system does not expose the interaction mode
    val navigationBarType = context.resources.let { res ->
        res.getIdentifier("config_navBarInteractionMode", "integer", "android")
            .takeIf { it != 0 }
            ?.let { res.getInteger(it) }
            ?: NAVIGATION_BAR_INTERACTION_MODE_GESTURE
    }

    private val mReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A null intent or null action returns early, and onHomePressed is not called.
                when (intent?.action ?: return) {
                    ACTION_CLOSE_SYSTEM_DIALOGS -> {
                        // Every other reason maps to null, so the second let skips the callback.
                        // For example, recentapps under button navigation, where navigationBarType
                        // is not 2, is ignored.
                        intent?.getStringExtra(SYSTEM_DIALOG_REASON_KEY)?.let { reason ->
                            // With gesture navigation the home gesture is reported as "recentapps"
                            if (reason == SYSTEM_DIALOG_REASON_HOME_KEY
                                || (reason == SYSTEM_DIALOG_REASON_RECENT_APPS
                                        && navigationBarType == NAVIGATION_BAR_INTERACTION_MODE_GESTURE)
                            ) {
                                reason
                            } else null
                        }?.let {
                            Log.d("MediaPlayer", "Trigger home click with reason -> $it")
                            onHomePressed()
                        }
                    }
                }
            }
        }
    }

    fun startWatch() {
        context.registerReceiver(mReceiver, intentFilter)
    }

    fun stopWatch() {
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, so this call is only valid after startWatch.
        context.unregisterReceiver(mReceiver)
    }

    companion object {
        private const val ACTION_CLOSE_SYSTEM_DIALOGS = "android.intent.action.CLOSE_SYSTEM_DIALOGS"
        private const val SYSTEM_DIALOG_REASON_KEY = "reason"
        private const val SYSTEM_DIALOG_REASON_HOME_KEY = "homekey"
        private const val SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps"
        const val NAVIGATION_BAR_INTERACTION_MODE_GESTURE = 2
    }
}
