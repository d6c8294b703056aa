/*
 * Binds the phone login layout: a back icon, a request-OTP button, a phone number field, a top
 * image, and error, register, subtitle and title texts. The static inflate methods build the tree
 * and pass it to bind. bind resolves all eight children by id before any binding object exists, so
 * a caller either gets every field filled or an exception. The root is a LinearLayout, returned by
 * getRoot.
 */
package io.obvibex.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import io.obvibex.auth.R;

public final class FragmentPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnRequestOTP;

  /**
   * Typed as TextInputEditText. bind assigns its lookup result to this type, so if the view with
   * this id is of another class, bind fails with ClassCastException.
   */
  @NonNull
  public final TextInputEditText edtPhoneNumber;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvRegisterSaymee;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentPhoneLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnRequestOTP, @NonNull TextInputEditText edtPhoneNumber,
      @NonNull ImageView ivTop, @NonNull TextView tvError, @NonNull TextView tvRegisterSaymee,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRequestOTP = btnRequestOTP;
    this.edtPhoneNumber = edtPhoneNumber;
    this.ivTop = ivTop;
    this.tvError = tvError;
    this.tvRegisterSaymee = tvRegisterSaymee;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The parent only shapes layout params, and addView below
    // does the attaching, so attachToParent must come with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if tvRegisterSaymee is missing, id is left at R.id.tvRegisterSaymee when the
    // break happens, and the thrown message names that id. The later tvSubTitle and tvTitle
    // lookups never run.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnRequestOTP;
      MaterialButton btnRequestOTP = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestOTP == null) {
        break missingId;
      }

      id = R.id.edtPhoneNumber;
      TextInputEditText edtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvRegisterSaymee;
      TextView tvRegisterSaymee = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterSaymee == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException rather than the
      // missing-view NullPointerException.
      return new FragmentPhoneLoginBinding((LinearLayout) rootView, btnBack, btnRequestOTP,
          edtPhoneNumber, ivTop, tvError, tvRegisterSaymee, tvSubTitle, tvTitle);
    }
    // Reached only through a break, so id always holds the id of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
