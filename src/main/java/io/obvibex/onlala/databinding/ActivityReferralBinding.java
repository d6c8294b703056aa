/*
 * Gives typed access to the referral screen's views. Both inflate overloads pass their root to
 * bind, and bind can also wrap a root that is already inflated. bind finds each required child by
 * id and throws on the first one it cannot find. The object it builds holds the root, the error
 * view, the list and a nested top bar binding, all set once at construction, so callers read
 * public fields instead of searching by id.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.presentation.widgets.ErrorView;

import io.obvibex.onlala.R;

/**
 * Binds activity_referral: the referral list, the error view laid over it and the top bar (an
 * included layout, exposed as its own binding).
 */
public final class ActivityReferralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final RecyclerView rcvReferralItem;

  @NonNull
  public final LayoutTopBarBinding topBar;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null once the
   * object exists.
   */
  private ActivityReferralBinding(@NonNull ConstraintLayout rootView, @NonNull ErrorView errorView, @NonNull RecyclerView rcvReferralItem, @NonNull LayoutTopBarBinding topBar) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.rcvReferralItem = rcvReferralItem;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent still supplies layout params. If
    // attachToParent is true and parent is null, the addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferralBinding bind(@NonNull View rootView) {
    // Leaving the missingId block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.rcvReferralItem;
      RecyclerView rcvReferralItem = ViewBindings.findChildViewById(rootView, id);
      if (rcvReferralItem == null) {
        // For example, if errorView exists but rcvReferralItem does not, id still holds
        // rcvReferralItem's id when the block is left. The message names rcvReferralItem, and
        // topBar is never looked up.
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The top bar is found as a plain View and handed to LayoutTopBarBinding.bind, which builds
      // the nested binding from that included root.
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      return new ActivityReferralBinding((ConstraintLayout) rootView, errorView, rcvReferralItem, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
