/*
 * Hooks a host AppCompatActivity forwards to registered callbacks. Only onCreate must be
 * implemented, because the other hooks default to empty bodies, so implementers override only what
 * they need.
 */
package io.obvibex.on_id.util

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

internal interface HostActivityLifecycleCallbacks {

    fun onCreate(activity: AppCompatActivity, savedInstanceState: Bundle?)

    fun onStart(activity: AppCompatActivity) {}

    fun onResume(activity: AppCompatActivity) {}

    fun onNewIntent(activity: AppCompatActivity, intent: Intent) {}

    fun onActivityResult(activity: AppCompatActivity, requestCode: Int, resultCode: Int, data: Intent?) {}

}
