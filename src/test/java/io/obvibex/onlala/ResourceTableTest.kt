/*
 * Checks that the resources under src/main/res get exactly the ids written in the checked-in
 * R.java files. checkedIn scrapes those files once into (type, name, id) triples. One test
 * resolves every id back to its name and type, and the others read values through ids looked up by
 * id(). A resource that is renamed, retyped or given another id therefore fails here.
 */
package io.obvibex.onlala

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import com.obvibex.io.onappdata.configs.RemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The resource table (src/main/res) read by the ids of the checked-in R.java files, which are not compiled yet. */
@RunWith(RobolectricTestRunner::class)
class ResourceTableTest {
    private val app = RuntimeEnvironment.getApplication()
    private val res = app.resources

    /** (type, name, id) of every int field of the checked-in R classes. */
    private val checkedIn: Set<Triple<String, String, Int>> by lazy {
        // The type variable is reset for each file. The regex matches either a class header, which
        // sets the type for the int fields after it, or an int field; matches come in file order,
        // so each field takes the nearest class above it. Styleable ints are skipped, and
        // Integer.decode reads both hex and decimal values.
        File("src/main/java").walk().filter { it.name == "R.java" }.flatMap { file ->
            var type = ""
            Regex("""class (\w+)|int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;""").findAll(file.readText()).mapNotNull { m ->
                if (m.groupValues[1].isNotEmpty()) { type = m.groupValues[1]; null }
                else if (type == "styleable") null
                else Triple(type, m.groupValues[2], Integer.decode(m.groupValues[3]))
            }.toList()
        }.toSet()
    }

    /**
     * Throws NoSuchElementException when no triple has that type and name.
     */
    private fun id(type: String, name: String) = checkedIn.first { it.first == type && it.second == name }.third

    @Test
    fun everyCheckedInIdResolvesToItsNameAndType() {
        val missing = mutableListOf<String>()
        for ((type, name, id) in checkedIn) {
            try {
                // Resource entry names may hold dots where R field names hold underscores, so dots
                // are mapped before comparing.
                assertEquals(name, res.getResourceEntryName(id).replace('.', '_'))
                assertEquals(type, res.getResourceTypeName(id))
            } catch (e: Resources.NotFoundException) {
                missing += "$type/$name"
            }
        }
        // An absent resource would leave its checked-in id to a library resource.
        assertEquals(emptyList<String>(), missing)
    }

    @Test
    fun stringsColoursAndPluralsResolve() {
        assertEquals("onlala", app.getString(id("string", "app_name")))
        assertEquals("Unlock episode price: 3 coin", app.getString(id("string", "unlock_episode_price"), "3", "coin"))
        assertEquals("Video number: 2", res.getQuantityString(id("plurals", "video_number"), 2, 2))
        assertEquals(0xFFFFFFFF.toInt(), app.getColor(id("color", "white")))
        assertTrue(res.getDimension(id("dimen", "sp_14")) > 0)
    }

    @Test
    fun bundledRemoteConfigDecodes() {
        val json = res.openRawResource(id("raw", "ontv_remote_config")).bufferedReader().readText()
        val config = RemoteConfig.fromString(json)
        assertEquals("https://config.example/home", config.home)
        assertEquals("1", config.data?.termConditions?.latestVersion)
    }
}
