/*
 * Binds the setting column layout: a LinearLayout root with a title TextView and a RecyclerView
 * for the items. Inflation always creates a fresh root through the three-argument overload. bind
 * checks both children by id before casting the root, so a binding exists only when the layout has
 * all three pieces.
 */
package io.obvibex.player.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.player.core.R;

public final class LayoutPlayerSettingColumnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvSettingItems;

  @NonNull
  public final TextView tvSettingTitle;

  private LayoutPlayerSettingColumnBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvSettingItems, @NonNull TextView tvSettingTitle) {
    this.rootView = rootView;
    this.rcvSettingItems = rcvSettingItems;
    this.tvSettingTitle = tvSettingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerSettingColumnBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the returned root is
    // not yet in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerSettingColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_player_setting_column, parent, false);
    if (attachToParent) {
      // Attaching is a separate step so the root is inflated the same way whether or not it is
      // added; parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerSettingColumnBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the failure path can name the missing view.
    int id;
    missingId: {
      id = R.id.rcvSettingItems;
      RecyclerView rcvSettingItems = ViewBindings.findChildViewById(rootView, id);
      if (rcvSettingItems == null) {
        break missingId;
      }

      // When rcvSettingItems was found but this lookup fails, id now names tvSettingTitle, so the
      // exception reports the title view rather than the list.
      id = R.id.tvSettingTitle;
      TextView tvSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingTitle == null) {
        break missingId;
      }

      return new LayoutPlayerSettingColumnBinding((LinearLayout) rootView, rcvSettingItems,
          tvSettingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
