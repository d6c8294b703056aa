/*
 * Edits one profile field, either the email or the display name, inside the profile detail
 * activity. The arguments in Extra set the toolbar title, the starting text and which field is
 * edited, and a text watcher keeps Save enabled only for changed, non-blank, valid text. Saving a
 * name goes straight to the shared activity view model. Saving an email first requests an OTP
 * through this fragment's own view model and, on success, opens email verification. When the
 * shared view model publishes an updated profile, the new value goes back through the parent
 * fragment manager, and name edits also return to the detail screen.
 */
package io.obvibex.on_user_profile.presentation.update_fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.base.navigation.SerializeExtra
import io.obvibex.core.domain.models.StateData
import io.obvibex.core.extensions.collectChanged
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.hideSoftKeyboard
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.core.extensions.setThrottleClickListener
import io.obvibex.core.extensions.setupToolbar
import io.obvibex.core.extensions.showSoftKeyboard
import io.obvibex.on_user_profile.R
import io.obvibex.on_user_profile.databinding.FragmentProfileUpdateBinding
import io.obvibex.on_user_profile.presentation.email_verify.EmailVerificationFragment
import io.obvibex.on_user_profile.presentation.profile_detail.ProfileDetailActivity
import io.obvibex.on_user_profile.presentation.profile_detail.ProfileDetailViewModel
import io.obvibex.on_user_profile.presentation.profile_detail.ProfileProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable

@AndroidEntryPoint
class UpdateProfileFragment : Hilt_UpdateProfileFragment<FragmentProfileUpdateBinding>() {

    companion object {
        /**
         * The result bundle carries a Boolean under the value-type key, true for email and false
         * for display name, and the new string under the result key.
         */
        const val FRAGMENT_RESULT_REQUEST_KEY = "UPDATE_USER_INFO_RESULT_KEY"
        const val FRAGMENT_RESULT_VALUE_TYPE_KEY = "VALUE_TYPE_KEY"
        const val FRAGMENT_RESULT_KEY = "VALUE_RESULT_KEY"
        const val TAG = "UpdateFragment"

        /**
         * Names must be strictly shorter than this, because validateText uses less-than: 49
         * characters pass and 50 fail.
         */
        private const val MAX_DISPLAY_NAME_LENGTH = 50
    }

    /**
     * filedType chooses email or name mode, and an infoError equal to the not-available code shows
     * that error as soon as the screen opens.
     */
    @Serializable
    data class Extra(
        val title: String,
        val initValue: String,
        val filedType: ProfileProperties,
        val infoError : String? = null
    ) : SerializeExtra()

    /**
     * Shared with the host activity, so its progress state and updated profile are seen here;
     * viewModel belongs to this fragment alone and only handles the OTP request.
     */
    private val activityVM by activityViewModels<ProfileDetailViewModel>()
    private val viewModel by viewModels<UpdateProfileViewModel>()

    /**
     * Stays null when the host is another activity type, so openVerifyEmail is then skipped.
     */
    private val hostActivity: ProfileDetailActivity? by lazy {
        (requireActivity() as? ProfileDetailActivity)
    }

