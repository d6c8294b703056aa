/*
 * Gives typed access to the main screen's views: a bottom navigation bar, a fragment container,
 * and a row holding two buttons. inflate builds the layout and passes its root to bind, which
 * finds each of the five children by id in turn and stores them in final fields. The constructor
 * is reached only once all five are found, so no field is ever null.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.obvibex.onlala.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavMain;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final FragmentContainerView fragmentContainerMain;

  @NonNull
  public final LinearLayout llBottomAction;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavMain, @NonNull Button btnNegative,
      @NonNull Button btnPositive, @NonNull FragmentContainerView fragmentContainerMain,
      @NonNull LinearLayout llBottomAction) {
    this.rootView = rootView;
    this.bottomNavMain = bottomNavMain;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.fragmentContainerMain = fragmentContainerMain;
    this.llBottomAction = llBottomAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the root is added by hand, which
    // needs a non-null parent, and bind still receives the layout root itself.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    // The checks stop at the first absent view, so with both buttons missing only btnNegative is
    // reported, since it is checked first.
    missingId: {
      id = R.id.bottomNavMain;
      BottomNavigationView bottomNavMain = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavMain == null) {
        break missingId;
      }

      id = R.id.btnNegative;
      Button btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.fragmentContainerMain;
      FragmentContainerView fragmentContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerMain == null) {
        break missingId;
      }

      id = R.id.llBottomAction;
      LinearLayout llBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (llBottomAction == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; none of these children are
      // nested bindings, so each field holds the found view itself.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavMain, btnNegative,
          btnPositive, fragmentContainerMain, llBottomAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
