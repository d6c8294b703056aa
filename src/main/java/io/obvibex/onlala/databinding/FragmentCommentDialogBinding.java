package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

/**
 * Holds the views of fragment_comment_dialog: the container of the comment fragment and the
 * placeholder that sets the sheet's height.
 */
public final class FragmentCommentDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fComment;

  @NonNull
  public final View viewMinHeight;

  private FragmentCommentDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fComment, @NonNull View viewMinHeight) {
    this.rootView = rootView;
    this.fComment = fComment;
    this.viewMinHeight = viewMinHeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand, so the parent still supplies layout params; a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_comment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      id = R.id.fComment;
      FragmentContainerView fComment = ViewBindings.findChildViewById(rootView, id);
      if (fComment == null) {
        break missingId;
      }

      id = R.id.viewMinHeight;
      View viewMinHeight = ViewBindings.findChildViewById(rootView, id);
      if (viewMinHeight == null) {
        break missingId;
      }

      return new FragmentCommentDialogBinding((ConstraintLayout) rootView, fComment, viewMinHeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
