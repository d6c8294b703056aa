/*
 * Binds layout_reward_seek_bar by inflating its views into a caller-given ViewGroup, which becomes
 * the root, and keeps typed references to a TextView and a View found there. inflate attaches the
 * views, then binds the parent; bind throws a NullPointerException naming the first id it cannot
 * find.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

public final class LayoutRewardSeekBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvThumb;

  @NonNull
  public final View viewProgress;

  private LayoutRewardSeekBarBinding(@NonNull View rootView, @NonNull TextView tvThumb,
      @NonNull View viewProgress) {
    this.rootView = rootView;
    this.tvThumb = tvThumb;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRewardSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null up front because this binding offers no detached form and always inflates into
    // the given parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_reward_seek_bar, parent);
    // inflate attached the views to parent, so parent is the tree bind searches and what getRoot
    // later returns.
    return bind(parent);
  }

  @NonNull
  public static LayoutRewardSeekBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvThumb;
      TextView tvThumb = ViewBindings.findChildViewById(rootView, id);
      if (tvThumb == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      View viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      return new LayoutRewardSeekBarBinding(rootView, tvThumb, viewProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
