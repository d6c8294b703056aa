/*
 * Binds the device management layout: an included top bar, exposed through its own binding, and
 * the device RecyclerView. inflate builds the view tree and hands it to bind. bind finds both
 * children under the root, wraps the top bar view in LayoutTopBarBinding, and throws, naming the
 * id, if either is absent.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

public final class ActivityDeviceManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LayoutTopBarBinding layoutTopBar;

  @NonNull
  public final RecyclerView rcvDevice;

  private ActivityDeviceManagementBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutTopBarBinding layoutTopBar, @NonNull RecyclerView rcvDevice) {
    this.rootView = rootView;
    this.layoutTopBar = layoutTopBar;
    this.rcvDevice = rcvDevice;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceManagementBinding bind(@NonNull View rootView) {
    // Leaving the missingId block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.layoutTopBar;
      // The included top bar is fetched as a plain View, because the field exposes it through
      // LayoutTopBarBinding rather than as a widget.
      View layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }
      // Callers reach the top bar's children through this nested binding. It is built before
      // rcvDevice is checked, so a missing rcvDevice is reported only after the top bar has been
      // bound.
      LayoutTopBarBinding binding_layoutTopBar = LayoutTopBarBinding.bind(layoutTopBar);

      id = R.id.rcvDevice;
      RecyclerView rcvDevice = ViewBindings.findChildViewById(rootView, id);
      if (rcvDevice == null) {
        break missingId;
      }

      return new ActivityDeviceManagementBinding((LinearLayoutCompat) rootView,
          binding_layoutTopBar, rcvDevice);
    }
    // The message carries the full resource name of whichever of the two ids was being looked up
    // when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
