/*
 * Lets the user edit their profile (display name, email, ID number, gender, date of birth and
 * avatar) and submit the changes. On create it inflates the layout, asks the view model for the
 * profile and wires the view listeners. collectFlows fills the fields from the first profile
 * emission, keeps the SayMee field in sync with the shared profile, and mirrors the loading,
 * update-enabled and message flows onto the UI. Each edit is forwarded to the view model. The
 * picked avatar travels through the result launcher into changeAvatar, and its bytes are only read
 * when Update is pressed.
 */
package io.obvibex.onlala.presentation.account.update

import dagger.hilt.android.AndroidEntryPoint
import android.app.Activity
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import com.github.drjacky.imagepicker.ImagePicker
import com.obvibex.io.onappdata.model.constant.Gender
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.collectValue
import io.obvibex.core.extensions.data
import io.obvibex.core.extensions.hideSoftKeyboard
import io.obvibex.core.extensions.showDatePicker
import io.obvibex.core.extensions.showSnackbar
import io.obvibex.core.extensions.toSimpleDate
import io.obvibex.onlala.R
import io.obvibex.onlala.common.CommonState
import io.obvibex.onlala.databinding.ActivityAccountUpdateBinding
import io.obvibex.onlala.extensions.displayImage
import io.obvibex.onlala.extensions.onlala.stringRes
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.presentation.account.saymee.UpdateSayMeeNumberActivity
import io.obvibex.onlala.presentation.base.BaseActivity
import io.obvibex.onlala.presentation.widgets.dialog.ConfirmBottomDialogFragment
import io.obvibex.on_user_profile.widgets.GenderPickerFragment
import io.obvibex.on_user_profile.widgets.ImagePickerOptionFragment
import io.obvibex.on_user_profile.widgets.PickerAction
import io.obvibex.on_user_profile.widgets.PickerActionListener
import io.obvibex.onlala.presentation.widgets.dialog.LoadingDialog
import io.obvibex.onlala.presentation.widgets.section.SectionFieldView
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@AndroidEntryPoint
class AccountUpdateActivity : Hilt_AccountUpdateActivity() {

    /**
     * Inflated lazily so the binding is first created in safeOnCreate, when setContentView uses
     * it, and every later access reuses that same instance.
     */
    private val binding: ActivityAccountUpdateBinding by lazy { ActivityAccountUpdateBinding.inflate(layoutInflater) }
    private val viewModel: AccountUpdateViewModel by viewModels()
    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity is started. Only RESULT_OK with a non-null URI is handled; a cancelled pick leaves
     * both the preview and the view model unchanged.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultCode = result.resultCode
            val data = result.data

