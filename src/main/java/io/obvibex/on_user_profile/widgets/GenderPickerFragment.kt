/*
 * Bottom sheet where the user picks a gender from a picker listing every Gender value by its
 * label. The starting choice comes from a JSON string in the fragment arguments; Done reports the
 * chosen value through onGenderSelected and dismisses, while close and cancel only dismiss.
 */
package io.obvibex.on_user_profile.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obvibex.io.onappdata.model.constant.Gender

import io.obvibex.core.extensions.json
import io.obvibex.core.extensions.setThrottleClickListener
import io.obvibex.on_user_profile.R
import io.obvibex.on_user_profile.databinding.DialogGenderPickerBinding
import io.obvibex.on_user_profile.presentation.profile_detail.extension.stringRes

import kotlinx.serialization.decodeFromString

class GenderPickerFragment : BottomSheetDialogFragment() {
    private lateinit var binding: DialogGenderPickerBinding

    /**
     * No-op by default; the caller sets it to receive the Done choice.
     */
    var onGenderSelected: (Gender) -> Unit = {}

    /**
     * Falls back to MALE when there are no arguments, no FRAGMENT_EXTRA_DATA entry, or the JSON
     * fails to decode; decode errors are printed, not thrown.
     */
    private fun getInitialGender() =
        try {
            arguments
                ?.getString("FRAGMENT_EXTRA_DATA")
                ?.let {
                    json.decodeFromString<Gender>(it)
                }
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        } ?: Gender.MALE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogGenderPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Picker positions are indices into this array, so the labels and the Done lookup both
            // follow the enum's declaration order.
            val genders = Gender.values()
            pickerGender.apply {
                maxValue = genders.lastIndex
                displayedValues = genders.map { getString(it.stringRes()) }.toTypedArray()
                // Any index below 1 ends up as 0, so an index of 2 stays 2 while -1 would become
                // 0.
                value =
                    genders.indexOf(getInitialGender()).let { index ->
                        if (index > 0) {
                            index
                        } else {
                            0
                        }
                    }
            }

            btnDone.setThrottleClickListener {
                onGenderSelected.invoke(genders[pickerGender.value])
                dismiss()
            }

            btnClose.setThrottleClickListener {
                dismiss()
            }

            btnCancel.setThrottleClickListener {
                dismiss()
            }
        }
    }

    companion object {
        val TAG = "GenderPickerFragment"
    }
}
