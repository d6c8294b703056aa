/*
 * Binds the fragment_reel_series_episode_dialog layout, whose root is a ConstraintLayout, to ten
 * typed fields covering the close and remind buttons, the text views, two plain views, the tab
 * layout and the ViewPager2. Inflation goes through inflate, which hands the new root to bind,
 * while bind can also be used alone on an existing root. bind finds each child by ID in a set
 * order and throws on the first one that is absent, naming it by resource name. The resulting
 * object only holds references and is not modified after it is built.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import io.obvibex.onlala.R;

public final class FragmentReelSeriesEpisodeDialogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialButton btnRemind;

  @NonNull
  public final TextView currentEpisode;

  @NonNull
  public final TextView seriesStatusBadge;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAgeClassification;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bound as a plain View, so only generic View methods are available on it without a cast; the
   * same holds for viewMinHeight.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View viewMinHeight;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this private constructor, after it has checked that every argument was found.
   */
  private FragmentReelSeriesEpisodeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull MaterialButton btnRemind,
      @NonNull TextView currentEpisode, @NonNull TextView seriesStatusBadge,
      @NonNull TabLayout tabLayout, @NonNull TextView tvAgeClassification,
      @NonNull TextView tvTitle, @NonNull View vLine, @NonNull View viewMinHeight,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRemind = btnRemind;
    this.currentEpisode = currentEpisode;
    this.seriesStatusBadge = seriesStatusBadge;
    this.tabLayout = tabLayout;
    this.tvAgeClassification = tvAgeClassification;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.viewMinHeight = viewMinHeight;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReelSeriesEpisodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReelSeriesEpisodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; parent only shapes layout parameters, and it
    // must not be null when attachToParent is true since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_reel_series_episode_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReelSeriesEpisodeDialogBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, on a break, it identifies the view that could not be
    // found.
    int id;
    // A break anywhere in this block bypasses the return and falls through to the throw that
    // follows it.
    missingId: {
      id = R.id.btnClose;
      // Order matters for reporting: if both btnClose and viewPager were missing, the message
      // would name btnClose because it is checked first.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRemind;
      MaterialButton btnRemind = ViewBindings.findChildViewById(rootView, id);
      if (btnRemind == null) {
        break missingId;
      }

      id = R.id.currentEpisode;
      TextView currentEpisode = ViewBindings.findChildViewById(rootView, id);
      if (currentEpisode == null) {
        break missingId;
      }

      id = R.id.seriesStatusBadge;
      TextView seriesStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (seriesStatusBadge == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvAgeClassification;
      TextView tvAgeClassification = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeClassification == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.viewMinHeight;
      View viewMinHeight = ViewBindings.findChildViewById(rootView, id);
      if (viewMinHeight == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Assumes the root is a ConstraintLayout; any other root type throws ClassCastException here
      // even though every child was found.
      return new FragmentReelSeriesEpisodeDialogBinding((ConstraintLayout) rootView, btnClose,
          btnRemind, currentEpisode, seriesStatusBadge, tabLayout, tvAgeClassification, tvTitle,
          vLine, viewMinHeight, viewPager);
    }
    // Builds the message from the resource name of the first missing ID rather than its raw
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
