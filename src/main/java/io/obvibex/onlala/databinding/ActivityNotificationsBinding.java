/*
 * Gives typed access to the notifications screen: an ErrorView, a RecyclerView for the list, and
 * an included top bar. inflate builds the layout and passes its root to bind, which finds the
 * three views in the order errorView, rcvNotifications, topBar and wraps the top bar in its own
 * binding. The instance is built only when all three are found.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.ErrorView;

public final class ActivityNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final RecyclerView rcvNotifications;

  /**
   * Held as a nested binding, so top bar children are reached through it.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  private ActivityNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull ErrorView errorView, @NonNull RecyclerView rcvNotifications,
      @NonNull LayoutTopBarBinding topBar) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.rcvNotifications = rcvNotifications;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // The first absent view in that order ends the block; if both errorView and topBar are
    // missing, only errorView is named.
    missingId: {
      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.rcvNotifications;
      RecyclerView rcvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rcvNotifications == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Wrapping happens last, so a missing view inside the top bar layout surfaces only after the
      // other two lookups have passed.
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      return new ActivityNotificationsBinding((LinearLayout) rootView, errorView, rcvNotifications,
          binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
