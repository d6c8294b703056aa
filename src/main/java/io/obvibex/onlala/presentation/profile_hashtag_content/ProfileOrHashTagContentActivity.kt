/*
 * Hosts either a profile/hashtag content screen or a short-media reel screen, chosen from a
 * JSON-encoded Extra carried by the launching intent. Every getter decodes that Extra from the
 * intent again on each call rather than caching it. On create, the activity shows the first
 * fragment, installs a back handler that pops reel fragments before finishing, and ties the close
 * button's visibility to the current fragment. handleShortNavigation either goes back when the
 * target matches what is already shown, or launches a new instance of this activity with a fresh
 * Extra.
 */
package io.obvibex.onlala.presentation.profile_hashtag_content

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.obvibex.io.onappdata.model.Provider
import com.obvibex.io.onappdata.model.ShortMedia
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.base.navigation.FragmentDirection
import io.obvibex.core.base.navigation.FragmentNavStrategy
import io.obvibex.core.base.navigation.FragmentNavigation
import io.obvibex.core.extensions.extraDataStr
import io.obvibex.core.extensions.json
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ActivityProfileHashtagContentBinding
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.presentation.profile_hashtag_content.types_organize.TypesOrganizeFragment
import io.obvibex.onlala.presentation.reelmedia.ReelMediaFragment
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

@AndroidEntryPoint
class ProfileOrHashTagContentActivity: Hilt_ProfileOrHashTagContentActivity() {

    private val binding: ActivityProfileHashtagContentBinding by lazy {
        ActivityProfileHashtagContentBinding.inflate(layoutInflater)
    }

    val fragmentResultKey: String = "SHORT_MEDIA_RESULT_KEY"
    val pagingAndShortResultKey: Pair<String, String> = "PAGING_RESULT_KEY" to "SHORT_RESULT_KEY"

    private val navigation: FragmentNavigation by lazy {
        FragmentNavigation(supportFragmentManager, R.id.fragmentContainer, FragmentNavStrategy.ADD)
    }

    // Decodes the Extra passed with the intent; null when absent or malformed
    private fun readExtra(): Extra? {
        // A missing intent or missing extra string returns null before any decoding is attempted.
        val extraStr = intent?.extraDataStr() ?: return null
        return try {
            json.decodeFromString<Extra>(extraStr)
        } catch (e: java.lang.Exception) {
            // Malformed JSON is printed and swallowed, so every getter below falls back to null or
            // false instead of crashing.
            e.printStackTrace()
            null
        }
    }

    fun getProfile(): Provider? {
        return readExtra()?.profile
    }

    fun getHashtagName(): String? {
        return readExtra()?.hashtagName
    }

    fun getProfileIds(): List<String>? {
        return readExtra()?.profileIds
    }

    fun getShort(): ShortMedia? {
        return readExtra()?.short
    }

    private fun isFollowProfile(): Boolean {
        // With no readable Extra this defaults to false, matching the data class default.
        return readExtra()?.isFollowProfile ?: false
    }

    private fun getFromRootSession(): Boolean {
        return readExtra()?.fromRootSession ?: false
    }

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        val profileIds = getProfileIds()
        // Null and empty lists both route to TypesOrganizeFragment; only a non-empty id list opens
        // the reel directly.
        if (profileIds.isNullOrEmpty()) {
            navigation.navigateTo(
                FragmentDirection(
                    TypesOrganizeFragment::class.java,
                    extras = TypesOrganizeFragment.Extra(getProfile(), getHashtagName(), isFollowProfile())
                )
            )
        } else {
            navigation.navigateTo(
                FragmentDirection(
                    ReelMediaFragment::class.java,
                    extras = ReelMediaFragment.Extra(profileIds = getProfileIds())
                )
            )
        }

        onBackPressedDispatcher.addCallback(
            this,
            object: OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Only a reel fragment is popped. If pop returns false, control falls through
                    // to finish, and any other fragment finishes the activity at once.
                    if (navigation.currentFragment is ReelMediaFragment) {
                        if (navigation.pop()) {
                            return
                        }
                    }
                    finish()
                }
            }
        )

        with(binding) {
            btnClose.setThrottleClickListener {
                // The close button goes through the dispatcher so it follows the same rules as the
                // system back gesture.
                onBackPressedDispatcher.onBackPressed()
            }
        }

        hideOrShowCloseButton()
    }

    private fun showCloseButton(fragment: Fragment?) {
        val visible = fragment is ReelMediaFragment
        with(binding) {
            // Alpha fades toward 1 or 0, and visibility changes only in the end action, so the
            // fade can play before GONE hides the button.
            btnClose.animate()
                .alpha(if (visible) 1f else 0f)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction {
                    btnClose.visibility = if (visible) View.VISIBLE else View.GONE
                }
                .start()
        }
    }

    private fun hideOrShowCloseButton() {
        // The callback is registered first and the current fragment is then applied, so the button
        // matches both the initial fragment and later changes.
        navigation.onCurrentFragmentChanged = ::showCloseButton
        showCloseButton(navigation.currentFragment)
    }

    fun handleShortNavigation(profile: Provider?, hashtagName: String?) {
        // For example, tapping the same profile this screen already shows (an equal Provider) goes
        // back instead of stacking a duplicate screen.
        if (
            (profile != null && profile == getProfile()) ||
            (hashtagName != null && hashtagName == getHashtagName())
        ) {
            onBackPressedDispatcher.onBackPressed()
        } else {
            val fromRootSession = getFromRootSession()
            // New instances are always marked fromRootSession. The first screen (false) stays when
            // it opens another, but each later screen finishes itself after launching the next, so
            // at most one chained screen sits above the first.
            val extra = Extra(profile = profile, hashtagName = hashtagName, fromRootSession = true)
            val intent = Intent(this, ProfileOrHashTagContentActivity::class.java).apply {
                // The Extra is encoded with the same json instance that readExtra decodes with.
                putExtra("EXTRA_ACTIVITY_DATA", json.encodeToString(extra))
            }
            startActivity(intent)
            if (fromRootSession) {
                finish()
            }
        }
    }

    /**
     * Pushes another reel fragment, which the back handler pops before finishing.
     */
    fun openShortMedia(extra: ReelMediaFragment.Extra) {
        navigation.navigateTo(
            FragmentDirection(
                ReelMediaFragment::class.java,
                extras = extra
            )
        )
    }

    /**
     * The defaults let callers such as handleShortNavigation pass only a profile or a hashtag
     * name.
     */
    @Serializable
    data class Extra(
        val profile: Provider?,
        val hashtagName: String?,
        val profileIds: List<String>? = null,
        val short: ShortMedia? = null,
        val isFollowProfile: Boolean = false,
        val fromRootSession: Boolean = false
    )
}