    /**
     * Reads the arguments again on each access, and missing arguments give false, so the fragment
     * then acts as a name editor.
     */
    private val isUpdateEmail: Boolean
        get() {
            return getFragmentArgs<UpdateProfileFragment.Extra>()?.filedType == ProfileProperties.EMAIL
        }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentProfileUpdateBinding {
        return FragmentProfileUpdateBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments, no title, hint, starting text or watcher is bound, but the click
        // listeners below are still set.
        getFragmentArgs<Extra>()?.also { data ->

            binding.layoutTopBar.setupToolbar(
                text = data.title,
                btnBackClickListener = { (activity as? ProfileDetailActivity)?.backToDetail() }
            )
            binding.tvHint.setText(data.title)

            // The watcher is added in bindInitValue only after setText, so this error stays until
            // the user first edits the text.
            if (data.infoError == "ERR_PR_20"){
                binding.inputLayout.error = getString(io.obvibex.core.R.string.email_not_available_message)
            }
            bindInitValue(
                initValue = data.initValue.trim()
            )

        }
        binding.btnSave.setThrottleClickListener {
            val newValue = binding.edtInput.text.toString().trim()
            // Save is disabled until otpResponse arrives, so a second tap cannot send another OTP
            // request while one is pending.
            if (isUpdateEmail){
                binding.btnSave.isEnabled = false
                viewModel.requestOtp(email = newValue)
            } else {
                activityVM.changeProfile(displayName = newValue)
            }
        }
        // Clearing the text runs the watcher, and the blank text then disables Save and clears the
        // error.
        binding.inputLayout.setEndIconOnClickListener {
            binding.edtInput.setText("")
        }
        binding.inputLayout.setErrorIconOnClickListener{
            binding.edtInput.setText("")
        }
        binding.root.setThrottleClickListener {
            activity?.hideSoftKeyboard()
        }

        binding.edtInput.showSoftKeyboard()
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        super.collectFlows(scope)
        // Only StateHolder values change the button, and any other state leaves it as it is.
        activityVM.isInProgress.collectChanged(scope){ isInProgress ->
            when (isInProgress){
                is StateData.StateHolder -> {
                    binding.btnSave.isEnabled = !isInProgress.data
                }
                else -> {}
            }
        }
        // For email the result is sent but the fragment stays open, and a null email or name sends
        // nothing.
        activityVM.updatedProfile.collectData(scope = scope){ profile ->
            val newValue = if (isUpdateEmail){
                profile.email
            }else
                profile.userName()
            newValue?.let {
                setupFragmentResult(newValue = newValue, isEmail = isUpdateEmail)
            }
        }
        // A non-null first component means the OTP was sent, and that value becomes the expiry
        // time passed to the verification screen.
        viewModel.otpResponse.collectData(scope = scope){ (responseDate, errorCode)->
            binding.btnSave.isEnabled = true
            if (responseDate != null){
                activityVM.refreshProfileData()
                val newEmail = binding.edtInput.text.toString()
                activityVM.changeProfile(
                    email = newEmail
                )
                hostActivity?.openVerifyEmail(
                    extra = EmailVerificationFragment.Extra(
                        newEmail,
                        expiredTime = responseDate
                    )
                )
            } else{
                // Only these two codes show a message, and any other error code leaves the field
                // without one.
                when(errorCode){
                    "ERR_PR_21" , "ERR_PR_20"  -> binding.inputLayout.error = getString(io.obvibex.core.R.string.email_not_available_message)
                }
            }

        }
    }

    private fun bindInitValue(initValue: String) {
        binding.edtInput.apply {
            setHint(
                if (isUpdateEmail) {

                    io.obvibex.on_user_profile.R.string.hint_add_email
                } else {
                    io.obvibex.on_user_profile.R.string.hint_add_user_name
                }
            )
            // Set before the watcher is attached, so the starting value is not validated and Save
            // keeps its state from the layout.
            setText(initValue)
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // For example, with initValue "Ann", typing "Ann" disables Save and "Anna"
                    // enables it if validation passes.
                    val (isEnableSave, displayNameError) = validateText(s.toString())
                    binding.btnSave.isEnabled =
                        s.toString().isNotNullOrBlank() && s.toString() != initValue && isEnableSave
                    binding.inputLayout.error = displayNameError
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    }

    /**
     * Returns whether the text is valid, paired with the error message to show, or null when it is
     * valid.
     */
    private fun validateText(text : String): Pair<Boolean, String?> {
        return if (isUpdateEmail) {
            val isValid = isValidEmail(text)
            Pair(isValid, if(!isValid) getString(R.string.email_validation_error)
            else null)
        } else {
            val isValid = text.length < MAX_DISPLAY_NAME_LENGTH
            Pair(isValid, if(!isValid) getString(R.string.display_name_vadilation_error) else null)
        }
    }

    private fun setupFragmentResult(newValue: String, isEmail : Boolean) {
        // A result is only sent when the host is ProfileDetailActivity.
        val activity = (activity as? ProfileDetailActivity) ?: return
        parentFragmentManager.setFragmentResult(
            FRAGMENT_RESULT_REQUEST_KEY,
            bundleOf(
                FRAGMENT_RESULT_VALUE_TYPE_KEY to isEmail,
                FRAGMENT_RESULT_KEY to newValue
            )
        )
        // Email edits stay here because the verification screen has already been opened from
        // otpResponse.
        if(!isEmail) activity.backToDetail()
    }

    private fun isValidEmail(email: String?): Boolean {
        // Blank input counts as valid, so no error appears while the field is empty, and the
        // watcher's blank check still disables Save.
        if (email.isNullOrBlank()){
            return true
        }
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

}
