/*
 * Bound service that does no work: each bind returns a new, empty binder with no methods.
 */
package io.obvibex.onlala.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

class DummyService : Service() {
    inner class DummyServiceBinder : Binder()

    override fun onBind(intent: Intent?): IBinder? {
        return DummyServiceBinder()
    }
}
