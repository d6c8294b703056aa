/*
 * Binds the top controller: title text, an actions row and three PlayerButtonIcon views, inflated
 * directly into a caller-given container. inflate attaches the layout to parent and passes parent
 * to bind. bind finds the five children by id and either builds the binding from all of them or
 * throws naming the first one not found.
 */
package io.obvibex.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.player.R;
import io.obvibex.player.widget.PlayerButtonIcon;

public final class LayoutPlayerTopControllerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PlayerButtonIcon ibLeftAction;

  @NonNull
  public final PlayerButtonIcon ibPip;

  @NonNull
  public final PlayerButtonIcon ibRightAction;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final TextView tvPlayerTitle;

  private LayoutPlayerTopControllerBinding(@NonNull View rootView,
      @NonNull PlayerButtonIcon ibLeftAction, @NonNull PlayerButtonIcon ibPip,
      @NonNull PlayerButtonIcon ibRightAction, @NonNull LinearLayout llActions,
      @NonNull TextView tvPlayerTitle) {
    this.rootView = rootView;
    this.ibLeftAction = ibLeftAction;
    this.ibPip = ibPip;
    this.ibRightAction = ibRightAction;
    this.llActions = llActions;
    this.tvPlayerTitle = tvPlayerTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerTopControllerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against a run-time null that the annotation cannot prevent, before the layout is
    // attached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching into parent makes the controller's views direct children of parent, so bind below
    // has to search parent to find them.
    inflater.inflate(R.layout.layout_player_top_controller, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPlayerTopControllerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the failure path can name the missing view.
    int id;
    missingId: {
      id = R.id.ibLeftAction;
      // This assignment types the result as PlayerButtonIcon, so a view with this id of another
      // class would throw ClassCastException here.
      PlayerButtonIcon ibLeftAction = ViewBindings.findChildViewById(rootView, id);
      if (ibLeftAction == null) {
        break missingId;
      }

      id = R.id.ibPip;
      PlayerButtonIcon ibPip = ViewBindings.findChildViewById(rootView, id);
      if (ibPip == null) {
        break missingId;
      }

      id = R.id.ibRightAction;
      PlayerButtonIcon ibRightAction = ViewBindings.findChildViewById(rootView, id);
      if (ibRightAction == null) {
        break missingId;
      }

      id = R.id.llActions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.tvPlayerTitle;
      TextView tvPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerTitle == null) {
        break missingId;
      }

      // Only reached after all five lookups returned views.
      return new LayoutPlayerTopControllerBinding(rootView, ibLeftAction, ibPip, ibRightAction,
          llActions, tvPlayerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
