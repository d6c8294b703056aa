/*
 * Binds the phone OTP verification layout: a back icon, a verify button, a plain View named
 * markPinView, a PinView from the core widgets, and error, OTP state and subtitle texts. inflate
 * produces the tree, and bind fills the seven child fields in one pass through the private
 * constructor. bind throws on the first id it cannot find.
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

import io.obvibex.auth.R;
import io.obvibex.core.widget.PinView;

public final class FragmentPhoneVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnVerifyOTP;

  /**
   * Kept as a plain View because the lookup asks for no narrower type, so a view of any class with
   * this id binds.
   */
  @NonNull
  public final View markPinView;

  /**
   * PinView comes from the core module. The lookup result is assigned to this type, so the id must
   * be on a PinView or one of its subclasses, or bind throws ClassCastException.
   */
  @NonNull
  public final PinView pinView;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvOtpState;

  @NonNull
  public final TextView tvSubTitle;

  private FragmentPhoneVerifyBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnVerifyOTP, @NonNull View markPinView, @NonNull PinView pinView,
      @NonNull TextView tvError, @NonNull TextView tvOtpState, @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnVerifyOTP = btnVerifyOTP;
    this.markPinView = markPinView;
    this.pinView = pinView;
    this.tvError = tvError;
    this.tvOtpState = tvOtpState;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below is the only place the root gets attached, and it requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_phone_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneVerifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order matches the constructor's argument order after the root. A missing markPinView
    // stops the search before pinView is checked.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnVerifyOTP;
      MaterialButton btnVerifyOTP = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyOTP == null) {
        break missingId;
      }

      id = R.id.markPinView;
      View markPinView = ViewBindings.findChildViewById(rootView, id);
      if (markPinView == null) {
        break missingId;
      }

      id = R.id.pinView;
      PinView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvOtpState;
      TextView tvOtpState = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpState == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      return new FragmentPhoneVerifyBinding((LinearLayout) rootView, btnBack, btnVerifyOTP,
          markPinView, pinView, tvError, tvOtpState, tvSubTitle);
    }
    // For example, a missing tvOtpState yields a message that ends with the full resource name of
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
