/*
 * Connects the email-verification layout to typed fields. Either inflate method builds the view
 * tree from the layout resource, optionally adds it to a parent, and then passes the root to bind.
 * bind looks up eight child views by id. It either builds the binding or throws an exception that
 * names the first id it could not find. The finished object only holds view references and keeps
 * no other state.
 */
package io.obvibex.on_user_profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.obvibex.core.widget.PinView;
import io.obvibex.on_user_profile.R;

public final class FragmentVerifyEmailBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts whatever view it receives to LinearLayout, so the
   * layout's top element must be a LinearLayout or a ClassCastException follows.
   */
  private final LinearLayout rootView;

  public final TextView btnChangeEmail;

  public final MaterialButton btnSkip;

  public final MaterialButton btnVerify;

  public final View markPinView;

  public final PinView pinView;

  public final TextView tvError;

  public final TextView tvResend;

  public final TextView tvSubTitle;

  private FragmentVerifyEmailBinding(LinearLayout rootView,
      TextView btnChangeEmail, MaterialButton btnSkip,
      MaterialButton btnVerify, View markPinView, PinView pinView,
      TextView tvError, TextView tvResend, TextView tvSubTitle) {
    this.rootView = rootView;
    this.btnChangeEmail = btnChangeEmail;
    this.btnSkip = btnSkip;
    this.btnVerify = btnVerify;
    this.markPinView = markPinView;
    this.pinView = pinView;
    this.tvError = tvError;
    this.tvResend = tvResend;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so no container's layout parameters are applied to the root and
   * the new tree stays detached.
   */
  public static FragmentVerifyEmailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVerifyEmailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, so
    // bind searches the right tree. Attaching is done by hand afterwards, so parent must be
    // non-null whenever attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.fragment_verify_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVerifyEmailBinding bind(View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // Runs every lookup in declaration order. Success returns from inside the block, and any break
    // falls through to the error path below. If btnSkip and tvError are both absent, only btnSkip
    // is reported, because it is checked first.
    missingId: {
      id = R.id.btnChangeEmail;
      TextView btnChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeEmail == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      MaterialButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      MaterialButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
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

      id = R.id.tvResend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      return new FragmentVerifyEmailBinding((LinearLayout) rootView, btnChangeEmail, btnSkip,
          btnVerify, markPinView, pinView, tvError, tvResend, tvSubTitle);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the crash
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so code that catches other exception
    // types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
