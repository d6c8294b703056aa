/*
 * Shows a user's profile (name, email, birth date, gender and avatar) and lets each field be
 * changed, with state shared through the host activity's view model. Flows from that view model
 * drive the screen: each profile emission rebinds every field row, the avatar URL and upload flag
 * update the image and progress bar, and a successful logout finishes the activity. Date and
 * gender are chosen in dialogs and pushed straight into the view model. Name and email edits open
 * screens through the host activity, and their results come back through fragment result listeners
 * on the activity's fragment manager. A new avatar comes from the camera or gallery launchers,
 * passes through a crop dialog, and reaches the view model as JPEG bytes.
 */
package io.obvibex.on_user_profile.presentation.info_fragment

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.obvibex.io.onappdata.model.constant.Gender
import com.obvibex.io.onappdata.model.profile.UserProfile
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.R as CoreR
import io.obvibex.core.extensions.asActivity
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.displayImage
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.core.extensions.setThrottleClickListener
import io.obvibex.core.extensions.setupToolbar
import io.obvibex.core.extensions.showDatePicker
import io.obvibex.core.extensions.showSnackbar
import io.obvibex.core.extensions.toSimpleDate
import io.obvibex.on_user_profile.R
import io.obvibex.on_user_profile.databinding.FragmentProfileDetailBinding
import io.obvibex.on_user_profile.databinding.ItemUserProfileFieldBinding
import io.obvibex.on_user_profile.presentation.email_verify.EmailVerificationFragment
import io.obvibex.on_user_profile.presentation.profile_detail.ProfileDetailActivity
import io.obvibex.on_user_profile.presentation.profile_detail.ProfileDetailViewModel
import io.obvibex.on_user_profile.presentation.profile_detail.ProfileProperties
import io.obvibex.on_user_profile.presentation.profile_detail.extension.dateOfBirth
import io.obvibex.on_user_profile.presentation.profile_detail.extension.stringRes
import io.obvibex.on_user_profile.presentation.update_fragment.UpdateProfileFragment
import io.obvibex.on_user_profile.widgets.CropPhotoDialog
import io.obvibex.on_user_profile.widgets.GenderPickerFragment
import io.obvibex.on_user_profile.widgets.ImagePickerOptionFragment
import io.obvibex.on_user_profile.widgets.PickerAction
import io.obvibex.on_user_profile.widgets.PickerActionListener
import io.obvibex.on_user_profile.widgets.PreviewPhotoDialog
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@AndroidEntryPoint
class ProfileInfoFragment :
    Hilt_ProfileInfoFragment<FragmentProfileDetailBinding>() {

    /**
     * Scoped to the activity, so the profile, avatar and logout state are the same instance the
     * host activity and its other fragments use.
     */
    private val activityVM: ProfileDetailViewModel by activityViewModels()
    /**
     * Set just before the camera launches and read in its result callback, so the callback crops
     * the file the camera was told to write.
     */
    private var cameraUri: Uri? = null
    /**
     * Both launchers are created as property initializers, which registers them while the fragment
     * is constructed, before it starts.
     */
    internal val captureImageLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
            cameraUri?.let {
                // The double negation leaves isSuccess unchanged, so the crop dialog opens only
                // when the capture reports success.
                if (isSuccess.not().not()) showCropPhotoDialog(it)
            }
        }

    internal val pickImageLaunch =
        registerForActivityResult(ActivityResultContracts.GetContent()) {
            // The URI is null when the user leaves the picker without choosing, and then nothing
            // happens.
            it?.let { uri -> showCropPhotoDialog(uri) }
        }

    private val hostActivity: ProfileDetailActivity? by lazy {
        activity?.asActivity() as? ProfileDetailActivity
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentProfileDetailBinding {
        return FragmentProfileDetailBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            btnSignOut.setThrottleClickListener {
                activityVM.logOut()
            }
            // Back navigation goes through the dispatcher, so any back callbacks registered by the
            // activity still run.
            topBarLayout.setupToolbar(getString(R.string.personal_profile)) {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }
        // Registered with this fragment as lifecycle owner, so results are delivered only while
        // its lifecycle is at least started.
        setupListenFragmentResult()
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        super.collectFlows(scope)
        // The activity finishes only on a true value; false leaves the screen as it is.
        activityVM.logoutState.collectData(scope) { isSuccess ->
            if (isSuccess) {
                activity?.finish()
            }
        }
        activityVM.isUploadingAvatar.collectValue(scope) {
            binding.progressBar.isVisible = it
        }

        activityVM.avatarUrl.collectValue(scope) {
            binding.ivProfile.displayImage(
                it,
                R.drawable.ic_profile_placeholder,
                placeholderRes = R.drawable.ic_profile_placeholder
            )
        }
        // Every emission rebinds all rows and replaces their click listeners, so they capture the
        // latest profile values.
        activityVM.userProfile.collectData(scope) { profile ->
            initProfileDetail(profile)
        }
    }

    /**
     * The crop dialog returns a bitmap or null. On a bitmap, the image is shown at once,
     * compressed to JPEG, given a random UUID name and handed to updateAvatar; null does nothing.
     */
    private fun showCropPhotoDialog(uri: Uri) {
        lifecycleScope.launch(Dispatchers.IO) {
            CropPhotoDialog.show(childFragmentManager, uri) { choosedImage ->
                choosedImage?.let { bitMap ->
                    binding.ivProfile.setImageBitmap(bitMap)
                    val stream = ByteArrayOutputStream()
                    // Quality is on a 0 to 100 scale, so 50 trades image detail for a smaller
                    // upload.
                    bitMap.compress(Bitmap.CompressFormat.JPEG, 50, stream)
                    val fileName = UUID.randomUUID().toString()
                    val imageData = stream.toByteArray()
                    activityVM.updateAvatar(
                        fileName = fileName,
                        fileContent = imageData
                    )
                }
            }
        }
    }

    private fun initProfileDetail(profileDetail: UserProfile) {
        binding.tvUserName.text = profileDetail.userName()
        binding.ivEditAvatar.setThrottleClickListener {
            showImagePickerOption()
        }
        bindName(profileDetail.userName())
        bindEmail(profileDetail.email, profileDetail.emailVerified)
        //dob
        binding.fieldBirthDate.bindData(
            iconRes = R.drawable.ic_calendar,
            fieldTitle = R.string.day_of_birth,
            fieldValue = profileDetail.dateOfBirth()?.toSimpleDate,
            hintValue = R.string.hint_add_dob
        ) {
            // The preselected date comes from activityVM.currentProfile first and falls back to
            // the date of the profile being bound when that is null.
            childFragmentManager.showDatePicker(
                title = R.string.update_dob,
                selectedDate = activityVM.currentProfile?.dateOfBirth()
                    ?: profileDetail.dateOfBirth()
            ) {
                // The row text updates locally before the view model is told, so the new date
                // shows without waiting for a new profile emission.
                binding.fieldBirthDate.tvValue.text = it.toSimpleDate
                activityVM.changeProfile(dob = it)
            }
        }

        //gender
        binding.fieldGender.bindData(
            iconRes = R.drawable.gender_icon,
            fieldTitle = R.string.gender,
            fieldValue = profileDetail.gender?.let { getString(it.stringRes()) },
            hintValue = CoreR.string.choose_your_gender
        ) {
            // Declared inside the click handler, so each click builds a fresh picker and the lazy
            // never carries one instance across clicks.
            val genderPicker by lazy {
                GenderPickerFragment().apply {
                    onGenderSelected = { gender ->
                        this@ProfileInfoFragment.binding.fieldGender.tvValue.text =
                            getString(gender.stringRes())
                        this@ProfileInfoFragment.activityVM.changeProfile(gender = gender)
                    }
                }
            }
            // The picker gets the current gender as JSON under this key, and MALE is used when the
            // profile has no gender yet.
            genderPicker.arguments = bundleOf(
                "FRAGMENT_EXTRA_DATA" to (activityVM.currentProfile?.gender
                    ?: Gender.MALE).let { Json.encodeToString(it) }
            )
            genderPicker.show(childFragmentManager, GenderPickerFragment.TAG)
        }

    }

    /**
     * The click opens the edit screen with the name captured at bind time; a null name starts the
     * editor with an empty string.
     */
    private fun bindName(userName: String?) {
        binding.fieldName.bindData(
            iconRes = R.drawable.ic_user,
            fieldTitle = R.string.display_name,
            fieldValue = userName,
            hintValue = R.string.hint_add_user_name
        ) {
            val extra = UpdateProfileFragment.Extra(
                title = getString(R.string.display_name),
                initValue = userName.orEmpty(),
                filedType = ProfileProperties.DISPLAY_NAME
            )
            (context?.asActivity() as? ProfileDetailActivity)?.openEditFragment(extra)
        }
    }

    /**
     * Verification state applies only when an email exists. A click with no email opens the editor
     * with an empty value; an unverified email opens verification; a verified or unknown state
     * makes the click do nothing.
     */
    private fun bindEmail(email: String?, isVerify: Boolean? = null) {
        binding.fieldEmail.bindData(
            iconRes = R.drawable.ic_email,
            fieldTitle = R.string.email,
            fieldValue = email,
            hintValue = R.string.hint_add_email,
            isVerify = if (email.isNullOrBlank()) null else isVerify
        ) {
            if (email.isNullOrBlank()) {
                val extra = UpdateProfileFragment.Extra(
                    title = getString(R.string.email),
                    initValue = "",
                    filedType = ProfileProperties.EMAIL
                )
                (context?.asActivity() as? ProfileDetailActivity)?.openEditFragment(extra)
            } else if (isVerify == false) {
                (context?.asActivity() as? ProfileDetailActivity)?.openVerifyEmail(
                    EmailVerificationFragment.Extra(
                        email = email,
                        expiredTime = null
                    )
                )
            }
        }
    }

    /**
     * Renders one profile row. isVerify has three states: null only hides the verification label;
     * true hides it and puts a verified icon at the end of the value; false shows the label and
     * clears the value's drawables.
     */
    private fun ItemUserProfileFieldBinding.bindData(
        @DrawableRes iconRes: Int,
        @StringRes fieldTitle: Int,
        fieldValue: String?,
        @StringRes hintValue: Int,
        isVerify: Boolean? = null,
        onClickAction: () -> Unit
    ) {
        tvTitle.setText(fieldTitle)
        imgIcon.setImageResource(iconRes)
        if (isVerify != null) {
            tvVerification.isVisible = isVerify == false
            if (isVerify == true) {
                tvValue.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_verified),
                    null
                )
            } else {
                tvValue.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        } else {
            tvVerification.isVisible = false
        }
        // A blank or null value shows the hint text in mid gray; otherwise the value is shown in
        // white.
        if (fieldValue.isNullOrBlank()) {
            tvValue.setText(hintValue)
            tvValue.setTextColor(ContextCompat.getColor(requireContext(), CoreR.color.mid_gray))
        } else {
            tvValue.text = fieldValue
            tvValue.setTextColor(ContextCompat.getColor(requireContext(), CoreR.color.white))
        }
        // Each bind replaces the row's listener, so only the most recent onClickAction runs.
        root.setThrottleClickListener {
            onClickAction()
        }
    }

    /**
     * avatarUrl is read once when the options open. VIEW_PHOTO previews that snapshot, and
     * hasPhoto tells the option sheet whether a photo exists.
     */
    private fun showImagePickerOption() {
        activity?.let { fa ->
            val avatarUrl = activityVM.avatarUrl.value
            val pickerActionListener = object : PickerActionListener {
                override fun onActionClick(action: PickerAction) {
                    when (action) {
                        PickerAction.VIEW_PHOTO -> {
                            PreviewPhotoDialog.show(childFragmentManager, avatarUrl.orEmpty())
                        }
                        PickerAction.DELETE -> {
                            activityVM.deleteAvatar()
                        }
                        PickerAction.GALLERY -> {
                            pickImageLaunch.launch("image/*")
                        }
                        else -> {
                            // Any action other than the three named ones takes the camera path. A
                            // new temp file URI is made for each capture and stored before launch.
                            cameraUri = getTmpFileUri()
                            captureImageLauncher.launch(cameraUri)
                        }
                    }
                }
            }
            ImagePickerOptionFragment.show(
                activity = fa,
                hasPhoto = avatarUrl.isNotNullOrBlank(),
                pickerActionListener
            )
        }
    }

    /**
     * Creates a .jpeg temp file in the cache directory, named from the current time, and exposes
     * it through FileProvider. The authority is the package name plus a suffix resource and must
     * match a provider the app declares, or getUriForFile throws.
     */
    private fun getTmpFileUri(): Uri {
        val tmpFile = File.createTempFile(
            System.currentTimeMillis().toString(),
            ".jpeg",
            requireActivity().cacheDir
        ).apply {
            createNewFile()
            deleteOnExit()
        }
        return FileProvider.getUriForFile(
            requireContext(),
            requireContext().packageName + getString(R.string.image_picker_provider_authority_suffix),
            tmpFile
        )
    }

    /**
     * Keys and bundle entries are plain strings and must match those used by the screens that send
     * the results.
     */
    private fun setupListenFragmentResult() {
        activity?.let {
            it.supportFragmentManager.setFragmentResultListener(
                "UPDATE_USER_INFO_RESULT_KEY",
                this
            ) { _, bundle ->
                val result = bundle.getString("VALUE_RESULT_KEY")
                // getBoolean returns false when the flag is missing, so a result without it is
                // treated as a name update.
                val isEmailChange = bundle.getBoolean("VALUE_TYPE_KEY")
                if (isEmailChange) {
                    // A changed email is bound as unverified, which makes its row open
                    // verification on the next click.
                    bindEmail(result, false)
                } else {
                    bindName(result)
                    // The header name is set directly, because bindName updates only the field
                    // row.
                    binding.tvUserName.text = result
                }

            }
            it.supportFragmentManager.setFragmentResultListener(
                "Verify Email",
                this
            ) { _, bundle ->
                bindEmail(bundle.getString("Verify Email Result"), true)
                // After verification, the email row is rebound as verified, a confirmation
                // snackbar is shown, and the profile is reloaded from the view model.
                binding.root.showSnackbar(
                    message = getString(CoreR.string.verify_email_complete),
                    startIconRes = CoreR.drawable.ic_green_check
                )
                activityVM.refreshProfileData()
            }
        }
    }

    companion object {
        const val TAG: String = "ProfileDetailFragment"
    }
}
