package io.obvibex.onlala

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.obvibex.io.onappdata.setUpOnAppData
import io.obvibex.onlala.presentation.language.LanguageSettingActivity
import io.obvibex.onlala.presentation.language.LanguageSettingViewModel
import io.obvibex.onlala.presentation.widgets.AppSwitch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StandInBackend

/**
 * The app's start: the host creates MainApplication from the manifest, its Hilt component (the
 * checked-in DaggerMainApplication_HiltComponents_SingletonC) injects it, and an entry point
 * started on it gets its @Inject fields and its Hilt view model from that component.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val backend = StandInBackend().apply { start() }

    @After
    fun stop() = backend.stop()

    @Test
    fun applicationComponentInjectsTheAppAndAScreenWithItsViewModel() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        assertSame(app, MainApplication.appContext)
        assertTrue(app.generatedComponent() is MainApplication_HiltComponents.SingletonC)
        app.coreModule // lateinit: throws unless the component injected the application

        // What the splash does before any other screen: the data SDK set up (else BaseActivity relaunches).
        runBlocking { setUpOnAppData(app, backend) }

        val activity = Robolectric.buildActivity(LanguageSettingActivity::class.java).setup().get()
        activity.authRepository // inherited @Inject field of BaseActivity
        // `by viewModels()` created it in safeOnCreate through Hilt's factory (no no-arg constructor).
        val viewModel = ViewModelProvider(activity)[LanguageSettingViewModel::class.java]

        // A tap on the switch goes through that view model to the app's singleton preferences.
        val switch = activity.findViewById<AppSwitch>(R.id.oasAutoShowSub)
        assertTrue(switch.isChecked)
        switch.viewClickable.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(viewModel.autoSubSwitch.value)
        assertFalse(switch.isChecked)
        assertFalse(app.preferencesRepository.autoSubEnable)
    }
}
