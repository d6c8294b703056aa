/*
 * Hosts the signed-in user's profile screens as a stack of fragments in one container.
 * safeOnCreate checks sign-in state, pushes the info fragment on first creation, decodes the
 * optional profile extra and hands it to the view model. openEditFragment and openVerifyEmail push
 * further fragments with JSON-encoded arguments. Each entry is named by its qualified class name,
 * which completeVerify uses to pop back to the info screen. A back callback finishes the activity
 * rather than leaving an empty container.
 */
package io.obvibex.on_user_profile.presentation.profile_detail

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.obvibex.io.onappdata.model.constant.SignInState
import com.obvibex.io.onappdata.model.profile.UserProfile
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.base.navigation.SerializeExtra
import io.obvibex.core.extensions.extraDataStr
import io.obvibex.core.extensions.inTransaction
import io.obvibex.core.extensions.json
import io.obvibex.on_user_profile.R
import io.obvibex.on_user_profile.databinding.ActivityUserProfileDetailsBinding
import io.obvibex.on_user_profile.presentation.email_verify.EmailVerificationFragment
import io.obvibex.on_user_profile.presentation.info_fragment.ProfileInfoFragment
import io.obvibex.on_user_profile.presentation.update_fragment.UpdateProfileFragment
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

@AndroidEntryPoint
class ProfileDetailActivity : Hilt_ProfileDetailActivity() {
    @Serializable
    data class Extra(
        val profile: UserProfile
    ) : SerializeExtra()

    //region properties
    private val viewModel: ProfileDetailViewModel by viewModels()
    private val binding: ActivityUserProfileDetailsBinding by lazy {
        ActivityUserProfileDetailsBinding.inflate(
            layoutInflater
        )
    }
    //endregion

   fun openEditFragment(extra: UpdateProfileFragment.Extra) {
       val fragment = UpdateProfileFragment::class.java.newInstance().apply {
           arguments = bundleOf(
               "FRAGMENT_EXTRA_DATA" to Json.encodeToString(extra)
           )
       }
       navigateTo(fragment)
   }

   fun backToDetail() {
       onBackPressedDispatcher.onBackPressed()
   }

    internal fun openVerifyEmail(extra: EmailVerificationFragment.Extra) {
        // With more than one entry, something sits above the info screen (info plus edit gives 2),
        // so the stack is first cut back to info and verification lands directly above it.
        if (supportFragmentManager.backStackEntryCount > 1) {
            completeVerify()
        }

        val fragment = EmailVerificationFragment::class.java.newInstance().apply {
            arguments = bundleOf(
                "FRAGMENT_EXTRA_DATA" to Json.encodeToString(extra)
            )
        }
        navigateTo(fragment)
    }

    fun completeVerify() {
        // Flag 0 keeps the named entry itself, so the info screen stays and only the entries above
        // it are removed.
        supportFragmentManager.popBackStack(
            ProfileInfoFragment::class.qualifiedName,
            0
        )
    }

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        // Only a signed-in user may see this screen; otherwise it closes before any fragment is
        // added.
        if (viewModel.signInState != SignInState.USER) {
            Timber.e("Illegal state: Open Profile detail while user hasn't login yet")
            finish()
            return
        }

        // On recreation the fragment manager restores the stack itself, so adding again would
        // duplicate the info entry.
        if (savedInstanceState == null) {
            navigateTo(ProfileInfoFragment())
        }

        // A missing or malformed extra yields null, and that null is still passed to initProfile.
        val extra = extraDataStr()?.let {
            try {
                json.decodeFromString<Extra>(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        viewModel.initProfile(extra?.profile)
        handleOnBackPressed()
    }

    private fun handleOnBackPressed() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(
                true
            ) {
                override fun handleOnBackPressed() {
                    // A count of 1 means only the info screen is left; popping it would show an
                    // empty container, so the activity finishes instead.
                    if (supportFragmentManager.backStackEntryCount == 1) {
                        finish()
                    } else {
                        supportFragmentManager.popBackStack()
                    }
                }
            })
    }

    private fun navigateTo(fragment: Fragment) {
        supportFragmentManager.inTransaction {
            // The tag and the back-stack name are both the qualified class name, which is the key
            // completeVerify looks up.
            replace(R.id.fragmentContainer, fragment, fragment::class.qualifiedName)
            addToBackStack(fragment::class.qualifiedName)
        }
    }
}
