/*
 * The user-profile layout is a single RecyclerView, so the binding's root and its one list field
 * are the same view. bind does no id lookup: it rejects null, then casts the given view directly.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.obvibex.onlala.R;

public final class FragmentUserProfileBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Refers to the same object as rootView, not to a child of it.
   */
  @NonNull
  public final RecyclerView rcvProfile;

  private FragmentUserProfileBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rcvProfile) {
    this.rootView = rootView;
    this.rcvProfile = rcvProfile;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the list is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message rootView, even though the parameter is annotated
    // @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no id check, so the view passed in must itself be a RecyclerView or this cast
    // throws ClassCastException.
    RecyclerView rcvProfile = (RecyclerView) rootView;

    return new FragmentUserProfileBinding((RecyclerView) rootView, rcvProfile);
  }
}
