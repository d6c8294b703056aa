/*
 * Binds item_layout_rewards_mission_section: a LinearLayout root holding a RecyclerView for
 * missions and a TextView for the mission type. inflate creates the tree and leaves the work to
 * bind. bind looks up rcvMissions, then tvTypeMission, and fails on the first one that is absent.
 */
package io.obvibex.onlala.databinding;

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

import io.obvibex.onlala.R;

public final class ItemLayoutRewardsMissionSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rcvMissions;

  @NonNull
  public final TextView tvTypeMission;

  private ItemLayoutRewardsMissionSectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvMissions, @NonNull TextView tvTypeMission) {
    this.rootView = rootView;
    this.rcvMissions = rcvMissions;
    this.tvTypeMission = tvTypeMission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutRewardsMissionSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutRewardsMissionSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout params to the root without attaching it; attaching needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_layout_rewards_mission_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutRewardsMissionSectionBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.rcvMissions;
      RecyclerView rcvMissions = ViewBindings.findChildViewById(rootView, id);
      if (rcvMissions == null) {
        break missingId;
      }

      id = R.id.tvTypeMission;
      TextView tvTypeMission = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeMission == null) {
        break missingId;
      }

      return new ItemLayoutRewardsMissionSectionBinding((LinearLayout) rootView, rcvMissions,
          tvTypeMission);
    }
    // id holds the lookup that broke out. With rcvMissions present and tvTypeMission absent, id is
    // R.id.tvTypeMission, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
