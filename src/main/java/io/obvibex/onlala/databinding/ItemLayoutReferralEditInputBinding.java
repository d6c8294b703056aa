/*
 * Binds item_layout_referral_edit_input, exposing its send button and TextInputEditText input
 * under a ConstraintLayout root. inflate builds the view tree and passes it to bind. bind requires
 * both children, checks btnSend before edtInput, and throws naming the first one missing.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import io.obvibex.onlala.R;

public final class ItemLayoutReferralEditInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final TextInputEditText edtInput;

  private ItemLayoutReferralEditInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSend, @NonNull TextInputEditText edtInput) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.edtInput = edtInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutReferralEditInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutReferralEditInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; when attachToParent is true it must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_layout_referral_edit_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutReferralEditInputBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    // If both children are missing, the break after the btnSend lookup leaves id at R.id.btnSend,
    // so the message names btnSend and edtInput is never searched for.
    missingId: {
      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edtInput;
      TextInputEditText edtInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInput == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ItemLayoutReferralEditInputBinding((ConstraintLayout) rootView, btnSend, edtInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
