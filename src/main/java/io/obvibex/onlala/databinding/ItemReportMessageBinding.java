/*
 * Binds item_report_message, a layout whose root is itself a TextView. bind needs no child
 * lookups: it reuses the root as the single text field.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.obvibex.onlala.R;

public final class ItemReportMessageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvReportMessage;

  private ItemReportMessageBinding(@NonNull TextView rootView,
      @NonNull TextView tvReportMessage) {
    this.rootView = rootView;
    this.tvReportMessage = tvReportMessage;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportMessageBinding bind(@NonNull View rootView) {
    // The parameter is annotated @NonNull, but a Java caller can still pass null, so it fails here
    // with a clear message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvReportMessage and the root are the same object, so changing one changes what getRoot
    // returns.
    TextView tvReportMessage = (TextView) rootView;

    // A root that is not a TextView throws ClassCastException.
    return new ItemReportMessageBinding((TextView) rootView, tvReportMessage);
  }
}
