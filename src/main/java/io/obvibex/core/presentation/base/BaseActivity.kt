/*
 * Base activity that relaunches the app instead of starting when its prerequisite fails, by
 * default when OnAppData is not initialized. Only after that check does onCreate run safeOnCreate
 * and start collectFlows, restarted each time the lifecycle reaches collectState.
 * attachBaseContext caps font scale at 1.2 and applies the stored device language.
 */
package io.obvibex.core.presentation.base

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.obvibex.io.onappdata.OnAppData
import io.obvibex.core.extensions.asActivity
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.core.presentation.AdaptiveLocalise
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

open class BaseActivity : AppCompatActivity() {

    protected open fun safeOnCreate(savedInstanceState: Bundle?) {

    }

    /**
     * Subclasses can raise this so collection pauses below a later state.
     */
    protected open val collectState: Lifecycle.State = Lifecycle.State.CREATED

    protected fun isAppInitialized(): Boolean =
        try {
            OnAppData.context
            true
        } catch (ignored: Exception) {
            false
        }


    protected val shouldOpenMain: Boolean
        get() {
            val extras = intent?.extras
            // False when there is no intent, no extras or no such key.
            return extras?.getBoolean("open_main_when_close") ?: false
        }

    protected open suspend fun collectFlows(scope: CoroutineScope) {
        //--nothing
    }

    protected open fun prerequisiteStartUp(): Boolean {
        return isAppInitialized()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On failure, safeOnCreate and flow collection are skipped.
        if (!prerequisiteStartUp()) {
            reOpenApp()
            return
        }

        safeOnCreate(savedInstanceState)

        lifecycleScope.launchWhenCreated {
            repeatOnLifecycle(collectState) {
                collectFlows(this)
            }
        }
    }

    protected open fun reOpenApp() {
        // New task plus clear task replaces the existing back stack; with no launch intent nothing
        // happens.
        packageManager.getLaunchIntentForPackage(packageName)?.apply {
            flags = (Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(this)
            asActivity()?.finish()
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        val conf = newBase?.resources?.configuration
        val newConf = Configuration(conf)
        // A scale of 1.5 becomes 1.2 and marks the config as changed; 1.0 stays as is.
        val isUpdate = if (newConf.fontScale > LIMIT_FONT_SCALE) {
            newConf.fontScale = LIMIT_FONT_SCALE
            true
        } else {
            false
        }

        var newLocale: Locale? = null

        if (isAppInitialized() && OnAppData.getDeviceLanguage().isNotNullOrBlank()) {
            newLocale = Locale(OnAppData.getDeviceLanguage()!!)
            newConf.setLocale(newLocale)
            // newConf holds both changes, so one applyOverrideConfiguration call covers them;
            // ContextThemeWrapper rejects a second call.
            if (!isUpdate) {
                applyOverrideConfiguration(newConf) // applyChangeLocale
            }
        }

        if (isUpdate) {
            applyOverrideConfiguration(newConf)
        }
        super.attachBaseContext(newBase)
        // The application is told of the new locale when it implements AdaptiveLocalise, then the
        // JVM default locale follows.
        if (newLocale != null) {
            val application = this.applicationContext
            if (application is AdaptiveLocalise) {
                application.onLocalChanged(newLocale)
            }
            Locale.setDefault(newLocale)
        }
    }

    companion object {
        private const val LIMIT_FONT_SCALE = 1.2f
    }
}