            when (resultCode) {
                Activity.RESULT_OK -> {
                    val fileUri = data?.data
                    if (fileUri != null) {
                        // The preview changes at once, although nothing is uploaded until the
                        // Update button is pressed.
                        binding.ivProfile.setImageURI(fileUri)
                        viewModel.changeAvatar(fileUri)
                    }
                }
            }
        }
    /**
     * One lazily created fragment is reused for every gender pick; its arguments are replaced
     * before each show.
     */
    private val genderPicker by lazy {
        GenderPickerFragment().apply {
            onGenderSelected = { gender ->
                viewModel.changeProfile(gender = gender)
                binding.fieldGender.text = getString(gender.stringRes())
            }
        }
    }
    private var firstTimeLaunch = true

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        viewModel.getUserProfile()
        setupView()
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        collectData(viewModel.isLoading, scope) { isLoad ->
            if (isLoad) LoadingDialog.show(this@AccountUpdateActivity)
            else LoadingDialog.hide(this@AccountUpdateActivity)
        }

        collectData(viewModel.initialProfile, scope) { profile ->
            binding.tvNameDisplay.setText(profile.userName())
            // The flag makes the fields fill and the text listeners attach only on the first
            // emission. Later emissions only refresh the header name and field states, so they
            // neither overwrite what the user typed nor stack duplicate listeners.
            if (firstTimeLaunch) {
                firstTimeLaunch = false
                binding.ivProfile.displayImage(
                    url = profile.avatarUrl,
                    defaultImgRes = R.drawable.ic_default_avatar_dark,
                    placeholderRes = R.drawable.ic_default_avatar_dark
                )
                binding.fieldName.text = profile.userName()
                binding.fieldPhoneNumber.text = profile.phoneNumber
                binding.fieldId.text = profile.id
                binding.fieldEmail.text = profile.email
                // A blank SayMee number is shown as null rather than as an empty string.
                binding.fieldSayMee.text =
                    profile.saymeePhoneNumber?.ifBlank { null }
                profile.gender?.apply {
                    binding.fieldGender.text = getString(this.stringRes())
                }
                profile.dateOfBirth?.apply {
                    binding.fieldDob.text = this.toSimpleDate
                }
                inputListener()
            }
            resetInputFieldState()
        }

        // Collects the shared profile rather than the view model's, so a number changed in
        // UpdateSayMeeNumberActivity appears here on return.
        collectValue(CommonState.userProfile, scope) { profile ->
            binding.fieldSayMee.text =
                profile?.saymeePhoneNumber?.ifBlank { null }
        }

        collectData(viewModel.allowUpdate, scope) { value ->
            binding.btnUpdate.isEnabled = value
        }

        // Each emission is a pair whose first value selects the error style of the snackbar.
        collectData(viewModel.toastMessage, scope) { (isError, message) ->
            binding.root.showSnackbar(message, isError)
        }
    }

    /**
     * Every pick, whether from the gallery or the camera, is cropped square and oval and capped at
     * 512 by 512 before the result reaches the launcher callback.
     */
    private fun selectImage(builder: ImagePicker.Builder) {
        launcher.launch(
            builder
                .cropSquare()
                .cropOval()
                .maxResultSize(512, 512, true)
                .createIntent()
        )
    }

    private fun setupView() = binding.apply {
        // Hides the keyboard on any touch that starts on the scroll view; returning false leaves
        // the event unconsumed so scrolling still works.
        scrollView.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    hideSoftKeyboard()
                }
            }
            false
        }
        registerUpdateStateWhenLostFocus()
        layoutTopBar.btnBack.setThrottleClickListener {
            hideSoftKeyboard()
            // Comparing with true treats a not-yet-emitted (null) allowUpdate as false, so the
            // activity finishes without asking.
            if (viewModel.allowUpdate.data == true) {
                showDialogConfirmExit()
            } else {
                finish()
            }
        }
        layoutTopBar.tvTitle.setText(R.string.update_information)
        fieldGender.setOnEditClickAction {
            // The current gender goes to the picker JSON-encoded under this key. MALE is the
            // preselection when the view model returns no gender.
            genderPicker.arguments = bundleOf(
                "FRAGMENT_EXTRA_DATA" to Json.encodeToString(
                    viewModel.getChangedGender() ?: Gender.MALE
                )
            )
            genderPicker.show(supportFragmentManager, GenderPickerFragment.TAG)
        }
        fieldDob.setOnEditClickAction {
            supportFragmentManager.showDatePicker(
                title = R.string.update_dob,
                viewModel.getChangedDob()
            ) { dob ->
                viewModel.changeProfile(dob = dob)
                // The picked date updates both the view model and the field text, mirroring the
                // gender picker callback.
                binding.fieldDob.text = dob.toSimpleDate
            }
        }
        fieldSayMee.setOnEditClickAction {
            UpdateSayMeeNumberActivity.open(this@AccountUpdateActivity)
        }

        btnUpdate.setThrottleClickListener {
            // The avatar file is read only here, so whichever URI the view model holds at press
            // time is the one sent; both values may be null.
            val (fileName, bytes) = getFileContent()
            viewModel.updateProfile(fileName, bytes)
        }
        ivEditAvatar.setThrottleClickListener {
            hideSoftKeyboard()
            val imagePickerBuilder = ImagePicker.with(this@AccountUpdateActivity)
            // Without a photo the sheet offers only gallery and camera, the two actions handled
            // here.
            ImagePickerOptionFragment.show(
                this@AccountUpdateActivity,
                hasPhoto = false,
                pickerAction = object : PickerActionListener {
                    override fun onActionClick(action: PickerAction) {
                        when (action) {
                            PickerAction.GALLERY -> {
                                selectImage(
                                    imagePickerBuilder
                                        .galleryOnly()
                                        .galleryMimeTypes(arrayOf("image/jpeg", "image/png"))
                                )
                            }
                            PickerAction.CAPTURE -> {
                                selectImage(imagePickerBuilder.cameraOnly())
                            }
                            else -> {}
                        }
                    }
                }
            )
        }
    }

    // Display name and raw bytes of the chosen avatar, or nulls when none was picked.
    private fun getFileContent(): Pair<String?, ByteArray?> {
        var fileName: String? = null
        var bytes: ByteArray? = null
        viewModel.avatarUri.data?.apply {
            // A file: URI yields its path as the name. Any other URI is queried through the
            // content resolver for its display name, giving null when the cursor is null or has no
            // first row.
            fileName = if (this.toString().startsWith("file:")) {
                this.path
            } else {
                this@AccountUpdateActivity.contentResolver.query(this, null, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    } else null
                }
            }
            // The whole stream is read into memory. bytes stays null when no stream can be opened.
            this@AccountUpdateActivity.contentResolver.openInputStream(this)?.use { inputStream ->
                bytes = inputStream.readBytes()
            }
        }
        return Pair(fileName, bytes)
    }

    /**
     * Runs after every initialProfile emission and returns all three text fields to EDITABLE.
     */
    private fun resetInputFieldState() = with(binding) {
        fieldName.state =
            SectionFieldView.ViewState.EDITABLE
        fieldEmail.state =
            SectionFieldView.ViewState.EDITABLE
        fieldIdNumber.state =
            SectionFieldView.ViewState.EDITABLE
    }

    /**
     * Attached once, from the first-emission branch, so each text change in the three fields
     * reaches changeProfile exactly once.
     */
    private fun inputListener() = with(binding) {
        fieldName.doAfterTextChanged {
            viewModel.changeProfile(displayName = it)
        }
        fieldEmail.doAfterTextChanged {
            viewModel.changeProfile(email = it)
        }
        fieldIdNumber.doAfterTextChanged {
            viewModel.changeProfile(idNumber = it)
        }
    }

    /**
     * Applies to the same three fields that inputListener and resetInputFieldState handle.
     */
    private fun registerUpdateStateWhenLostFocus() = with(binding) {
        fieldName.registerUpdateStateWhenLostFocus()
        fieldEmail.registerUpdateStateWhenLostFocus()
        fieldIdNumber.registerUpdateStateWhenLostFocus()

    }

    /**
     * Cancel finishes the activity and drops the unsaved edits. No listener is passed for the
     * continue button, so choosing it does not finish the activity.
     */
    private fun showDialogConfirmExit() {
        ConfirmBottomDialogFragment.showDialog(
            activity = this,
            message =  getString(R.string.message_confirm_continue),
            negativeTitle = getString(R.string.cancel),
            negativeListener = View.OnClickListener {
                finish()
            },
            positiveTitle = getString(R.string.continuing)
        )
    }
}
