/*
 * Binds the center controller: a play/pause button and two labels for the forward and rewind
 * values, added into a caller's container. inflate attaches the layout to parent and binds parent.
 * bind requires all three children and reports the first missing one by resource name.
 */
package io.obvibex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.player.R;

public final class LayoutPlayerCenterControllerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton ibPlayPause;

  @NonNull
  public final TextView tvForwardValue;

  @NonNull
  public final TextView tvRewindValue;

  private LayoutPlayerCenterControllerBinding(@NonNull View rootView,
      @NonNull ImageButton ibPlayPause, @NonNull TextView tvForwardValue,
      @NonNull TextView tvRewindValue) {
    this.rootView = rootView;
    this.ibPlayPause = ibPlayPause;
    this.tvForwardValue = tvForwardValue;
    this.tvRewindValue = tvRewindValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerCenterControllerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Each call attaches a new copy of the three views to parent.
    inflater.inflate(R.layout.layout_player_center_controller, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPlayerCenterControllerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the failure path can name the missing view.
    int id;
    // Checked in the order ibPlayPause, tvForwardValue, tvRewindValue; if only tvRewindValue is
    // absent, the first two still resolve and the message names tvRewindValue.
    missingId: {
      id = R.id.ibPlayPause;
      ImageButton ibPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ibPlayPause == null) {
        break missingId;
      }

      id = R.id.tvForwardValue;
      TextView tvForwardValue = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardValue == null) {
        break missingId;
      }

      id = R.id.tvRewindValue;
      TextView tvRewindValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRewindValue == null) {
        break missingId;
      }

      return new LayoutPlayerCenterControllerBinding(rootView, ibPlayPause, tvForwardValue,
          tvRewindValue);
    }
    // The name is resolved only on failure, so the success path stays plain lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
