package io.obvibex.on_user_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import io.obvibex.on_user_profile.R;

/**
 * Binding for activity_user_profile_details: the activity reads only its root, which holds the
 * fragment container.
 */
public final class ActivityUserProfileDetailsBinding implements ViewBinding {
  private final FrameLayout rootView;

  private ActivityUserProfileDetailsBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityUserProfileDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityUserProfileDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the inflated view itself is returned and bound; a non-null
    // parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_profile_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityUserProfileDetailsBinding bind(View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding
    // with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a FrameLayout or this cast throws ClassCastException.
    return new ActivityUserProfileDetailsBinding((FrameLayout) rootView);
  }
}
