/*
 * Binds the general policy layout: an included top bar, exposed through its own binding, and the
 * policy RecyclerView. inflate creates the view tree and passes it to bind. bind locates both
 * children under the root in a fixed order and throws, naming the first id it fails to find.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

public final class ActivityGeneralPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LayoutTopBarBinding layoutTopBar;

  @NonNull
  public final RecyclerView rcvPolicy;

  private ActivityGeneralPolicyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LayoutTopBarBinding layoutTopBar, @NonNull RecyclerView rcvPolicy) {
    this.rootView = rootView;
    this.layoutTopBar = layoutTopBar;
    this.rcvPolicy = rcvPolicy;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneralPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root take layout params from that parent. The
    // addView call below then does the attaching.
    View root = inflater.inflate(R.layout.activity_general_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneralPolicyBinding bind(@NonNull View rootView) {
    // Leaving the missingId block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.layoutTopBar;
      View layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }
      // The found top bar view becomes a nested binding, giving typed access to the included
      // layout's own children.
      LayoutTopBarBinding binding_layoutTopBar = LayoutTopBarBinding.bind(layoutTopBar);

      id = R.id.rcvPolicy;
      RecyclerView rcvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rcvPolicy == null) {
        break missingId;
      }

      return new ActivityGeneralPolicyBinding((LinearLayoutCompat) rootView, binding_layoutTopBar,
          rcvPolicy);
    }
    // id holds whichever of the two lookups failed, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
