/*
 * Runs bob's profile detail screen against the test backend. It covers the display name, a new
 * email confirmed by a one-time code after a wrong attempt and a resend, the back stack after a
 * rotation, and gender, birthday and avatar changes through pickers, a crop dialog, and gallery
 * and camera results. Each edit is opened by tapping its row's label text, and results are checked
 * on bob's record in the backend store. Dialogs are found by fragment tag through nested child
 * managers, and clicks wait 310 ms first so consecutive clicks stay more than 300 ms apart.
 */
package io.obvibex.onlala.profile

import android.view.View
import android.widget.EditText
import android.widget.TextView
import io.obvibex.core.widget.PinView
import io.obvibex.on_user_profile.presentation.profile_detail.ProfileDetailActivity
import io.obvibex.on_user_profile.R
import io.obvibex.onlala.start.AppStart
import io.obvibex.onlala.start.AppStart.idleUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** ProfileDetailActivity, opened from the Profile tab's user row. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class ProfileDetailTest {
    private val backend = AppStart.backend()
    /**
     * Found by id token on every read, so each check sees the latest profile the server stored.
     */
    private val bob get() = backend.store.users.values.first { it.idToken == "bob-id-token" }

    @Before
    fun signedOut() = runBlocking { AppStart.signOut() }

    @After
    fun stop() = backend.stop()

    /**
     * Signs bob in, opens the Profile tab and taps his name row. It checks that the started intent
     * targets ProfileDetailActivity, then starts it.
     */
    private fun openDetail(): androidx.fragment.app.FragmentActivity {
        ProfileScreens.signInAs(backend, "bob-id-token")
        val main = ProfileScreens.openTab(backend, "Profile").window.decorView
        ProfileScreens.shows(main, "Bob Le")
        AppStart.tap({ main }, "Bob Le")
        val intent = AppStart.nextStarted()!!
        assertEquals(ProfileDetailActivity::class.java.name, intent.component!!.className)
        return ProfileScreens.startOverMain(intent) as androidx.fragment.app.FragmentActivity
    }

    /**
     * The name and email rows share this editor: wait for edtInput, type the value, then press
     * save.
     */
    private fun save(root: View, value: String) {
        idleUntil(what = "editor") { root.findViewById<View>(R.id.edtInput)?.isShown == true }
        root.findViewById<EditText>(R.id.edtInput).setText(value)
        Thread.sleep(310); root.findViewById<View>(R.id.btnSave).performClick()
    }

    @Test
    fun editsNameAndVerifiesANewEmailWithTheSentCode() {
        val root = openDetail().window.decorView
        AppStart.tap({ root }, "Display name")
        save(root, "Bobby Le")
        // profile is read as text, so the check passes once the stored name contains Bobby.
        idleUntil(what = "name saved") { bob.profile.toString().contains("Bobby") }

        // The stand-in's clock runs 4 min 55 s behind, so the code's 5-minute countdown ends in 5 s.
        (java.net.URL("${backend.baseUrl}/_dev/clock?advanceMs=-295000").openConnection() as java.net.HttpURLConnection)
            .apply { requestMethod = "POST" }.responseCode
        AppStart.tap({ root }, "Email")
        save(root, "bob@example.com")
        // The code is kept under a key starting with bob's user id, and the wait ends once one
        // exists.
        idleUntil(what = "code sent") { backend.store.otps.keys.any { it.startsWith("user-bob") } }
        idleUntil(what = "code entry") { root.findViewById<PinView>(R.id.pinView)?.isShown == true }
        val pin = root.findViewById<PinView>(R.id.pinView)

        // A wrong code is refused by the server and its answer shown; the email stays unverified.
        pin.setValue("000000")
        Thread.sleep(310); root.findViewById<View>(R.id.btnVerify).performClick()
        val error = root.findViewById<TextView>(R.id.tvError)
        idleUntil(what = "wrong code refused") { error.isShown && error.text.isNotBlank() }
        assertEquals(null, bob.profile["email"])

        // After the countdown the resend link asks the server for a new code.
        val first = backend.store.otps.getValue("user-bob:EMAIL")
        // first is the code sent earlier. The wait after the resend compares by identity, so only
        // a newly stored entry ends it.
        val resend = root.findViewById<TextView>(R.id.tvResend)
        // The resend text becomes a Spanned carrying a ClickableSpan only once the countdown ends.
        // The span is then clicked through its own onClick, as a touch on the link would.
        idleUntil(what = "resend link") { resend.text is android.text.Spanned &&
            (resend.text as android.text.Spanned).getSpans(0, resend.length(), android.text.style.ClickableSpan::class.java).isNotEmpty() }
        (resend.text as android.text.Spanned).getSpans(0, resend.length(), android.text.style.ClickableSpan::class.java)[0].onClick(resend)
        idleUntil(what = "code sent again") { backend.store.otps["user-bob:EMAIL"].let { it != null && it !== first } }

        // Reads the current code from the backend's /_dev/otp endpoint and takes the first
        // six-digit run in its reply.
        pin.setValue(Regex("\\d{6}").find(java.net.URL("${backend.baseUrl}/_dev/otp?target=user-bob:EMAIL").readText())!!.value)
        Thread.sleep(310); root.findViewById<View>(R.id.btnVerify).performClick()
        // The stored email is a JSON string, so its text form includes the quotes.
        idleUntil(what = "email verified") { bob.profile["email"]?.toString() == "\"bob@example.com\"" }
    }

    /** After a rotation the info screen is there once, so one back closes the profile. */
    @Test
    fun backAfterRotationClosesTheProfile() {
        ProfileScreens.signInAs(backend, "bob-id-token")
        val main = ProfileScreens.openTab(backend, "Profile").window.decorView
        ProfileScreens.shows(main, "Bob Le")
        AppStart.tap({ main }, "Bob Le")
        // recreate() destroys and rebuilds the activity as a rotation does. The test then needs a
        // single back press to finish it.
        val a = AppStart.start(AppStart.nextStarted()!!).recreate().get() as androidx.fragment.app.FragmentActivity
        idleUntil(what = "info screen") { a.supportFragmentManager.backStackEntryCount > 0 }
        a.onBackPressedDispatcher.onBackPressed()
        assertTrue(a.isFinishing)
    }

    /** The view of the dialog fragment shown under [tag] anywhere in [a]'s fragments. */
    private fun dialog(a: androidx.fragment.app.FragmentActivity, tag: String): View? {
        // Checks this manager by tag, then each fragment's child manager depth first, so dialogs
        // shown from nested fragments are found.
        fun find(fm: androidx.fragment.app.FragmentManager): androidx.fragment.app.Fragment? =
            fm.findFragmentByTag(tag) ?: fm.fragments.firstNotNullOfOrNull { find(it.childFragmentManager) }
        return find(a.supportFragmentManager)?.view
    }

    private fun clickIn(a: androidx.fragment.app.FragmentActivity, tag: String, id: Int) {
        // Waits until the tagged dialog shows the button, then clicks it after the 310 ms gap.
        idleUntil(what = tag) { dialog(a, tag)?.findViewById<View>(id) != null }
        Thread.sleep(310); dialog(a, tag)!!.findViewById<View>(id).performClick()
    }

    /** Native graphics: the crop view decodes the camera's content URI from its file descriptor, which legacy graphics can't. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun setsGenderAndBirthdayPicksCropsPreviewsDeletesAndTakesTheAvatar() {
        val a = openDetail()
        val root = a.window.decorView
        AppStart.tap({ root }, "Gender")
        idleUntil(what = "gender picker") { dialog(a, "GenderPickerFragment") != null }
        // Sets the picker's value directly instead of scrolling it; the wait below checks what the
        // server stored.
        dialog(a, "GenderPickerFragment")!!.findViewById<android.widget.NumberPicker>(R.id.pickerGender).value = 0 // MALE
        clickIn(a, "GenderPickerFragment", R.id.btnDone)
        idleUntil(what = "gender saved") { bob.profile["gender"]?.toString() == "\"MALE\"" }

        AppStart.tap({ root }, "Day of birth")
        // The date picker sits in a child manager of one of the activity's fragments, so the
        // search goes one level down. picker is a var so the wait lambda can hand it out.
        var picker: com.google.android.material.datepicker.MaterialDatePicker<*>? = null
        idleUntil(what = "date picker") {
            picker = a.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<com.google.android.material.datepicker.MaterialDatePicker<*>>().firstOrNull()
            picker?.view != null
        }
        // The day is selected through MaterialDatePicker's private dateSelector field by
        // reflection, then confirmed with the Material confirm button.
        val day = 946_684_800_000L // 2000-01-01 UTC
        (com.google.android.material.datepicker.MaterialDatePicker::class.java.getDeclaredField("dateSelector")
            .apply { isAccessible = true }.get(picker) as com.google.android.material.datepicker.DateSelector<*>).select(day)
        Thread.sleep(310); picker!!.requireView().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        idleUntil(what = "birthday saved") { bob.profile["birthYear"]?.toString()?.trim('"') == "2000" }
        assertEquals("0", bob.profile["birthMonth"]?.toString()?.trim('"')) // January, as Calendar.MONTH

        // Gallery pick: the test hands back an image (a PNG of the app's) for the picker's request.
        val image = android.net.Uri.parse("android.resource://${a.packageName}/drawable/ic_profile_placeholder")
        Thread.sleep(310); root.findViewById<View>(R.id.ivEditAvatar).performClick()
        clickIn(a, "ImagePickerOptionFragment", R.id.btnGallery)
        // The gallery option starts an activity for result. The test answers that same request
        // with RESULT_OK and the image URI as data.
        val request = org.robolectric.Shadows.shadowOf(a).nextStartedActivityForResult
        org.robolectric.Shadows.shadowOf(a).receiveResult(request.intent, android.app.Activity.RESULT_OK,
            android.content.Intent().setData(image))
        // The crop button uploads the image, and the wait ends when the backend holds an avatar
        // for bob.
        clickIn(a, "CropPhotoDialog", R.id.btnCrop)
        idleUntil(what = "avatar uploaded") { bob.avatar != null }

        Thread.sleep(310); root.findViewById<View>(R.id.ivEditAvatar).performClick()
        clickIn(a, "ImagePickerOptionFragment", R.id.btnViewPhoto)
        idleUntil(what = "preview") { dialog(a, "PreviewPhotoDialog") != null }

        Thread.sleep(310); root.findViewById<View>(R.id.ivEditAvatar).performClick()
        clickIn(a, "ImagePickerOptionFragment", R.id.btnDelete)
        idleUntil(what = "avatar deleted") { bob.avatar == null }

        // Camera: the "camera app" writes its photo to the app's FileProvider URI it was handed.
        Thread.sleep(310); root.findViewById<View>(R.id.ivEditAvatar).performClick()
        clickIn(a, "ImagePickerOptionFragment", R.id.btnCapture)
        // The capture request must be ACTION_IMAGE_CAPTURE with an EXTRA_OUTPUT URI. The test
        // copies the image into that URI, then answers with an empty RESULT_OK intent, so the app
        // has to read the photo from the URI it handed out.
        val capture = org.robolectric.Shadows.shadowOf(a).nextStartedActivityForResult
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        val output = capture.intent.getParcelableExtra<android.net.Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        a.contentResolver.openOutputStream(output)!!.use { out -> a.contentResolver.openInputStream(image)!!.use { it.copyTo(out) } }
        org.robolectric.Shadows.shadowOf(a).receiveResult(capture.intent, android.app.Activity.RESULT_OK, android.content.Intent())
        clickIn(a, "CropPhotoDialog", R.id.btnCrop)
        idleUntil(what = "photo uploaded") { bob.avatar != null }
    }
}
