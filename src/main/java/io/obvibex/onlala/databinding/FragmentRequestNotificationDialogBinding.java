/*
 * Binds the fragment_request_notification_dialog layout, rooted in a FrameLayout, to five typed
 * fields. These are a close icon, a notification button, an icon and two text views. inflate
 * creates the tree and passes its root to bind, which can also be used directly on an existing
 * root. bind finds each child by ID in order and throws, naming the first missing one.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.obvibex.onlala.R;

public final class FragmentRequestNotificationDialogBinding implements ViewBinding {
  /**
   * Private; reached through getRoot, which returns it as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final MaterialButton btnSetNotification;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private, so bind is the only path that creates an instance; no checks are repeated here.
   */
  private FragmentRequestNotificationDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnClose, @NonNull MaterialButton btnSetNotification,
      @NonNull ImageView ivIcon, @NonNull TextView tvDialogMessage,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSetNotification = btnSetNotification;
    this.ivIcon = ivIcon;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestNotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestNotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; when attachToParent is true, parent must be non-null because the
    // root is added to it next.
    View root = inflater.inflate(R.layout.fragment_request_notification_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestNotificationDialogBinding bind(@NonNull View rootView) {
    // Holds the ID of the view currently being searched for, which is the missing one if the block
    // is left by a break.
    int id;
    missingId: {
      // Checked in this order; if btnClose and tvDialogTitle were both absent, btnClose would be
      // the ID reported.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSetNotification;
      MaterialButton btnSetNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnSetNotification == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout makes this cast throw ClassCastException.
      return new FragmentRequestNotificationDialogBinding((FrameLayout) rootView, btnClose,
          btnSetNotification, ivIcon, tvDialogMessage, tvDialogTitle);
    }
    // Runs only after a break, and converts the remembered ID into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
