/*
 * Gives typed, ready-made access to the eleven child views of the fragment_reel layout, whose root
 * is a LinearLayout, so callers avoid repeated ID lookups. Both inflate overloads end in bind, and
 * a caller holding an already inflated root can call bind directly. bind searches for each
 * required child by ID in a fixed order and builds an instance only when all eleven are found.
 * Otherwise it throws, naming the first ID that was missing. Instances never change after
 * construction, and getRoot hands back the same root view that bind received.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.reelmedia.ReelRecyclerView;
import io.obvibex.onlala.presentation.widgets.ErrorView;

public final class FragmentReelBinding implements ViewBinding {
  /**
   * Private so that it is reached only through getRoot, which returns it with its concrete
   * LinearLayout type rather than as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnReport;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final LinearLayout layoutTopBar;

  @NonNull
  public final FrameLayout llBottom;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ReelRecyclerView rcvReelMedia;

  @NonNull
  public final TextView tvDuration;

  /**
   * Typed as MaterialButton even though its name starts with tv, so button and text APIs are both
   * available without a cast.
   */
  @NonNull
  public final MaterialButton tvEpisodeState;

  @NonNull
  public final TextView tvMessageTop;

  @NonNull
  public final TextView tvPosition;

  /**
   * Private, so bind is the only way to obtain an instance; it stores references without checking
   * them and relies on bind having already found every view.
   */
  private FragmentReelBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnReport, @NonNull ErrorView errorView,
      @NonNull LinearLayout layoutTopBar, @NonNull FrameLayout llBottom,
      @NonNull ProgressBar pbLoading, @NonNull ReelRecyclerView rcvReelMedia,
      @NonNull TextView tvDuration, @NonNull MaterialButton tvEpisodeState,
      @NonNull TextView tvMessageTop, @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnReport = btnReport;
    this.errorView = errorView;
    this.layoutTopBar = layoutTopBar;
    this.llBottom = llBottom;
    this.pbLoading = pbLoading;
    this.rcvReelMedia = rcvReelMedia;
    this.tvDuration = tvDuration;
    this.tvEpisodeState = tvEpisodeState;
    this.tvMessageTop = tvMessageTop;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters and
    // attaching happens in the step below; parent must be non-null whenever attachToParent is
    // true, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_reel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReelBinding bind(@NonNull View rootView) {
    // Each step assigns this before searching, so after any break it still holds the ID of the
    // view that was not found.
    int id;
    // Every break skips the return at the end of this block and lands on the throw below, so
    // leaving the block normally means all eleven lookups succeeded.
    missingId: {
      id = R.id.btnBack;
      // Lookups run in declaration order, so if btnBack and btnReport were both absent only
      // btnBack would be reported.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnReport;
      ImageButton btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      LinearLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.llBottom;
      FrameLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rcvReelMedia;
      ReelRecyclerView rcvReelMedia = ViewBindings.findChildViewById(rootView, id);
      if (rcvReelMedia == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvEpisodeState;
      MaterialButton tvEpisodeState = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeState == null) {
        break missingId;
      }

      id = R.id.tvMessageTop;
      TextView tvMessageTop = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTop == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a root of another type fails here with
      // ClassCastException instead of the missing-view error.
      return new FragmentReelBinding((LinearLayout) rootView, btnBack, btnReport, errorView,
          layoutTopBar, llBottom, pbLoading, rcvReelMedia, tvDuration, tvEpisodeState, tvMessageTop,
          tvPosition);
    }
    // Converts the numeric ID into its full resource name for the message; the local variable may
    // reuse the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
