/*
 * Extension properties and functions on the content models that derive display flags, launch
 * screens, run share and reminder actions, and serialize items. Time-based flags compare stored
 * timestamps with System.currentTimeMillis() on every read, so their results change as the clock
 * moves. Navigation helpers encode an extra object to JSON under "EXTRA_ACTIVITY_DATA" before
 * starting the activity. Share and reminder actions fire tracking, scoring or callbacks in a fixed
 * order.
 */
package io.obvibex.onlala.extensions.onlala

import android.content.Context
import android.content.Intent

import com.obvibex.io.onappdata.OnAppData
import com.obvibex.io.onappdata.model.Channel
import com.obvibex.io.onappdata.model.Event
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.LinkPlay
import com.obvibex.io.onappdata.model.Program
import com.obvibex.io.onappdata.model.Promotion
import com.obvibex.io.onappdata.model.Provider
import com.obvibex.io.onappdata.model.Reel.Reel
import com.obvibex.io.onappdata.model.ShortMedia
import com.obvibex.io.onappdata.model.Story
import com.obvibex.io.onappdata.model.Vod
import com.obvibex.io.onappdata.model.constant.Category
import com.obvibex.io.onappdata.model.constant.ContentWarning
import com.obvibex.io.onappdata.model.constant.FormatContent
import com.obvibex.io.onappdata.model.constant.ScoringAction

import io.obvibex.core.extensions.asActivity
import io.obvibex.core.extensions.copyToClipboard
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.core.extensions.json
import io.obvibex.onlala.R
import io.obvibex.onlala.domain.helper.PermissionNotificationController
import io.obvibex.onlala.extensions.getString
import io.obvibex.onlala.extensions.shareText
import io.obvibex.onlala.extensions.showRequestAppNotificationDialog
import io.obvibex.onlala.presentation.base.BaseActivity
import io.obvibex.onlala.presentation.main.MainActivity
import io.obvibex.onlala.presentation.profile_hashtag_content.ProfileOrHashTagContentActivity
import io.obvibex.onlala.presentation.widgets.dialog.action_bottom.ActionBottom
import io.obvibex.onlala.utils.TrackingUtils

import kotlinx.serialization.encodeToString

import timber.log.Timber

/**
 * Accepted by isExclusiveContent as a protected content id in addition to the configured list, but
 * only when that list is non-empty.
 */
const val SAYMEE_LICENSE_ID = "YEAH1-ONLALA-LICENSE-1"

/**
 * The safe casts make each side null for other subtypes, so the comparison with true yields false
 * for any item that is neither a Vod nor an Event.
 */
val Item.enableDrm: Boolean
    get() = (this as? Vod)?.enableDRM == true || (this as? Event)?.enableDRM == true

val Reel.isEpisode: Boolean
    get() = seriesRef.isNotNullOrBlank()

/**
 * Parses a bracketed, comma-separated attribute such as "[1, x, 3]" into [1, 3], because
 * non-numeric entries are dropped. A value shorter than two characters makes substring throw, and
 * runCatching turns that into an empty list.
 */
val Item.publishedEpisodes: List<Int>
    get() = runCatching {
        attributes?.get("publishedEpisodes")
            // Drop the first and last characters (the enclosing brackets) before splitting
            ?.let { it.substring(1, it.length - 1) }
            ?.split(",")?.mapNotNull { it.trim().toIntOrNull() } ?: emptyList()
    }.getOrDefault(emptyList())

/**
 * A null publishAt counts as not upcoming; the comparison is strict, so a publishAt equal to now
 * is already past.
 */
val Item.isUpcomingOnCurrentTime: Boolean
    get() = publishAt?.let { it > System.currentTimeMillis() } ?: false

/**
 * Takes the last listed entry, not the largest, so "[3, 1]" gives 1; a missing or unparsable
 * attribute gives 0.
 */
val Item.latestPublishedEpisode: Int get() = publishedEpisodes.lastOrNull() ?: 0

val Reel.hasEpisode: Boolean get() = isEpisode || latestPublishedEpisode > 0

/**
 * With no published episodes the latest is 0, so any positive totalEpisode counts as updating;
 * total 10 against latest 7 is true.
 */
val Reel.isUpdating: Boolean get() = totalEpisode > latestPublishedEpisode

fun Channel.goToDetailScreen(context: Context) {
    val extraData = MainActivity.MainExtra(
        channelId = this.id
    )
    context.startActivity(
        Intent(context, MainActivity::class.java).apply {
            putExtra("EXTRA_ACTIVITY_DATA", json.encodeToString<MainActivity.MainExtra>(extraData))
        }
    )
}

fun Provider.goToProviderProfile(context: Context) {
    val extraData = ProfileOrHashTagContentActivity.Extra(profile = this, null)
    context.startActivity(
        Intent(context, ProfileOrHashTagContentActivity::class.java).apply {
            putExtra("EXTRA_ACTIVITY_DATA", json.encodeToString<ProfileOrHashTagContentActivity.Extra>(extraData))
        }
    )
}

