/*
 * Binds the upcoming-reel layout, a ConstraintLayout root, to fourteen typed child references.
 * They cover action buttons, a close button, a thumbnail, a scroll container, several text fields
 * and two divider views. inflate creates the tree and always passes it to bind. bind checks the
 * fourteen ids in a fixed order and returns a binding only when every one resolves. The first id
 * that does not resolve ends the search and is named in the thrown exception, so views later in
 * the order are never looked up.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import io.obvibex.onlala.R;

public final class FragmentUpcomingReelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four action buttons share the MaterialButton type, and each one is looked up separately by
   * its own id.
   */
  @NonNull
  public final MaterialButton btnLike;

  @NonNull
  public final MaterialButton btnRemindMe;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final MaterialButton btnWatchTrailer;

  @NonNull
  public final ImageButton ibClose;

  /**
   * Typed as a ShapeableImageView, so callers get the Material shape API in addition to the
   * ImageView API.
   */
  @NonNull
  public final ShapeableImageView ivThumbnail;

  @NonNull
  public final NestedScrollView scrollable;

  @NonNull
  public final TextView tvAgeClassification;

  @NonNull
  public final TextView tvBroadcastAt;

  @NonNull
  public final TextView tvBroadcastAtValue;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Both dividers are plain Views, but like every other field here they must exist in the layout
   * or bind throws.
   */
  @NonNull
  public final View viewDividerBottom;

  @NonNull
  public final View viewDividerTop;

  private FragmentUpcomingReelBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnLike, @NonNull MaterialButton btnRemindMe,
      @NonNull MaterialButton btnShare, @NonNull MaterialButton btnWatchTrailer,
      @NonNull ImageButton ibClose, @NonNull ShapeableImageView ivThumbnail,
      @NonNull NestedScrollView scrollable, @NonNull TextView tvAgeClassification,
      @NonNull TextView tvBroadcastAt, @NonNull TextView tvBroadcastAtValue,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle, @NonNull View viewDividerBottom,
      @NonNull View viewDividerTop) {
    this.rootView = rootView;
    this.btnLike = btnLike;
    this.btnRemindMe = btnRemindMe;
    this.btnShare = btnShare;
    this.btnWatchTrailer = btnWatchTrailer;
    this.ibClose = ibClose;
    this.ivThumbnail = ivThumbnail;
    this.scrollable = scrollable;
    this.tvAgeClassification = tvAgeClassification;
    this.tvBroadcastAt = tvBroadcastAt;
    this.tvBroadcastAtValue = tvBroadcastAtValue;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.viewDividerBottom = viewDividerBottom;
    this.viewDividerTop = viewDividerTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpcomingReelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpcomingReelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_upcoming_reel, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent would fail here, so the parent must be given in
      // that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpcomingReelBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups follow field order. If ibClose were absent, the four button lookups would succeed,
    // the fifth would fail, and id would then hold R.id.ibClose.
    missingId: {
      id = R.id.btnLike;
      MaterialButton btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btnRemindMe;
      MaterialButton btnRemindMe = ViewBindings.findChildViewById(rootView, id);
      if (btnRemindMe == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnWatchTrailer;
      MaterialButton btnWatchTrailer = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchTrailer == null) {
        break missingId;
      }

      id = R.id.ibClose;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ShapeableImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      // The scroll container is found from the root like the other views, not through a nested
      // binding.
      id = R.id.scrollable;
      NestedScrollView scrollable = ViewBindings.findChildViewById(rootView, id);
      if (scrollable == null) {
        break missingId;
      }

      id = R.id.tvAgeClassification;
      TextView tvAgeClassification = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeClassification == null) {
        break missingId;
      }

      id = R.id.tvBroadcastAt;
      TextView tvBroadcastAt = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastAt == null) {
        break missingId;
      }

      id = R.id.tvBroadcastAtValue;
      TextView tvBroadcastAtValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastAtValue == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewDividerBottom;
      View viewDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerBottom == null) {
        break missingId;
      }

      // This is the last check; passing it means all fourteen views were found.
      id = R.id.viewDividerTop;
      View viewDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerTop == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException.
      return new FragmentUpcomingReelBinding((ConstraintLayout) rootView, btnLike, btnRemindMe,
          btnShare, btnWatchTrailer, ibClose, ivThumbnail, scrollable, tvAgeClassification,
          tvBroadcastAt, tvBroadcastAtValue, tvDescription, tvTitle, viewDividerBottom,
          viewDividerTop);
    }
    // Produces a readable message from the id recorded by the failing check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
