/*
 * Binds the fragment_report_dialog layout, rooted in a FrameLayout, to ten typed fields. They
 * include the close, send and done controls, the success container with its title and icon, the
 * content and report layouts, a top bar and a RecyclerView. inflate creates the view tree and
 * passes its root to bind, which can also take an existing root. bind resolves each child by ID in
 * the listed order and throws with the resource name of the first one missing. Once built, the
 * binding is a fixed set of view references.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

public final class FragmentReportDialogBinding implements ViewBinding {
  /**
   * Private; getRoot returns it with its FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ConstraintLayout clReportSuccess;

  @NonNull
  public final ImageView icAnnotationAlert;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llReport;

  /**
   * Typed as FrameLayout despite the ll prefix, so it exposes FrameLayout rather than LinearLayout
   * behaviour.
   */
  @NonNull
  public final FrameLayout llTopBar;

  @NonNull
  public final RecyclerView rvReportMessage;

  @NonNull
  public final TextView tvReportSuccessTitle;

  /**
   * Reached only from bind, which passes views it has already confirmed to exist.
   */
  private FragmentReportDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull Button btnDone, @NonNull Button btnSend,
      @NonNull ConstraintLayout clReportSuccess, @NonNull ImageView icAnnotationAlert,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llReport,
      @NonNull FrameLayout llTopBar, @NonNull RecyclerView rvReportMessage,
      @NonNull TextView tvReportSuccessTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDone = btnDone;
    this.btnSend = btnSend;
    this.clReportSuccess = clReportSuccess;
    this.icAnnotationAlert = icAnnotationAlert;
    this.llContent = llContent;
    this.llReport = llReport;
    this.llTopBar = llTopBar;
    this.rvReportMessage = rvReportMessage;
    this.tvReportSuccessTitle = tvReportSuccessTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled separately below, so parent here only provides layout parameters; it
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_report_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportDialogBinding bind(@NonNull View rootView) {
    // Assigned before each search so that a break leaves the missing view's ID here for the error
    // message.
    int id;
    // Each break leaves the block before the return, so control reaches the throw only on a failed
    // lookup.
    missingId: {
      // Lookups stop at the first absent view: if btnClose is found but btnDone is missing,
      // btnSend and the later views are never searched.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.clReportSuccess;
      ConstraintLayout clReportSuccess = ViewBindings.findChildViewById(rootView, id);
      if (clReportSuccess == null) {
        break missingId;
      }

      id = R.id.icAnnotationAlert;
      ImageView icAnnotationAlert = ViewBindings.findChildViewById(rootView, id);
      if (icAnnotationAlert == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llReport;
      LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.llTopBar;
      FrameLayout llTopBar = ViewBindings.findChildViewById(rootView, id);
      if (llTopBar == null) {
        break missingId;
      }

      id = R.id.rvReportMessage;
      RecyclerView rvReportMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvReportMessage == null) {
        break missingId;
      }

      id = R.id.tvReportSuccessTitle;
      TextView tvReportSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSuccessTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; otherwise a ClassCastException is thrown
      // here rather than the missing-view error.
      return new FragmentReportDialogBinding((FrameLayout) rootView, btnClose, btnDone, btnSend,
          clReportSuccess, icAnnotationAlert, llContent, llReport, llTopBar, rvReportMessage,
          tvReportSuccessTitle);
    }
    // Resolves the saved ID to its resource name so the exception identifies which required view
    // the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
