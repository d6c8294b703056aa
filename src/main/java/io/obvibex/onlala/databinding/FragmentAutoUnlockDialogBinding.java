/*
 * Binds the auto-unlock dialog layout's FrameLayout root and ten named descendants (buttons, a
 * CheckBox, an image, a ConstraintLayout row and four text views) into one object with final
 * public fields. Both inflate methods inflate the layout without attaching it, optionally add it
 * to a parent, then hand the root to bind. bind looks up each child in a fixed order, so the error
 * it raises names the first missing id, and it builds the binding only once all ten are found.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

public final class FragmentAutoUnlockDialogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view whose descendants fill the public fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCTA;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnNegative;

  /**
   * Typed as CheckBox, so its checked state is read and set through the CheckBox API.
   */
  @NonNull
  public final CheckBox ivCheckBox;

  @NonNull
  public final ImageView ivIcon;

  /**
   * A ConstraintLayout from androidx, looked up like the other children, so it must carry the id
   * llCheckBoxOption somewhere under the root.
   */
  @NonNull
  public final ConstraintLayout llCheckBoxOption;

  @NonNull
  public final TextView tvCheckBoxSubtitle;

  @NonNull
  public final TextView tvCheckBoxTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes views it has already found to be non-null.
   */
  private FragmentAutoUnlockDialogBinding(@NonNull FrameLayout rootView, @NonNull Button btnCTA,
      @NonNull ImageButton btnClose, @NonNull Button btnNegative, @NonNull CheckBox ivCheckBox,
      @NonNull ImageView ivIcon, @NonNull ConstraintLayout llCheckBoxOption,
      @NonNull TextView tvCheckBoxSubtitle, @NonNull TextView tvCheckBoxTitle,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCTA = btnCTA;
    this.btnClose = btnClose;
    this.btnNegative = btnNegative;
    this.ivCheckBox = ivCheckBox;
    this.ivIcon = ivIcon;
    this.llCheckBoxOption = llCheckBoxOption;
    this.tvCheckBoxSubtitle = tvCheckBoxSubtitle;
    this.tvCheckBoxTitle = tvCheckBoxTitle;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoUnlockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form is the same as passing a null parent and false, so the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoUnlockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself; attaching is done by hand
    // below so bind never receives the parent instead.
    View root = inflater.inflate(R.layout.fragment_auto_unlock_dialog, parent, false);
    // A true flag with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoUnlockDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share the single error path after it, with id
    // holding the id that failed.
    missingId: {
      id = R.id.btnCTA;
      Button btnCTA = ViewBindings.findChildViewById(rootView, id);
      if (btnCTA == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNegative;
      Button btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.ivCheckBox;
      CheckBox ivCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBox == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llCheckBoxOption;
      ConstraintLayout llCheckBoxOption = ViewBindings.findChildViewById(rootView, id);
      if (llCheckBoxOption == null) {
        break missingId;
      }

      id = R.id.tvCheckBoxSubtitle;
      TextView tvCheckBoxSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckBoxSubtitle == null) {
        break missingId;
      }

      id = R.id.tvCheckBoxTitle;
      TextView tvCheckBoxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckBoxTitle == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting to FrameLayout means bind accepts only roots of that type; another type throws
      // ClassCastException.
      return new FragmentAutoUnlockDialogBinding((FrameLayout) rootView, btnCTA, btnClose,
          btnNegative, ivCheckBox, ivIcon, llCheckBoxOption, tvCheckBoxSubtitle, tvCheckBoxTitle,
          tvMessage, tvTitle);
    }
    // Example: if btnCTA through ivIcon are found but llCheckBoxOption is not, id still holds
    // R.id.llCheckBoxOption, and the message ends with its resolved name, id/llCheckBoxOption.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
