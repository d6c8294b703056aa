/*
 * Wraps the rewards screen's root with typed handles to its top bar, held as a nested binding, and
 * to vTopBarBehind, held as a plain View. inflate creates the views and passes the root on. bind
 * looks up the two ids in order and either builds the object or throws, naming the id it could not
 * find.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

/**
 * Binds activity_rewards: the top bar and the view behind it whose alpha follows the scroll of
 * the hosted rewards fragment.
 */
public final class ActivityRewardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTopBarBinding topBar;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vTopBarBehind;

  private ActivityRewardsBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutTopBarBinding topBar, @NonNull View vTopBarBehind) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.vTopBarBehind = vTopBarBehind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the root is added to it afterwards when
    // attachToParent is true. A null parent with a true flag throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardsBinding bind(@NonNull View rootView) {
    // Leaving the missingId block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      id = R.id.vTopBarBehind;
      View vTopBarBehind = ViewBindings.findChildViewById(rootView, id);
      if (vTopBarBehind == null) {
        break missingId;
      }

      return new ActivityRewardsBinding((ConstraintLayout) rootView, binding_topBar, vTopBarBehind);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
