/*
 * Shows a bottom-sheet dialog where the user types a name and creates a collection through
 * CollectionCreationViewModel. A text watcher validates the trimmed name and toggles the Save
 * button and the input error as the user types. Save passes the trimmed name to createCollection.
 * collectFlows then reacts to createCollectionState: Loading disables Save, Failed shows a
 * snackbar inside the dialog, and Success hands the new collection to the caller's callback and
 * closes the sheet.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.creation

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.obvibex.io.onappdata.model.usergraph.UserCollection
import dagger.hilt.android.AndroidEntryPoint
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.core.extensions.showSnackbar
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.FragmentCollectionCreationBinding
import io.obvibex.onlala.domain.models.ApiData
import io.obvibex.onlala.extensions.setThrottleClickListener
import kotlinx.coroutines.CoroutineScope

@AndroidEntryPoint
class CollectionCreationFragment : Hilt_CollectionCreationFragment<FragmentCollectionCreationBinding>() {
    private val viewModel: CollectionCreationViewModel by viewModels()
    /**
     * Receives the created collection on success; outside the class it can only be set through
     * show, which assigns it before the sheet is displayed.
     */
    var onCreateCollectionSuccess: (UserCollection) -> Unit = {}
        private set

    companion object {
        private val TAG = CollectionCreationFragment::class.qualifiedName
        private const val MAX_LENGTH = 42

        /**
         * Keeps at most one sheet under TAG: an existing instance is removed, then a new one gets
         * the callback and is shown.
         */
        fun show(fragmentManager: FragmentManager, onCreateCollectionSuccess: (UserCollection) -> Unit) {
            val fragment = fragmentManager.findFragmentByTag(TAG)

            if (fragment is CollectionCreationFragment) {
                // dismissNow removes the old sheet synchronously, so it is gone before the new one
                // is added under the same tag.
                fragment.dismissNow()
            }

            CollectionCreationFragment().apply {
                arguments = bundleOf()
            }.apply {
                this.onCreateCollectionSuccess = onCreateCollectionSuccess
                show(fragmentManager, TAG)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built, for the transparent
        // bottom-sheet theme to apply.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCollectionCreationBinding {
        return FragmentCollectionCreationBinding.inflate(inflater, container, false)
    }

    override fun baseView(): View {
        return binding.root
    }

    override fun getHeightRatio(): Float? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()

        binding.edtInput.requestFocus()
    }

    override suspend fun collectFlows(scope: CoroutineScope) {
        viewModel.createCollectionState.collectData(scope) {
            with(binding) {
                // While Loading the button stays disabled; for any other state it is recomputed
                // from the current text, so after a failure it comes back only if the name is
                // still valid.
                btnSave.isEnabled = when (it) {
                    is ApiData.Loading -> false
                    else -> isValidName(edtInput.text.toString())
                }
            }

            when (it) {
                is ApiData.Failed -> {
                    binding.root.showSnackbar(
                        message = getString(R.string.create_collection_fail),
                        bottomPadding = resources.getDimension(R.dimen.margin_6x).toInt(),
                        attachOn = dialog?.window?.decorView,
                    )
                }
                is ApiData.Success -> {
                    // The callback runs before dismiss, while the fragment is still attached.
                    onCreateCollectionSuccess(it.data)
                    dismiss()
                }
                else -> {}
            }
        }
    }

    /**
     * Trims, then requires non-blank and length below MAX_LENGTH: "  Rock  " becomes "Rock" (4)
     * and is valid, while a 42-character name fails, so 41 is the longest accepted.
     */
    private fun isValidName(name: String?): Boolean {
        val trimmedName = name?.trim() ?: ""

        return trimmedName.isNotNullOrBlank() && trimmedName.length < MAX_LENGTH
    }

    private fun setupView() {
        with(binding) {
            btnClose.setThrottleClickListener {
                dismiss()
            }

            edtInput.addTextChangedListener(
                object: TextWatcher {
                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(text: Editable?) {
                        val name = text.toString().trim()
                        val isValidName = isValidName(name)

                        binding.btnSave.isEnabled = isValidName
                        binding.inputLayout.error = when {
                            // The error shows only for a non-blank invalid name, which here means
                            // too long; empty input clears the error but leaves Save disabled.
                            !isValidName && name.isNotBlank() -> getString(R.string.collection_name_max_length)
                            else -> ""
                        }
                    }
                }
            )

            inputLayout.setEndIconOnClickListener {
                // Clearing the text fires the watcher, which resets both the button state and the
                // error.
                edtInput.setText("")
            }

            inputLayout.setErrorIconOnClickListener {
                edtInput.setText("")
            }

            btnSave.setThrottleClickListener {
                // This checks only for blankness; the length limit is enforced by the button's
                // enabled state.
                edtInput.text?.toString()?.trim()?.let { name ->
                    if (name.isNotNullOrBlank()) {
                        viewModel.createCollection(name)
                    }
                }
            }
        }
    }
}
