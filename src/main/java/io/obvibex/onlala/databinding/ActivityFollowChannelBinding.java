/*
 * Binds the follow-channel screen layout: search controls, a filter row, a content list, a
 * selection count with a done button, loading and error views, and an included top bar. Both
 * inflate overloads finish in bind. bind resolves thirteen required descendants by id in a fixed
 * order and wraps the top bar in its own binding. llRoot is taken from the root itself. The first
 * missing id aborts with an exception, so a returned binding always has every field set.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.ErrorView;

public final class ActivityFollowChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClear;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ImageView btnFilter;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final TextInputEditText edtSearch;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final FrameLayout frameLoading;

  @NonNull
  public final LayoutTopBarBinding layoutTopBar;

  @NonNull
  public final LinearLayout llBottomActions;

  @NonNull
  public final LinearLayout llFilter;

  /**
   * The same object as the one getRoot returns, exposed under its layout id.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rcvContent;

  @NonNull
  public final TextView tvCountSelected;

  @NonNull
  public final TextView tvNoResponseSearch;

  private ActivityFollowChannelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnClear, @NonNull Button btnDone, @NonNull ImageView btnFilter,
      @NonNull ImageButton btnSearch, @NonNull TextInputEditText edtSearch,
      @NonNull ErrorView errorView, @NonNull FrameLayout frameLoading,
      @NonNull LayoutTopBarBinding layoutTopBar, @NonNull LinearLayout llBottomActions,
      @NonNull LinearLayout llFilter, @NonNull LinearLayout llRoot,
      @NonNull RecyclerView rcvContent, @NonNull TextView tvCountSelected,
      @NonNull TextView tvNoResponseSearch) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnDone = btnDone;
    this.btnFilter = btnFilter;
    this.btnSearch = btnSearch;
    this.edtSearch = edtSearch;
    this.errorView = errorView;
    this.frameLoading = frameLoading;
    this.layoutTopBar = layoutTopBar;
    this.llBottomActions = llBottomActions;
    this.llFilter = llFilter;
    this.llRoot = llRoot;
    this.rcvContent = rcvContent;
    this.tvCountSelected = tvCountSelected;
    this.tvNoResponseSearch = tvNoResponseSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_follow_channel, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowChannelBinding bind(@NonNull View rootView) {
    // Leaving the missingId block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.btnClear;
      // Lookups run from btnClear through tvNoResponseSearch in the order written. The id reported
      // is the first one missing in that order, not every absent view.
      ImageButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      // The filter control is typed as ImageView, not ImageButton, so the view with this id only
      // has to be an ImageView or a subclass of it.
      ImageView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      TextInputEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.errorView;
      // ErrorView comes from the app's widgets package. The view with this id must be of that
      // class, or the assignment throws a ClassCastException.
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
      View layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }
      // The top bar's children are reached through this nested binding instead of fields on this
      // class.
      LayoutTopBarBinding binding_layoutTopBar = LayoutTopBarBinding.bind(layoutTopBar);

      id = R.id.llBottomActions;
      LinearLayout llBottomActions = ViewBindings.findChildViewById(rootView, id);
      if (llBottomActions == null) {
        break missingId;
      }

      id = R.id.llFilter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      // findChildViewById searches only descendants, so it would never match the root. llRoot is
      // therefore the root cast directly, with no null check, and it can never trigger the
      // missing-view path.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rcvContent;
      RecyclerView rcvContent = ViewBindings.findChildViewById(rootView, id);
      if (rcvContent == null) {
        break missingId;
      }

      id = R.id.tvCountSelected;
      TextView tvCountSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvCountSelected == null) {
        break missingId;
      }

      id = R.id.tvNoResponseSearch;
      TextView tvNoResponseSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResponseSearch == null) {
        break missingId;
      }

      // The arguments follow the constructor's order. rootView and llRoot are passed as the same
      // view, once as the root and once as the named field.
      return new ActivityFollowChannelBinding((LinearLayout) rootView, btnClear, btnDone, btnFilter,
          btnSearch, edtSearch, errorView, frameLoading, binding_layoutTopBar, llBottomActions,
          llFilter, llRoot, rcvContent, tvCountSelected, tvNoResponseSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
