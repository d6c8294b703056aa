/*
 * Gives typed access to the notification settings screen: an included top bar and one AppSwitch.
 * inflate builds the layout and hands its root to bind, which looks up the top bar first, wraps it
 * in its own binding, and then looks up the switch. The instance is built only when both exist;
 * otherwise a NullPointerException names the first missing id.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.AppSwitch;

public final class ActivityNotificationSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTopBarBinding layoutTopBar;

  @NonNull
  public final AppSwitch oasNotification;

  private ActivityNotificationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTopBarBinding layoutTopBar, @NonNull AppSwitch oasNotification) {
    this.rootView = rootView;
    this.layoutTopBar = layoutTopBar;
    this.oasNotification = oasNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for that container while
    // bind still works on the root itself; addView below then needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      id = R.id.layoutTopBar;
      View layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_layoutTopBar = LayoutTopBarBinding.bind(layoutTopBar);

      id = R.id.oasNotification;
      AppSwitch oasNotification = ViewBindings.findChildViewById(rootView, id);
      if (oasNotification == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ActivityNotificationSettingBinding((LinearLayout) rootView, binding_layoutTopBar,
          oasNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
