/*
 * Binds the user profile screen, whose root is a LinearLayoutCompat holding a single required
 * include, layoutTopBar, exposed as a nested LayoutTopBarBinding. Both inflate overloads end in
 * bind. bind performs one lookup, wraps the include and builds the object, or throws naming
 * layoutTopBar when it is absent.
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

/**
 * Binds activity_user_profile: the top bar (an included layout, exposed as its own binding)
 * above the user profile fragment.
 */
public final class ActivityUserProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Holds the nested binding for the include, not the include's View itself.
   */
  @NonNull
  public final LayoutTopBarBinding layoutTopBar;

  private ActivityUserProfileBinding(@NonNull LinearLayoutCompat rootView, @NonNull LayoutTopBarBinding layoutTopBar) {
    this.rootView = rootView;
    this.layoutTopBar = layoutTopBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout params apply. The manual addView that
    // follows requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // Leaving the missingId block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.layoutTopBar;
      View layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_layoutTopBar = LayoutTopBarBinding.bind(layoutTopBar);

      // The cast requires a LinearLayoutCompat root; a plain LinearLayout root would throw
      // ClassCastException here.
      return new ActivityUserProfileBinding((LinearLayoutCompat) rootView, binding_layoutTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
