/*
 * Gathers the comment sheet's views into one object: close button, progress container, empty-state
 * layout, comment list, count label and the input area as a nested LayoutCommentInputBinding.
 * Callers get an instance only from bind, directly or through inflate. bind checks the six ids in
 * order and wraps the input include as soon as it is found. A missing id ends binding with
 * NullPointerException, and the root must be a ConstraintLayout.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

/**
 * Holds the views of fragment_comment: the comment list with its count, empty and loading
 * views, the close button and the comment input (a layout_comment_input include).
 */
public final class FragmentCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  /**
   * layoutProgressBar and llEmpty are held as containers. The binding sets no visibility on them,
   * so which one shows is left to the code that uses them.
   */
  @NonNull
  public final FrameLayout layoutProgressBar;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * A nested binding over the included input row, so its inner views are reached through this
   * field, not through fields of this class.
   */
  @NonNull
  public final LayoutCommentInputBinding llInput;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final TextView tvCommentCount;

  private FragmentCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnClose,
      @NonNull FrameLayout layoutProgressBar, @NonNull LinearLayout llEmpty,
      @NonNull LayoutCommentInputBinding llInput, @NonNull RecyclerView rvComment,
      @NonNull TextView tvCommentCount) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutProgressBar = layoutProgressBar;
    this.llEmpty = llEmpty;
    this.llInput = llInput;
    this.rvComment = rvComment;
    this.tvCommentCount = tvCommentCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand, so the parent still supplies layout params; a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layoutProgressBar;
      FrameLayout layoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressBar == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llInput;
      View llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }
      // Wraps the include before rvComment and tvCommentCount are searched. If either of those is
      // then missing, this nested binding is dropped along with the rest.
      LayoutCommentInputBinding binding_llInput = LayoutCommentInputBinding.bind(llInput);

      id = R.id.rvComment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // before an instance exists.
      return new FragmentCommentBinding((ConstraintLayout) rootView, btnClose, layoutProgressBar,
          llEmpty, binding_llInput, rvComment, tvCommentCount);
    }
    // Example: if btnClose is present but layoutProgressBar is absent, id still holds
    // layoutProgressBar's id here. The message names it, and nothing after it is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
