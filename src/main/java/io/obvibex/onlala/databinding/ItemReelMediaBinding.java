/*
 * Binds the item_reel_media layout: a ConstraintLayout root and twenty-eight named children. Among
 * them are seven MaterialButtons, three Sliders, the project's ErrorView and ExpandableTextView,
 * and a MediaPlayerView and AgeClassificationView from the io.obvibex.player package. Both inflate
 * overloads create the root and pass it to bind, which looks up each child by id in declaration
 * order and only then constructs the binding. A binding therefore exists only when all
 * twenty-eight children were found, and every reference stays fixed for its lifetime because all
 * fields are final.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.ErrorView;
import io.obvibex.onlala.presentation.widgets.ExpandableTextView;
import io.obvibex.player.MediaPlayerView;
import io.obvibex.player.widget.AgeClassificationView;

public final class ItemReelMediaBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, so callers get the root as a ConstraintLayout
     * without a cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so callers get only View methods here; the same holds for
     * guidelineBottom, viewBoundBottomInfo, viewBoundRightInfo and viewOverlay.
     */
    @NonNull
    public final View backgroundPlayIcon;

    @NonNull
    public final MaterialButton btnBookmark;

    @NonNull
    public final MaterialButton btnEpisode;

    @NonNull
    public final MaterialButton btnLike;

    @NonNull
    public final MaterialButton btnMaximize;

    @NonNull
    public final MaterialButton btnPromote;

    @NonNull
    public final MaterialButton btnShare;

    @NonNull
    public final MaterialButton btnSubtitle;

    /**
     * One of three Slider children, with sliderProgress and sliderProgressGhost. The binding sets
     * no value or range on any of them.
     */
    @NonNull
    public final Slider bufferedProgress;

    @NonNull
    public final LinearLayout durationLayout;

    /**
     * ErrorView and tvDescription's ExpandableTextView are the project's own widgets from
     * presentation.widgets. If the layout swaps either for a stock view, the matching assignment
     * in bind throws ClassCastException.
     */
    @NonNull
    public final ErrorView errorView;

    @NonNull
    public final View guidelineBottom;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivPoster;

    /**
     * This is the AppCompat LinearLayoutCompat, unlike durationLayout, which is a framework
     * LinearLayout. The view under each id must be assignable to the type declared here.
     */
    @NonNull
    public final LinearLayoutCompat layoutActions;

    @NonNull
    public final FrameLayout layoutPlayPause;

    /**
     * MediaPlayerView comes from the io.obvibex.player package; the binding only holds the
     * reference and starts no playback itself.
     */
    @NonNull
    public final MediaPlayerView mediaPlayer;

    /**
     * AgeClassificationView from io.obvibex.player.widget, likewise held without any setup.
     */
    @NonNull
    public final AgeClassificationView posterAgeClassificationView;

    @NonNull
    public final Slider sliderProgress;

    @NonNull
    public final Slider sliderProgressGhost;

    @NonNull
    public final ExpandableTextView tvDescription;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTotalDuration;

    @NonNull
    public final TextView tvUpcomingLabel;

    @NonNull
    public final View viewBoundBottomInfo;

    @NonNull
    public final View viewBoundRightInfo;

    @NonNull
    public final View viewOverlay;

    /**
     * Private, so instances come only from bind, which guarantees that none of the twenty-eight
     * arguments is null. Arguments are matched by position and several share a type (seven
     * MaterialButtons, three Sliders, four TextViews), so bind's call must keep this exact
     * parameter order.
     */
    private ItemReelMediaBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull View backgroundPlayIcon, @NonNull MaterialButton btnBookmark,
                                 @NonNull MaterialButton btnEpisode, @NonNull MaterialButton btnLike,
                                 @NonNull MaterialButton btnMaximize, @NonNull MaterialButton btnPromote,
                                 @NonNull MaterialButton btnShare, @NonNull MaterialButton btnSubtitle,
                                 @NonNull Slider bufferedProgress, @NonNull LinearLayout durationLayout,
                                 @NonNull ErrorView errorView, @NonNull View guidelineBottom,
                                 @NonNull ImageView ivPlay, @NonNull ImageView ivPoster,
                                 @NonNull LinearLayoutCompat layoutActions,
                                 @NonNull FrameLayout layoutPlayPause, @NonNull MediaPlayerView mediaPlayer,
                                 @NonNull AgeClassificationView posterAgeClassificationView,
                                 @NonNull Slider sliderProgress, @NonNull Slider sliderProgressGhost,
                                 @NonNull ExpandableTextView tvDescription, @NonNull TextView tvDuration,
                                 @NonNull TextView tvTitle, @NonNull TextView tvTotalDuration,
                                 @NonNull TextView tvUpcomingLabel, @NonNull View viewBoundBottomInfo,
                                 @NonNull View viewBoundRightInfo, @NonNull View viewOverlay) {
        this.rootView = rootView;
        this.backgroundPlayIcon = backgroundPlayIcon;
        this.btnBookmark = btnBookmark;
        this.btnEpisode = btnEpisode;
        this.btnLike = btnLike;
        this.btnMaximize = btnMaximize;
        this.btnPromote = btnPromote;
        this.btnShare = btnShare;
        this.btnSubtitle = btnSubtitle;
        this.bufferedProgress = bufferedProgress;
        this.durationLayout = durationLayout;
        this.errorView = errorView;
        this.guidelineBottom = guidelineBottom;
        this.ivPlay = ivPlay;
        this.ivPoster = ivPoster;
        this.layoutActions = layoutActions;
        this.layoutPlayPause = layoutPlayPause;
        this.mediaPlayer = mediaPlayer;
        this.posterAgeClassificationView = posterAgeClassificationView;
        this.sliderProgress = sliderProgress;
        this.sliderProgressGhost = sliderProgressGhost;
        this.tvDescription = tvDescription;
        this.tvDuration = tvDuration;
        this.tvTitle = tvTitle;
        this.tvTotalDuration = tvTotalDuration;
        this.tvUpcomingLabel = tvUpcomingLabel;
        this.viewBoundBottomInfo = viewBoundBottomInfo;
        this.viewBoundRightInfo = viewBoundRightInfo;
        this.viewOverlay = viewOverlay;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReelMediaBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, leaving the root without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReelMediaBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root parent-derived layout params but
        // returns the root itself rather than parent.
        View root = inflater.inflate(R.layout.item_reel_media, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which then needs a non-null parent.
            parent.addView(root);
        }
        // bind receives the inflated root, not parent, because the inflater returns its own root
        // when attachToRoot is false.
        return bind(root);
    }

    @NonNull
    public static ItemReelMediaBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id kept for the error message.
        int id;
        // Only the first absent id in this order is reported. For example, with btnShare and
        // tvTitle both absent, id still holds R.id.btnShare when the block is left, and tvTitle is
        // never looked up.
        missingId: {
            id = R.id.backgroundPlayIcon;
            // findChildViewById is generic in its return type, so each assignment below casts to
            // the local's declared type. A view of the wrong type under the right id throws
            // ClassCastException instead of reaching the null check.
            View backgroundPlayIcon = ViewBindings.findChildViewById(rootView, id);
            if (backgroundPlayIcon == null) {
                break missingId;
            }

            id = R.id.btnBookmark;
            MaterialButton btnBookmark = ViewBindings.findChildViewById(rootView, id);
            if (btnBookmark == null) {
                break missingId;
            }

            id = R.id.btnEpisode;
            MaterialButton btnEpisode = ViewBindings.findChildViewById(rootView, id);
            if (btnEpisode == null) {
                break missingId;
            }

            id = R.id.btnLike;
            MaterialButton btnLike = ViewBindings.findChildViewById(rootView, id);
            if (btnLike == null) {
                break missingId;
            }

            id = R.id.btnMaximize;
            MaterialButton btnMaximize = ViewBindings.findChildViewById(rootView, id);
            if (btnMaximize == null) {
                break missingId;
            }

            id = R.id.btnPromote;
            MaterialButton btnPromote = ViewBindings.findChildViewById(rootView, id);
            if (btnPromote == null) {
                break missingId;
            }

            id = R.id.btnShare;
            MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.btnSubtitle;
            MaterialButton btnSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (btnSubtitle == null) {
                break missingId;
            }

            id = R.id.bufferedProgress;
            Slider bufferedProgress = ViewBindings.findChildViewById(rootView, id);
            if (bufferedProgress == null) {
                break missingId;
            }

            id = R.id.durationLayout;
            LinearLayout durationLayout = ViewBindings.findChildViewById(rootView, id);
            if (durationLayout == null) {
                break missingId;
            }

            id = R.id.errorView;
            ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.guidelineBottom;
            View guidelineBottom = ViewBindings.findChildViewById(rootView, id);
            if (guidelineBottom == null) {
                break missingId;
            }

            id = R.id.ivPlay;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.ivPoster;
            ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
            if (ivPoster == null) {
                break missingId;
            }

            id = R.id.layoutActions;
            LinearLayoutCompat layoutActions = ViewBindings.findChildViewById(rootView, id);
            if (layoutActions == null) {
                break missingId;
            }

            id = R.id.layoutPlayPause;
            FrameLayout layoutPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (layoutPlayPause == null) {
                break missingId;
            }

            id = R.id.mediaPlayer;
            // If this id is on a view that is not a MediaPlayerView, the cast fails here, before
            // the remaining eleven lookups run.
            MediaPlayerView mediaPlayer = ViewBindings.findChildViewById(rootView, id);
            if (mediaPlayer == null) {
                break missingId;
            }

            id = R.id.posterAgeClassificationView;
            AgeClassificationView posterAgeClassificationView = ViewBindings.findChildViewById(rootView, id);
            if (posterAgeClassificationView == null) {
                break missingId;
            }

            id = R.id.sliderProgress;
            Slider sliderProgress = ViewBindings.findChildViewById(rootView, id);
            if (sliderProgress == null) {
                break missingId;
            }

            id = R.id.sliderProgressGhost;
            Slider sliderProgressGhost = ViewBindings.findChildViewById(rootView, id);
            if (sliderProgressGhost == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            // The view under this id must be an ExpandableTextView, not just a TextView, for the
            // assignment to succeed.
            ExpandableTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvDuration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTotalDuration;
            TextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalDuration == null) {
                break missingId;
            }

            id = R.id.tvUpcomingLabel;
            TextView tvUpcomingLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvUpcomingLabel == null) {
                break missingId;
            }

            id = R.id.viewBoundBottomInfo;
            View viewBoundBottomInfo = ViewBindings.findChildViewById(rootView, id);
            if (viewBoundBottomInfo == null) {
                break missingId;
            }

            id = R.id.viewBoundRightInfo;
            View viewBoundRightInfo = ViewBindings.findChildViewById(rootView, id);
            if (viewBoundRightInfo == null) {
                break missingId;
            }

            id = R.id.viewOverlay;
            // viewOverlay is the last lookup; reaching the constructor below means all
            // twenty-eight ids resolved.
            View viewOverlay = ViewBindings.findChildViewById(rootView, id);
            if (viewOverlay == null) {
                break missingId;
            }

            // The root cast runs only after every child lookup, so a root that is not a
            // ConstraintLayout surfaces as ClassCastException rather than as a missing-view
            // message.
            return new ItemReelMediaBinding((ConstraintLayout) rootView, backgroundPlayIcon,
                    btnBookmark, btnEpisode, btnLike, btnMaximize, btnPromote, btnShare,
                    btnSubtitle, bufferedProgress, durationLayout, errorView, guidelineBottom,
                    ivPlay, ivPoster, layoutActions, layoutPlayPause, mediaPlayer,
                    posterAgeClassificationView, sliderProgress, sliderProgressGhost, tvDescription,
                    tvDuration, tvTitle, tvTotalDuration, tvUpcomingLabel, viewBoundBottomInfo,
                    viewBoundRightInfo, viewOverlay);
        }
        // Reached only by a break, so id holds the failing lookup's resource id, which
        // getResourceName turns into package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // For the btnShare example above, the message ends in id/btnShare.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
