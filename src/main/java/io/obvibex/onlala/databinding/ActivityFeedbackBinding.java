/*
 * Binds the feedback screen layout: an included top bar plus four action rows that share one row
 * layout. Each row is exposed through its own ItemProfileAction2Binding. bind finds each included
 * view under the root in a fixed order and wraps it in the matching nested binding. The first
 * absent view stops the process with an exception that names its id.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LayoutTopBarBinding layoutTopBar;

  /**
   * The four row fields use the same binding class but are bound to four separate included views,
   * so each one exposes its own set of children.
   */
  @NonNull
  public final ItemProfileAction2Binding llEmail;

  @NonNull
  public final ItemProfileAction2Binding llHotline;

  @NonNull
  public final ItemProfileAction2Binding llRating;

  @NonNull
  public final ItemProfileAction2Binding llZaloOA;

  private ActivityFeedbackBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutTopBarBinding layoutTopBar, @NonNull ItemProfileAction2Binding llEmail,
      @NonNull ItemProfileAction2Binding llHotline, @NonNull ItemProfileAction2Binding llRating,
      @NonNull ItemProfileAction2Binding llZaloOA) {
    this.rootView = rootView;
    this.layoutTopBar = layoutTopBar;
    this.llEmail = llEmail;
    this.llHotline = llHotline;
    this.llRating = llRating;
    this.llZaloOA = llZaloOA;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Leaving the missingId block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.layoutTopBar;
      View layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }
      // The top bar view is wrapped in its own binding, so callers work with typed top bar
      // children rather than this raw View.
      LayoutTopBarBinding binding_layoutTopBar = LayoutTopBarBinding.bind(layoutTopBar);

      id = R.id.llEmail;
      View llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }
      // If llEmail is missing, the block is left here. llHotline, llRating and llZaloOA are then
      // never looked up, and the message names llEmail even if the others are absent too.
      ItemProfileAction2Binding binding_llEmail = ItemProfileAction2Binding.bind(llEmail);

      id = R.id.llHotline;
      View llHotline = ViewBindings.findChildViewById(rootView, id);
      if (llHotline == null) {
        break missingId;
      }
      ItemProfileAction2Binding binding_llHotline = ItemProfileAction2Binding.bind(llHotline);

      id = R.id.llRating;
      View llRating = ViewBindings.findChildViewById(rootView, id);
      if (llRating == null) {
        break missingId;
      }
      ItemProfileAction2Binding binding_llRating = ItemProfileAction2Binding.bind(llRating);

      id = R.id.llZaloOA;
      View llZaloOA = ViewBindings.findChildViewById(rootView, id);
      if (llZaloOA == null) {
        break missingId;
      }
      ItemProfileAction2Binding binding_llZaloOA = ItemProfileAction2Binding.bind(llZaloOA);

      return new ActivityFeedbackBinding((LinearLayoutCompat) rootView, binding_layoutTopBar,
          binding_llEmail, binding_llHotline, binding_llRating, binding_llZaloOA);
    }
    // getResourceName needs the root's Resources and turns the failing id into its full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
