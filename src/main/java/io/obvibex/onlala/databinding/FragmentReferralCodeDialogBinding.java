/*
 * Binds the fragment_referral_code_dialog layout, rooted in a FrameLayout, to nine typed fields.
 * These cover the close icon, the next and submit buttons, the text input and its layout, an icon,
 * and three text views. Inflation goes through inflate, which always ends in bind, and bind also
 * accepts an existing root on its own. bind looks up every child by ID in a fixed order and throws
 * on the first one it cannot find. An instance only holds the views it was built with and is never
 * changed afterwards.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.obvibex.onlala.R;

public final class FragmentReferralCodeDialogBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnSubmit;

  /**
   * The edit field and its enclosing input layout are looked up separately, and bind requires
   * both, so a layout lacking either fails to bind.
   */
  @NonNull
  public final TextInputEditText edtInput;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind, which supplies only views it has found.
   */
  private FragmentReferralCodeDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnClose, @NonNull Button btnNext, @NonNull Button btnSubmit,
      @NonNull TextInputEditText edtInput, @NonNull TextInputLayout inputLayout,
      @NonNull ImageView ivIcon, @NonNull TextView tvErrorMessage, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.btnSubmit = btnSubmit;
    this.edtInput = edtInput;
    this.inputLayout = inputLayout;
    this.ivIcon = ivIcon;
    this.tvErrorMessage = tvErrorMessage;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent must be non-null if attachToParent is true,
    // because the root is then added to it directly.
    View root = inflater.inflate(R.layout.fragment_referral_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralCodeDialogBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the ID that was not found.
    int id;
    missingId: {
      // Checks run in this order and stop at the first failure; with btnNext and tvTitle both
      // absent, only btnNext is named.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edtInput;
      TextInputEditText edtInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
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

      // A root that is not a FrameLayout fails this cast with ClassCastException, even when all
      // nine children exist.
      return new FragmentReferralCodeDialogBinding((FrameLayout) rootView, btnClose, btnNext,
          btnSubmit, edtInput, inputLayout, ivIcon, tvErrorMessage, tvMessage, tvTitle);
    }
    // Reached only via a break, and turns the saved ID into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