/**
 * Tracking runs before the format check, so unsupported items are still tracked even though no
 * screen opens.
 */
fun Item.goToDetailScreen(context: Context, openMain: Boolean = false) {
    Timber.tag("navigation").d("go to detail screen formatContent = $formatContent, id = $id")
    TrackingUtils.trackSelectContent(this)
    // Only SHORT items that really are ShortMedia produce an intent; every other case logs and
    // yields null.
    val intent = when (formatContent) {
        FormatContent.SHORT -> {
            if (this is ShortMedia) {
                Intent(context, MainActivity::class.java).apply {
                    val extraData = MainActivity.MainExtra(
                        short = this@goToDetailScreen,
                        formatContent = this@goToDetailScreen.formatContent
                    )
                    putExtra("EXTRA_ACTIVITY_DATA", json.encodeToString<MainActivity.MainExtra>(extraData))
                    // CLEAR_TOP reuses an existing MainActivity in the task and finishes the
                    // activities stacked above it.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            } else {
                Timber.tag("navigation").d("Cannot navigate. This item isn't ShortMedia")
                null
            }
        }
        else -> {
            Timber.tag("navigation").d("Unsupported $formatContent")

            null
        }
    }

    // The close flag is attached only when an intent was built, so unsupported items start
    // nothing.
    intent?.apply {
        putExtra("open_main_when_close", openMain)
        context.startActivity(this)
    }
}

val Event.endTime: Long
    get() {
        // Treated as epoch milliseconds by isFinished; startTime 1000 with duration 500 ends at
        // 1500.
        return startTime + duration
    }

fun Event.isFinished(): Boolean {
    // An event counts as finished at the exact millisecond of its end time.
    return endTime <= System.currentTimeMillis()
}

/**
 * Accepts a null receiver; a null promotion or a missing publishAt both report unpublished.
 */
fun Promotion?.isPromotionPublished(): Boolean {
    this?.publishAt?.let {
        return it < System.currentTimeMillis()
    }
    return false
}

fun Item.isSeries(): Boolean {
    return this.formatContent == FormatContent.SERIES
}

val Vod.isEpisode: Boolean
    get() = !seriesRef.isNullOrBlank()

/**
 * Share and copy are both tracked and scored as SHARE. A null context skips only the UI step,
 * while tracking and scoring still run.
 */
fun Item.handleAction(action: ActionBottom, context: Context?) {
    when (action) {
        ActionBottom.SHARE -> {
            TrackingUtils.trackContentClickShare(this)
            context?.shareText(shareUrl)
            OnAppData.recommendationService.addScore(contentId = this.id, action = ScoringAction.SHARE)
        }
        ActionBottom.COPY_CLIPBOARD -> {
            TrackingUtils.trackContentClickShare(this)
            context?.copyToClipboard(shareUrl)
            OnAppData.recommendationService.addScore(contentId = this.id, action = ScoringAction.SHARE)
        }
        else -> Unit
    }
}

/**
 * Requires a non-empty configured id list; after an id match the result falls back to the same DRM
 * test as enableDrm.
 */
val Item.isExclusiveContent: Boolean
    get() {
        val validIds = OnAppData.config.data?.protectContentIds
        if (validIds.isNullOrEmpty()) {
            return false
        } else {
            val isValidId = validIds.contains(this.contentId) || this.contentId == SAYMEE_LICENSE_ID
            if (!isValidId) {
                return false
            } else {
                return (this as? Vod)?.enableDRM == true || (this as? Event)?.enableDRM == true
            }
        }
    }

/**
 * Prefers the play links of all related videos and falls back to the single random one. It returns
 * null rather than an empty list when neither gives a link.
 */
val Reel.trailerVideos: List<LinkPlay>?
    get() {
        val listRelatedVideos = relatedVideos.mapNotNull { it.linkPlay }
        if (listRelatedVideos.isNotEmpty()) {
            return listRelatedVideos
        }

        return listOfNotNull(randomRelatedVideo?.linkPlay).takeIf { it.isNotEmpty() }
    }

/**
 * The formatContent chooses the concrete serializer. If the item's class does not match its
 * format, the cast gives null and the trailing elvis falls back to the Item serializer.
 */
fun Item.toJson(): String {
    return when(formatContent) {
        FormatContent.STORY -> {
            val story = this as? Story
            story?.let { json.encodeToString<Story>(it) }
        }
        FormatContent.SHORT -> {
            val shortMedia = this as? ShortMedia
            shortMedia?.let { json.encodeToString<ShortMedia>(it) }
        }
        FormatContent.PROGRAM -> {
            val program = this as? Program
            program?.let { json.encodeToString<Program>(it) }
        }
        FormatContent.SERIES, FormatContent.NON_SERIES -> {
            val vod = this as? Vod
            vod?.let { json.encodeToString<Vod>(it) }
        }
        FormatContent.EVENT -> {
            val event = this as? Event
            event?.let { json.encodeToString<Event>(it) }
        }
        FormatContent.REEL_SERIES -> {
            val reel = this as? Reel
            reel?.let { json.encodeToString<Reel>(it) }
        }
        else -> json.encodeToString<Item>(this)
    } ?: json.encodeToString<Item>(this)
}

val Item.programTime: Pair<Long?, Long?>
    get() =  when(this) {
        is Program -> Pair(startTime, endTime)
        is Event -> Pair(startTime, endTime)
        else -> Pair(null, null)
    }

/**
 * Episode 3 gives the episode label followed by " 3"; zero or negative values show the trailer
 * label.
 */
fun Reel.getEpisodeText(): String =
    episode.takeIf { it > 0 }?.let { "${getString(R.string.episode)} $episode" }
        ?: getString(R.string.general_trailer)

fun Item.hashTagsOnTitle(): List<String> {
    // Only ASCII letters and digits count, so "#abc-d" yields "#abc" and a lone "#" yields
    // nothing.
    val regex = "#[a-zA-Z0-9]+".toRegex()
    return regex.findAll(title ?: "")
        .map { it.value }
        .filter { it.isNotBlank() }
        .toList()
}

/**
 * Same result as isUpcomingOnCurrentTime: future publishAt only.
 */
val Item.isUpcoming: Boolean
    get() {
        if (publishAt != null && publishAt!! > System.currentTimeMillis()) return true
        return false
    }

fun Item.handleToggleRemind(
    context: Context?,
    notiEnable: Boolean,
    permissionNotificationController: PermissionNotificationController?,
    onFailed: (message: Int, type: Int) -> Unit,
    onToggle: (item: Item) -> Unit
) {
    // Reminders are possible only for items published in the future; otherwise the failure
    // callback gets the warning message and icon.
    if (publishAt == null || publishAt!! <= System.currentTimeMillis()) {
        onFailed.invoke(R.string.error_can_not_remind, R.drawable.ic_warning)
    } else {
        // Without a context that resolves to a BaseActivity there is no sign-in flow, so the
        // failure callback fires instead.
        val activity = context?.asActivity() as? BaseActivity
        if (activity != null) {
            activity.requireSignIn(
                action = {
                    if (notiEnable && permissionNotificationController?.areNotificationsEnabled() == true) {
                        onToggle.invoke(this)
                    } else {
                        activity.showRequestAppNotificationDialog()
                    }
                }
            )
        } else {
            onFailed.invoke(R.string.error_can_not_remind, R.drawable.ic_warning)
        }
    }
}


/**
 * Matching trims and ignores case; unmapped values come back trimmed, so " PG " gives "PG", and a
 * null age limit stays null.
 */
val Item.displayedAgeLimit: String?
    get() = when (ageLimit?.trim()?.lowercase()) {
        "common" -> "P"
        "guardian" -> "K"
        "13+" -> "T13"
        "16+" -> "T16"
        "18+" -> "T18"
        "limit" -> "C"
        else -> ageLimit?.trim()
    }

fun Item.ageClassificationAndWarnings(): Pair<String?, String?> {
    // "P" is suppressed, so "common" and a raw "p" both give no classification.
    val ageClassification: String? = displayedAgeLimit?.takeIf { !it.equals("P", ignoreCase = true) }

    // Warnings come only from Reels and from Vods whose category is MOVIE; all other items get
    // null.
    val warningsList: List<ContentWarning>? = when (this) {
        is Reel -> this.contentWarnings
        is Vod -> if (this.itemCategory == Category.MOVIE) this.contentWarnings else null
        else -> null
    }

    // UNKNOWN entries are dropped. An empty list therefore gives an empty string rather than null,
    // and [HORROR, UNKNOWN, NUDITY] joins the two localized labels with "; ".
    val warningsStr = warningsList?.mapNotNull { warning ->
        when (warning) {
            ContentWarning.ADDICTIVE_SUBSTANCES -> R.string.content_warning_addictive_substances
            ContentWarning.COARSE_LANGUAGE -> R.string.content_warning_coarse_language
            ContentWarning.DANGEROUS_IMITATION_BEHAVIOR -> R.string.content_warning_dangerous_imitation_behavior
            ContentWarning.DRUG_USE -> R.string.content_warning_drug_use
            ContentWarning.HORROR -> R.string.content_warning_horror
            ContentWarning.NUDITY -> R.string.content_warning_nudity
            ContentWarning.SEXUAL_CONTENT -> R.string.content_warning_sexual_content
            ContentWarning.STIMULANTS -> R.string.content_warning_stimulants
            ContentWarning.TOPIC_CONTENT -> R.string.content_warning_topic_content
            ContentWarning.VIOLENCE -> R.string.content_warning_violence
            ContentWarning.UNKNOWN -> null
        }?.let(::getString)
    }?.joinToString("; ")

    return Pair(ageClassification, warningsStr)
}
