/*
 * Formats a package's efficiency period as localized text, picking the string resource by its time
 * unit.
 */
package io.obvibex.onlala.extensions.onlala

import android.content.Context
import com.obvibex.io.onappdata.model.saymee.DateTimeType
import com.obvibex.io.onappdata.model.saymee.Package
import io.obvibex.onlala.R

/**
 * The when is an expression with no else branch, so it must cover every DateTimeType; a null
 * efficiency is formatted as 0.
 */
fun Package.efficiencyText(context: Context) = context.getString(
    when (this.efficiencyType) {
        DateTimeType.HOUR -> R.string.duration_hour_pl
        DateTimeType.DAY  -> R.string.duration_day_pl
        DateTimeType.MONTH -> R.string.duration_months
    }, this.efficiency ?: 0
)
