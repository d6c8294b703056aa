package io.obvibex.bindings

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Inflates every checked-in ViewBinding of a part (src/main/java/io/obvibex/<part>/databinding) from
 * its layout, in a context themed with the app theme; a binding whose view is missing, or of
 * another type, throws. Returns the failures as "Binding: cause". [host] is the context the
 * layouts inflate in (an activity, for layouts whose FragmentContainerView names its fragment).
 */
fun inflateBindings(part: String, host: Context = RuntimeEnvironment.getApplication()): List<String> {
    val app = RuntimeEnvironment.getApplication()
    val theme = app.resources.getIdentifier("Theme.ONLALAAndroid", "style", app.packageName)
    val themed = ContextThemeWrapper(host, theme)
    val inflater = LayoutInflater.from(themed)
    val names = File("src/main/java/io/obvibex/$part/databinding").list()!!.filter { it.endsWith("Binding.java") }.sorted()
    check(names.isNotEmpty())
    return names.mapNotNull { file ->
        val binding = Class.forName("io.obvibex.${part.replace('/', '.')}.databinding.${file.removeSuffix(".java")}")
        try {
            // <merge> layouts bind inflate(inflater, parent); the others inflate(inflater, parent, attach).
            binding.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                ?.invoke(null, inflater, FrameLayout(themed), false)
                ?: binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                    .invoke(null, inflater, FrameLayout(themed))
            null
        } catch (e: InvocationTargetException) {
            "${binding.simpleName}: ${generateSequence(e.targetException) { it.cause }.joinToString(" <- ") { it.toString() }}"
        }
    }
}
