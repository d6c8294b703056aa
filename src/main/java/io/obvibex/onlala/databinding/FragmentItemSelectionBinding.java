/*
 * Binds the item-selection layout, whose root is a ConstraintLayout, to a continue button, an
 * error view, a loading frame, a category list, a selection view and an included top bar. inflate
 * creates the tree from R.layout.fragment_item_selection and hands it to bind. bind checks each
 * child by id in field order and throws with the first missing id. The included top bar is not
 * stored as a raw view: it is passed to LayoutTopBarBinding.bind and kept as a nested binding.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.ErrorView;

public final class FragmentItemSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final FrameLayout frameLoading;

  /**
   * Holds a nested binding rather than a View, so the top bar's own children are reached through
   * this object; its root view is whatever bind found under R.id.layoutTopBar.
   */
  @NonNull
  public final LayoutTopBarBinding layoutTopBar;

  @NonNull
  public final RecyclerView rcvCategory;

  /**
   * Plain View, so only generic View methods are available on it without a cast.
   */
  @NonNull
  public final View viewSelectCategory;

  private FragmentItemSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull ErrorView errorView,
      @NonNull FrameLayout frameLoading, @NonNull LayoutTopBarBinding layoutTopBar,
      @NonNull RecyclerView rcvCategory, @NonNull View viewSelectCategory) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.errorView = errorView;
    this.frameLoading = frameLoading;
    this.layoutTopBar = layoutTopBar;
    this.rcvCategory = rcvCategory;
    this.viewSelectCategory = viewSelectCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root; parent still supplies its layout
    // params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_item_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemSelectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.frameLoading;
      FrameLayout frameLoading = ViewBindings.findChildViewById(rootView, id);
      if (frameLoading == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      // Fetched as a generic View because its only use is as input to the nested binding below.
      View layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }
      // Runs only after the null check above and before rcvCategory is looked up, so a missing
      // top-bar view is reported here instead of the nested bind receiving null.
      LayoutTopBarBinding binding_layoutTopBar = LayoutTopBarBinding.bind(layoutTopBar);

      id = R.id.rcvCategory;
      RecyclerView rcvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rcvCategory == null) {
        break missingId;
      }

      id = R.id.viewSelectCategory;
      View viewSelectCategory = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectCategory == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentItemSelectionBinding((ConstraintLayout) rootView, btnContinue, errorView,
          frameLoading, binding_layoutTopBar, rcvCategory, viewSelectCategory);
    }
    // id is the value set at the failed step, and getResourceName turns it into a readable name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
