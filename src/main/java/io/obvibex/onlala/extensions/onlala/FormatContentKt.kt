/*
 * Opens the screen for a piece of content based on its format, and maps formats onto fact model
 * types. goToDetail reports the selection first, then builds an intent whose extra is JSON-encoded
 * screen data, adds the open-main flag and starts it.
 */
package io.obvibex.onlala.extensions.onlala

import android.content.Context
import android.content.Intent
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.constant.FactModelType
import com.obvibex.io.onappdata.model.constant.FormatContent
import io.obvibex.core.extensions.json
import io.obvibex.onlala.presentation.detail.ReelSeriesDetailActivity
import io.obvibex.onlala.presentation.main.MainActivity
import io.obvibex.onlala.utils.TrackingUtils
import kotlinx.serialization.encodeToString

fun FormatContent.goToDetail(
    context: Context,
    contentId: String,
    openMain: Boolean = false,
    trackSelectContent: Boolean = true,
    episodeNumber: Int? = null
) {
    // Tracking gets a bare Item holding only the id and format, and runs even when the format then
    // opens nothing.
    if (trackSelectContent)
        TrackingUtils.trackSelectContent(Item().apply {
            this.id = contentId
            this.formatContent = this@goToDetail
        })
    // Only SHORT and REEL_SERIES build an intent; every other format yields null, so the safe
    // calls skip the flag and no activity starts. episodeNumber reaches only the reel series
    // screen.
    when (this) {
        FormatContent.SHORT ->
            Intent(context, MainActivity::class.java)
                .putExtra(
                    "EXTRA_ACTIVITY_DATA", json.encodeToString(
                        MainActivity.MainExtra(
                            shortId = contentId,
                            formatContent = this
                        )
                    )
                )

        FormatContent.REEL_SERIES ->
            Intent(context, ReelSeriesDetailActivity::class.java)
                .putExtra(
                    "EXTRA_ACTIVITY_DATA", json.encodeToString(
                        ReelSeriesDetailActivity.Extra(
                            reelSeriesId = contentId,
                            episodeNumber = episodeNumber
                        )
                    )
                )

        else -> null
    }?.putExtra("open_main_when_close", openMain)?.let { intent ->
        context.startActivity(intent)
    }
}

/**
 * SERIES and NON_SERIES both map to VOD; unlisted formats return null.
 */
fun FormatContent.getFactModelType(): FactModelType? = when (this) {
    FormatContent.SHORT -> FactModelType.SHORT
    FormatContent.REEL_SERIES -> FactModelType.REEL_SERIES
    FormatContent.PROGRAM -> FactModelType.PROGRAM
    FormatContent.SERIES, FormatContent.NON_SERIES -> FactModelType.VOD
    FormatContent.EVENT -> FactModelType.EVENT
    else -> null
}
