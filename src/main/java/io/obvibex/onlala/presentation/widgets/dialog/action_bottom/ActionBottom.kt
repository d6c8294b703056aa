/*
 * Lists the actions offered in a bottom action list, each with a drawable, a title string and a
 * flag for whether the tap needs a signed-in user. ActionsAdapter reads that flag to send a tap
 * either to commonAction or, through an authenticated listener, to interactionAction. LIKE/UNLIKE,
 * WATCH_LATER/REMOVE_WATCH_LATER and REMIND/REMOVE_REMIND share one title per pair and differ only
 * in icon, so the on/off state shows through the icon alone.
 */
package io.obvibex.onlala.presentation.widgets.dialog.action_bottom

import io.obvibex.onlala.R

/**
 * isRequireLogin picks the click path in ActionsAdapter, so flipping it moves an action between
 * commonAction and interactionAction.
 */
enum class ActionBottom(
    val iconRes: Int,
    val titleRes: Int,
    val isRequireLogin: Boolean
) {
    MORE_INFO(
        iconRes = R.drawable.ic_info_circle,
        titleRes = R.string.see_more_info,
        isRequireLogin = false,
    ),
    DELETE_WATCHING(
        iconRes = R.drawable.ic_delete,
        titleRes = R.string.delete_followed_content,
        isRequireLogin = true
    ),
    SHARE(
        iconRes = R.drawable.ic_share,
        titleRes = R.string.share,
        isRequireLogin = false
    ),
    COPY_CLIPBOARD(
        iconRes = R.drawable.ic_link,
        titleRes = R.string.copy_link,
        isRequireLogin = false
    ),
    NOT_INTERESTED(
        iconRes = R.drawable.ic_heart_broken,
        titleRes = R.string.not_interested,
        isRequireLogin = false
    ),
    REPORT(
        iconRes = R.drawable.ic_flag,
        titleRes = R.string.report,
        isRequireLogin = false
    ),
    WATCH_LATER(
        iconRes = R.drawable.ic_add,
        titleRes = R.string.watch_later,
        isRequireLogin = true
    ),
    /**
     * LIKE and UNLIKE are the only entries that make the adapter pass LoginRequireSource.LIKE;
     * every other login-gated entry is reported as WATCH_LATER.
     */
    LIKE(
        iconRes = R.drawable.ic_short_like_outline,
        titleRes = R.string.like,
        isRequireLogin = true
    ),
    UNLIKE(
        iconRes = R.drawable.ic_short_like_fill,
        titleRes = R.string.like,
        isRequireLogin = true
    ),
    REMOVE_WATCH_LATER(
        iconRes = R.drawable.ic_check,
        titleRes = R.string.watch_later,
        isRequireLogin = true
    ),
    REMIND(
        iconRes = R.drawable.ic_notification_normal,
        titleRes = R.string.remind,
        isRequireLogin = true
    ),
    REMOVE_REMIND(
        iconRes = R.drawable.ic_notification_fill,
        titleRes = R.string.remind,
        isRequireLogin = true
    ),
    /**
     * Uses the same ic_add icon as WATCH_LATER, so only the title tells these two rows apart.
     */
    ADD_VIDEO_TO_COLLECTION(
        iconRes = R.drawable.ic_add,
        titleRes = R.string.add_videos_to_the_collection,
        isRequireLogin = true
    ),
    REMOVE_COLLECTION(
        iconRes = R.drawable.ic_delete,
        titleRes = R.string.delete_collection,
        isRequireLogin = true
    )
}
