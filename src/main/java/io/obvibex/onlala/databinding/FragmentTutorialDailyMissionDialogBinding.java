/*
 * Binds the tutorial daily-mission dialog layout, a FrameLayout root with one MaterialButton, so
 * callers can reach the button without searching for it. inflate creates the tree and calls bind.
 * bind either finds the button and returns the binding or throws with the button's id.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.obvibex.onlala.R;

public final class FragmentTutorialDailyMissionDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnUnderstood;

  private FragmentTutorialDailyMissionDialogBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnUnderstood) {
    this.rootView = rootView;
    this.btnUnderstood = btnUnderstood;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialDailyMissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialDailyMissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the FrameLayout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_tutorial_daily_mission_dialog, parent, false);
    if (attachToParent) {
      // This line needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialDailyMissionDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The block makes a single lookup, so the exception path is reached only when btnUnderstood is
    // absent, and the message always names that id.
    missingId: {
      id = R.id.btnUnderstood;
      MaterialButton btnUnderstood = ViewBindings.findChildViewById(rootView, id);
      if (btnUnderstood == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentTutorialDailyMissionDialogBinding((FrameLayout) rootView, btnUnderstood);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
