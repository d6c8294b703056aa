/*
 * Watches the device's physical rotation through an orientation sensor listener and publishes a
 * snapped portrait or landscape value on a flow. toOrientation maps each raw angle within 15
 * degrees of 0 or 180 to portrait and within 15 degrees of 90 or 270 to landscape, and drops all
 * other angles. A mapped value is published only if every rule in rules accepts it, and an empty
 * list accepts all. Nothing is emitted until start is called, stop pauses delivery, and both can
 * be called repeatedly.
 */
package io.obvibex.player.utils

import android.content.Context
import android.hardware.SensorManager
import android.view.OrientationEventListener
import androidx.annotation.VisibleForTesting
import io.obvibex.player.model.ScreenOrientation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class OrientationChangeNotifier(
    val rules: List<OrientationChangeRule>,
) {
    /**
     * Starts at UNKNOWN. As a StateFlow it ignores a value equal to the current one, so repeated
     * readings of the same orientation reach collectors once.
     */
    internal val _orientationFlow = MutableStateFlow(ScreenOrientation.UNKNOWN)
    val orientationFlow: SharedFlow<ScreenOrientation> = _orientationFlow.asSharedFlow()
    private var orientationEventListener: OrientationEventListener? = null
    private val threshold = 15
    private val portraitRange = (0..threshold) + (360 - threshold..360)
    private val portraitReverseRange = (180 - threshold)..(180 + threshold)
    private val landscapeRange = (270 - threshold)..(270 + threshold)
    private val landscapeReverseRange = (90 - threshold)..(90 + threshold)

    fun start(context: Context) {
        if (orientationEventListener == null) {
            // The listener is created only on the first call, so the context from that call is the
            // one kept; later calls just re-enable it.
            orientationEventListener = object : OrientationEventListener(
                context,
                SensorManager.SENSOR_DELAY_UI,
            ) {
                override fun onOrientationChanged(orientation: Int) {
                    val convertedOrientation = toOrientation(orientation) ?: return
                    val result = rules.all { it.isPassed(convertedOrientation) }
                    if (!result) return
                    _orientationFlow.value = convertedOrientation
                }
            }
        }
        orientationEventListener?.enable()
    }

    fun stop() {
        orientationEventListener?.disable()
    }

    @VisibleForTesting
    internal fun toOrientation(orientation: Int): ScreenOrientation? = when {
        orientation in portraitRange || orientation in portraitReverseRange -> ScreenOrientation.PORTRAIT
        orientation in landscapeRange || orientation in landscapeReverseRange -> ScreenOrientation.LANDSCAPE
        else -> null
    }
}
