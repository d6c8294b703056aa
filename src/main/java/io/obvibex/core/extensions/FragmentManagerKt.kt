/*
 * Helpers that show Material dialogs and fragment transactions from a FragmentManager. The date
 * picker turns optional start and end bounds into validators, opens on the chosen date and passes
 * the confirmed UTC millisecond selection to a callback. Transactions always get the fade
 * animations before the caller's block runs.
 */
package io.obvibex.core.extensions

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import io.obvibex.core.R

fun FragmentManager.showDatePicker(
    @StringRes title: Int,
    selectedDate: Long? = MaterialDatePicker.todayInUtcMilliseconds(),
    startDate: Long? = null,
    endDate: Long? = MaterialDatePicker.todayInUtcMilliseconds(),
    onDateSelected: (selection: Long) -> Unit
) {
    val constraintsBuilder = CalendarConstraints.Builder()
    // endDate becomes a "before" validator, so days after it cannot be picked. By default that
    // means days after today.
    val dateValidatorMin = endDate?.let {
        DateValidatorPointBackward.before(it)
    }
    val dateValidatorMax = startDate?.let {
        DateValidatorPointForward.from(it)
    }

    // With both bounds null no validator is set, and every day can be picked.
    if (dateValidatorMin != null || dateValidatorMax != null) {
        // allOf needs every validator to pass, so with both bounds only days between startDate and
        // endDate are enabled.
        constraintsBuilder.setValidator(
            CompositeDateValidator.allOf(
                listOfNotNull(dateValidatorMin, dateValidatorMax)
            )
        )
    }

    // The calendar opens on today when no date is selected.
    constraintsBuilder.setOpenAt(selectedDate ?: MaterialDatePicker.todayInUtcMilliseconds())

    val datePicker = MaterialDatePicker.Builder.datePicker()
        .setTitleText(title)
        .setCalendarConstraints(constraintsBuilder.build())
        .setTheme(R.style.CalendarView)
        .setSelection(selectedDate)
        .build()

    datePicker.addOnPositiveButtonClickListener {
        onDateSelected.invoke(it)
    }

    datePicker.show(this, "MaterialDatePicker")
}

inline fun FragmentManager.inTransaction(transactionBlock: FragmentTransaction.() -> Unit) {
    // Animations are set before the block runs, so its add and replace calls pick them up.
    // commit() runs the transaction later, not right away.
    beginTransaction()
        .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
        .apply { transactionBlock(this) }
        .commit()
}
