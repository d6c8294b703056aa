/*
 * Merges view_on_app_switch into a parent and binds its six views: an icon, a SwitchMaterial,
 * label, sub-label and warning texts, and a plain View named viewClickable. inflate attaches the
 * children and binds against the parent, so the parent is the root. bind throws, naming the first
 * of the six ids it cannot find.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;

import io.obvibex.onlala.R;

/**
 * Holds typed references to the views of view_on_app_switch. The layout is a merge, so the root is the parent passed to inflate.
 */
public final class ViewOnAppSwitchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivStartIcon;

  @NonNull
  public final SwitchMaterial msSwitch;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSubLabel;

  @NonNull
  public final TextView tvWarning;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies bind.
   */
  @NonNull
  public final View viewClickable;

  private ViewOnAppSwitchBinding(@NonNull View rootView, @NonNull ImageView ivStartIcon, @NonNull SwitchMaterial msSwitch, @NonNull TextView tvLabel, @NonNull TextView tvSubLabel, @NonNull TextView tvWarning, @NonNull View viewClickable) {
    this.rootView = rootView;
    this.ivStartIcon = ivStartIcon;
    this.msSwitch = msSwitch;
    this.tvLabel = tvLabel;
    this.tvSubLabel = tvSubLabel;
    this.tvWarning = tvWarning;
    this.viewClickable = viewClickable;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate form, because the merged views must be added to an existing container.
   */
  @NonNull
  public static ViewOnAppSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with NullPointerException("parent") before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching first lets bind(parent) search the parent's new children.
    inflater.inflate(R.layout.view_on_app_switch, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOnAppSwitchBinding bind(@NonNull View rootView) {
    int id;
    // The order is ivStartIcon, msSwitch, tvLabel, tvSubLabel, tvWarning, viewClickable; for
    // example, if tvSubLabel and tvWarning are both missing, the error names tvSubLabel.
    missingId: {
      id = R.id.ivStartIcon;
      ImageView ivStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStartIcon == null) {
        break missingId;
      }

      id = R.id.msSwitch;
      // msSwitch must be a SwitchMaterial, or this assignment throws ClassCastException.
      SwitchMaterial msSwitch = ViewBindings.findChildViewById(rootView, id);
      if (msSwitch == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvSubLabel;
      TextView tvSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubLabel == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      id = R.id.viewClickable;
      View viewClickable = ViewBindings.findChildViewById(rootView, id);
      if (viewClickable == null) {
        break missingId;
      }

      // There is no root cast; the parent is stored as passed.
      return new ViewOnAppSwitchBinding(rootView, ivStartIcon, msSwitch, tvLabel, tvSubLabel, tvWarning, viewClickable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
