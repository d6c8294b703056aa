/*
 * A service connection whose two callbacks only write debug log lines tagged DummyService; it
 * keeps no binder and no state.
 */
package io.obvibex.onlala.presentation.main

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

import timber.log.Timber

class BindDummyServiceToFixPipIssueConnection : ServiceConnection {

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        Timber.tag("DummyService").d("onServiceConnected")
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        Timber.tag("DummyService").d("onServiceDisconnected")
    }
}
