/*
 * Binds the rating layout's root FrameLayout and seven named descendants (three buttons, a
 * Material text field with its layout, a RatingBar and a plain View) into one object whose fields
 * are final. Callers can inflate the layout through either inflate method, or pass an already
 * inflated root to bind. Both paths end in bind, which finds every child by id and throws
 * NullPointerException naming the first id it cannot find, so a returned binding never holds a
 * null view.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.obvibex.onlala.R;

public final class FragmentAppRatingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnReview;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final TextInputEditText edtInput;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final View viewMinHeight;

  /**
   * Private, so only bind creates instances, and it does so only after every lookup has succeeded.
   */
  private FragmentAppRatingBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnReview, @NonNull Button btnSend, @NonNull TextInputEditText edtInput,
      @NonNull TextInputLayout inputLayout, @NonNull RatingBar ratingBar,
      @NonNull View viewMinHeight) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnReview = btnReview;
    this.btnSend = btnSend;
    this.edtInput = edtInput;
    this.inputLayout = inputLayout;
    this.ratingBar = ratingBar;
    this.viewMinHeight = viewMinHeight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, which bind needs; a non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_app_rating, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppRatingBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so a break leaves id naming the first view
    // not found; views after a miss are never looked up.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnReview;
      Button btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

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

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.viewMinHeight;
      View viewMinHeight = ViewBindings.findChildViewById(rootView, id);
      if (viewMinHeight == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new FragmentAppRatingBinding((FrameLayout) rootView, btnCancel, btnReview, btnSend,
          edtInput, inputLayout, ratingBar, viewMinHeight);
    }
    // Reached only by a break. getResourceName expands the id to package:id/name form, so a
    // missing btnSend gives a message ending in id/btnSend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
