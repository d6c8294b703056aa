/*
 * Companion setup takes an application and a secret string and performs no work.
 */
package io.obvibex.onlala.appcenter

import android.app.Application

class AppCenter {
    companion object {
        // Intentionally a no-op.
        fun setup(application: Application, appSecret: String) {

        }
    }
}
