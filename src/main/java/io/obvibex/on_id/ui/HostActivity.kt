package io.obvibex.on_id.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.obvibex.on_id.util.HostActivityLifecycleCallbacks

/**
 * Transient activity that hosts a social provider's sign-in UI. A provider hands its
 * HostActivityLifecycleCallbacks to present(); they are kept in Presenter under an id that travels
 * in the intent, and this activity forwards its lifecycle and activity results to them. The
 * callbacks finish the activity when the provider is done; they are dropped when it is finished.
 */
class HostActivity : AppCompatActivity() {

    private var callbacksId: Int = NO_ID

    private val callbacks: HostActivityLifecycleCallbacks?
        get() = Presenter.getCallbacks(callbacksId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callbacksId = intent.getIntExtra(EXTRA_CALLBACKS_ID, NO_ID)
        val callbacks = callbacks
        if (callbacks == null) {
            // Nothing to host (e.g. restored after the process died): the sign-in is gone.
            finish()
            return
        }
        callbacks.onCreate(this, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        callbacks?.onStart(this)
    }

    override fun onResume() {
        super.onResume()
        callbacks?.onResume(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        callbacks?.onNewIntent(this, intent)
    }

    @Deprecated("The providers' sign-in UIs answer through startActivityForResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbacks?.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onDestroy() {
        if (isFinishing && callbacksId != NO_ID) {
            Presenter.flushLifecycleCallbacks(callbacksId)
        }
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_CALLBACKS_ID = "io.obvibex.on_id.ui.HostActivity.CALLBACKS_ID"
        private const val NO_ID = 0

        /**
         * Starts a HostActivity driven by [lifecycleCallbacks]; from a non-activity context it
         * starts in a new task.
         */
        internal fun present(context: Context, lifecycleCallbacks: HostActivityLifecycleCallbacks) {
            val id = Presenter.addLifecycleCallbacks(lifecycleCallbacks)
            val intent = Intent(context, HostActivity::class.java)
                .putExtra(EXTRA_CALLBACKS_ID, id)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
