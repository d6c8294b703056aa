/*
 * Binds the layout_comment_input layout, giving typed handles to its nine children: the send
 * ImageView, the TextInputEditText for the message, an avatar, two LinearLayouts, a ProgressBar,
 * two text views and the viewRequiredLogin View. Both inflate paths pass the new root to bind,
 * which resolves the children one by one in field order. It builds the holder only after all nine
 * are present and otherwise throws with the name of the first missing one. The root must be a
 * ConstraintLayout.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;

import io.obvibex.onlala.R;

public final class LayoutCommentInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnSend is an ImageView, not a Button, so bind accepts any ImageView subclass with that id.
   */
  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final TextInputEditText edtMessage;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final LinearLayout llInputComment;

  @NonNull
  public final LinearLayout llReply;

  @NonNull
  public final ProgressBar pbSending;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvName;

  /**
   * Plain View type, so bind accepts any view class carrying the viewRequiredLogin id.
   */
  @NonNull
  public final View viewRequiredLogin;

  /**
   * Private, so the only way to get an instance is through bind and its null checks.
   */
  private LayoutCommentInputBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnSend,
      @NonNull TextInputEditText edtMessage, @NonNull ShapeableImageView ivAvatar,
      @NonNull LinearLayout llInputComment, @NonNull LinearLayout llReply,
      @NonNull ProgressBar pbSending, @NonNull TextView tvCancel, @NonNull TextView tvName,
      @NonNull View viewRequiredLogin) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.edtMessage = edtMessage;
    this.ivAvatar = ivAvatar;
    this.llInputComment = llInputComment;
    this.llReply = llReply;
    this.pbSending = pbSending;
    this.tvCancel = tvCancel;
    this.tvName = tvName;
    this.viewRequiredLogin = viewRequiredLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root instead of parent;
    // addView then attaches it when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_comment_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Lookups stop at the first null. If llReply is the only missing child, btnSend through
    // llInputComment are found, id becomes R.id.llReply, and the break skips the remaining four.
    missingId: {
      id = R.id.btnSend;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edtMessage;
      TextInputEditText edtMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtMessage == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llInputComment;
      LinearLayout llInputComment = ViewBindings.findChildViewById(rootView, id);
      if (llInputComment == null) {
        break missingId;
      }

      id = R.id.llReply;
      LinearLayout llReply = ViewBindings.findChildViewById(rootView, id);
      if (llReply == null) {
        break missingId;
      }

      id = R.id.pbSending;
      ProgressBar pbSending = ViewBindings.findChildViewById(rootView, id);
      if (pbSending == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewRequiredLogin;
      View viewRequiredLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewRequiredLogin == null) {
        break missingId;
      }

      return new LayoutCommentInputBinding((ConstraintLayout) rootView, btnSend, edtMessage,
          ivAvatar, llInputComment, llReply, pbSending, tvCancel, tvName, viewRequiredLogin);
    }
    // Turns the failed id into its package-qualified resource name for the message; the thrown
    // type is NullPointerException, so callers catching by type must catch that.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
