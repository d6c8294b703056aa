/*
 * Binds one comment or reply row. inflate creates the item_comment_level tree and attaches it only
 * when asked, then passes the root to bind. bind looks up eight required ids under that root, and
 * each must resolve to a view or the call throws with the name of the first missing id. On success
 * the private constructor stores the ConstraintLayout root and all eight views as final fields, so
 * a binding never holds a partial set.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import io.obvibex.onlala.R;

/**
 * Holds the views of item_comment_level, one comment or reply row: avatar, name, time, message
 * and the like, reply, report and see-more actions.
 */
public final class ItemCommentLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvSeeMore;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so only bind can build an instance, and only after every lookup has passed.
   */
  private ItemCommentLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull TextView tvLike, @NonNull TextView tvMessage,
      @NonNull TextView tvName, @NonNull TextView tvReply, @NonNull TextView tvReport,
      @NonNull TextView tvSeeMore, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvLike = tvLike;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvReply = tvReply;
    this.tvReport = tvReport;
    this.tvSeeMore = tvSeeMore;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached row with no parent; same as inflate(inflater, null, false).
   */
  @NonNull
  public static ItemCommentLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand, so the parent still supplies layout params; a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_comment_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentLevelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // Checks run in the order ivAvatar, tvLike, tvMessage, tvName, tvReply, tvReport, tvSeeMore,
    // tvTime. If tvLike and tvTime are both missing, only tvLike is reported, because the first
    // break ends the block.
    missingId: {
      id = R.id.ivAvatar;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id; a view of another type with this id fails with ClassCastException at this assignment.
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvSeeMore;
      TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; bind on any other root
      // throws ClassCastException.
      return new ItemCommentLevelBinding((ConstraintLayout) rootView, ivAvatar, tvLike, tvMessage,
          tvName, tvReply, tvReport, tvSeeMore, tvTime);
    }
    // Reached only through a break, when id holds the first unresolved id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
