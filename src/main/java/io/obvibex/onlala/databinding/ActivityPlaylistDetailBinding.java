/*
 * Gives typed access to the playlist detail screen, which combines a search bar, a filter row, an
 * edit mode with select-all and remove actions, a content list, and loading, error and empty-state
 * views. inflate builds the layout and passes its root to bind, which looks up each required view
 * by id, wraps the included top bar in its own binding, and creates the instance only once every
 * lookup succeeds. Callers then read the final fields, none of which is left null.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.ErrorView;

/**
 * Holds nineteen public view references plus the private root; the constructor is private, so
 * instances exist only after bind has found every view.
 */
public final class ActivityPlaylistDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that positions views but draws nothing; it is still
   * required, so bind fails if the layout lacks it.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button btnCancel;

  /**
   * Held as a TextView, not a Button, as is btnSelectAll, so only TextView methods apply to it.
   */
  @NonNull
  public final TextView btnCancelAll;

  @NonNull
  public final ImageButton btnClear;

  @NonNull
  public final Button btnEditMode;

  @NonNull
  public final ImageView btnFilter;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final TextView btnSelectAll;

  @NonNull
  public final TextInputEditText edtSearch;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final FrameLayout frameLoading;

  /**
   * A nested binding for the included top bar rather than the bar view itself.
   */
  @NonNull
  public final LayoutTopBarBinding layoutTopBar;

  @NonNull
  public final LinearLayout llBottomActions;

  @NonNull
  public final LinearLayout llFilter;

  /**
   * Not found by id: it is the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rcvContent;

  @NonNull
  public final TextView tvCountSelected;

  @NonNull
  public final TextView tvEmptyMessage;

  private ActivityPlaylistDetailBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrier,
      @NonNull Button btnCancel, @NonNull TextView btnCancelAll, @NonNull ImageButton btnClear,
      @NonNull Button btnEditMode, @NonNull ImageView btnFilter, @NonNull Button btnRemove,
      @NonNull ImageButton btnSearch, @NonNull TextView btnSelectAll,
      @NonNull TextInputEditText edtSearch, @NonNull ErrorView errorView,
      @NonNull FrameLayout frameLoading, @NonNull LayoutTopBarBinding layoutTopBar,
      @NonNull LinearLayout llBottomActions, @NonNull LinearLayout llFilter,
      @NonNull LinearLayout llRoot, @NonNull RecyclerView rcvContent,
      @NonNull TextView tvCountSelected, @NonNull TextView tvEmptyMessage) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnCancel = btnCancel;
    this.btnCancelAll = btnCancelAll;
    this.btnClear = btnClear;
    this.btnEditMode = btnEditMode;
    this.btnFilter = btnFilter;
    this.btnRemove = btnRemove;
    this.btnSearch = btnSearch;
    this.btnSelectAll = btnSelectAll;
    this.edtSearch = edtSearch;
    this.errorView = errorView;
    this.frameLoading = frameLoading;
    this.layoutTopBar = layoutTopBar;
    this.llBottomActions = llBottomActions;
    this.llFilter = llFilter;
    this.llRoot = llRoot;
    this.rcvContent = rcvContent;
    this.tvCountSelected = tvCountSelected;
    this.tvEmptyMessage = tvEmptyMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attachment is done below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_playlist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaylistDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // Eighteen lookups run in declaration order, and the first one that fails ends the block; for
    // example, if frameLoading and rcvContent were both absent, id would hold R.id.frameLoading
    // and only that name would reach the message.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCancelAll;
      TextView btnCancelAll = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAll == null) {
        break missingId;
      }

      id = R.id.btnClear;
      ImageButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnEditMode;
      Button btnEditMode = ViewBindings.findChildViewById(rootView, id);
      if (btnEditMode == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      ImageView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnSelectAll;
      TextView btnSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      TextInputEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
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
      View layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }
      // The nested bind checks the top bar's own children here, so a fault there throws before
      // llBottomActions is looked up.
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

      // Only a cast, with no lookup or null check; a root that is not a LinearLayout throws
      // ClassCastException here rather than a missing-view error.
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

      id = R.id.tvEmptyMessage;
      TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llRoot, so both fields point at the
      // same view.
      return new ActivityPlaylistDetailBinding((LinearLayout) rootView, barrier, btnCancel,
          btnCancelAll, btnClear, btnEditMode, btnFilter, btnRemove, btnSearch, btnSelectAll,
          edtSearch, errorView, frameLoading, binding_layoutTopBar, llBottomActions, llFilter,
          llRoot, rcvContent, tvCountSelected, tvEmptyMessage);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
