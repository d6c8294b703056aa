/*
 * Binds the combined search layout to typed fields: a search text field, a cancel label, a
 * right-hand action button, a keyword list and a frame for results. The inflate overloads create
 * the layout and pass it to bind. bind checks each required child in a fixed order and throws,
 * naming the first missing id, before any binding object exists. A caller therefore gets either
 * every field set or an exception.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import io.obvibex.onlala.R;

public final class ActivityCombineSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnRightAction;

  @NonNull
  public final FrameLayout containerSearchResult;

  @NonNull
  public final TextInputEditText edtSearch;

  @NonNull
  public final RecyclerView rcvKeyword;

  @NonNull
  public final TextView tvCancel;

  private ActivityCombineSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnRightAction, @NonNull FrameLayout containerSearchResult,
      @NonNull TextInputEditText edtSearch, @NonNull RecyclerView rcvKeyword,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.btnRightAction = btnRightAction;
    this.containerSearchResult = containerSearchResult;
    this.edtSearch = edtSearch;
    this.rcvKeyword = rcvKeyword;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCombineSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must attach
    // the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCombineSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_combine_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCombineSearchBinding bind(@NonNull View rootView) {
    // Leaving the missingId block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.btnRightAction;
      // Suppose btnRightAction is found but containerSearchResult is not. id is then
      // R.id.containerSearchResult when the block is left, so the exception names that view, and
      // edtSearch and later views are never looked up.
      ImageButton btnRightAction = ViewBindings.findChildViewById(rootView, id);
      if (btnRightAction == null) {
        break missingId;
      }

      id = R.id.containerSearchResult;
      FrameLayout containerSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (containerSearchResult == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      // The generic lookup takes its return type from the variable. A view with this id that is
      // not a TextInputEditText fails the assignment with a ClassCastException instead of the
      // missing-view error.
      TextInputEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.rcvKeyword;
      RecyclerView rcvKeyword = ViewBindings.findChildViewById(rootView, id);
      if (rcvKeyword == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast and for getRoot's return type to hold.
      return new ActivityCombineSearchBinding((ConstraintLayout) rootView, btnRightAction,
          containerSearchResult, edtSearch, rcvKeyword, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
