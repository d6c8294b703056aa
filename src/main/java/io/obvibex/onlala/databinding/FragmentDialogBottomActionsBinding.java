/*
 * Turns the fragment_dialog_bottom_actions layout into one object with a typed field for each of
 * its five child views plus the root. Both inflate overloads inflate the layout unattached,
 * optionally add it to a parent, then pass the root to bind. bind looks up each view by id in a
 * fixed order and fails on the first one absent. Callers either inflate fresh views or bind an
 * already inflated root, then read the public fields.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

/**
 * Holds typed references to the views of fragment_dialog_bottom_actions.
 */
public final class FragmentDialogBottomActionsBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, whose ConstraintLayout type is fixed by the
   * cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ConstraintLayout clBottomAction;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final RecyclerView rcvActions;

  @NonNull
  public final TextView tvDialogTitle;

  private FragmentDialogBottomActionsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnClose, @NonNull ConstraintLayout clBottomAction, @NonNull View lineDivider, @NonNull RecyclerView rcvActions, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.clBottomAction = clBottomAction;
    this.lineDivider = lineDivider;
    this.rcvActions = rcvActions;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBottomActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root from the layout's own
    // attributes, so whoever adds the root later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBottomActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params and the
    // addView below does the attaching; attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_dialog_bottom_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBottomActionsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.clBottomAction;
      ConstraintLayout clBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (clBottomAction == null) {
        break missingId;
      }

      id = R.id.lineDivider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.rcvActions;
      RecyclerView rcvActions = ViewBindings.findChildViewById(rootView, id);
      if (rcvActions == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentDialogBottomActionsBinding((ConstraintLayout) rootView, btnClose, clBottomAction, lineDivider, rcvActions, tvDialogTitle);
    }
    // Example: btnClose is found but clBottomAction is not, so id is R.id.clBottomAction here, the
    // message names that resource, and lineDivider, rcvActions and tvDialogTitle are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
