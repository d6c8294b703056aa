/*
 * Binds the item_reel_series_episode layout: a ConstraintLayout root with a plain View, an
 * ImageView, a LottieAnimationView and a TextView. The inflate overloads create the root and hand
 * it to bind. bind resolves all four children by id before building the binding, so an incomplete
 * layout throws instead of yielding a partly null object.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.obvibex.onlala.R;

public final class ItemReelSeriesEpisodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View baseView;

    @NonNull
    public final ImageView ivLock;

    /**
     * LottieAnimationView from the Lottie library; the binding does not load or start any
     * animation.
     */
    @NonNull
    public final LottieAnimationView playingAnim;

    @NonNull
    public final TextView tvEpisode;

    /**
     * Private and positional; bind is its only caller and passes the children in the order
     * declared here.
     */
    private ItemReelSeriesEpisodeBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull View baseView, @NonNull ImageView ivLock,
                                         @NonNull LottieAnimationView playingAnim,
                                         @NonNull TextView tvEpisode) {
        this.rootView = rootView;
        this.baseView = baseView;
        this.ivLock = ivLock;
        this.playingAnim = playingAnim;
        this.tvEpisode = tvEpisode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReelSeriesEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReelSeriesEpisodeBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the inflated root that bind expects;
        // when attachToParent is true, the attach is done by addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_reel_series_episode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReelSeriesEpisodeBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id kept for the error message.
        int id;
        // Lookups run baseView, ivLock, playingAnim, tvEpisode. If ivLock is absent, id holds
        // R.id.ivLock at the break, and playingAnim and tvEpisode are never searched.
        missingId: {
            id = R.id.baseView;
            View baseView = ViewBindings.findChildViewById(rootView, id);
            if (baseView == null) {
                break missingId;
            }

            id = R.id.ivLock;
            ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

            id = R.id.playingAnim;
            // A view under this id that is not a LottieAnimationView throws ClassCastException on
            // assignment, not the missing-view error.
            LottieAnimationView playingAnim = ViewBindings.findChildViewById(rootView, id);
            if (playingAnim == null) {
                break missingId;
            }

            id = R.id.tvEpisode;
            TextView tvEpisode = ViewBindings.findChildViewById(rootView, id);
            if (tvEpisode == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast, which runs only after all four
            // children are found.
            return new ItemReelSeriesEpisodeBinding((ConstraintLayout) rootView, baseView, ivLock,
                    playingAnim, tvEpisode);
        }
        // Reached only through a break, so id is the first absent child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
