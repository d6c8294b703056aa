/*
 * Bottom sheet dialog fragment that adds nothing to its base class.
 */
package io.obvibex.on_user_profile.widgets

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DatePickerFragment : BottomSheetDialogFragment()
