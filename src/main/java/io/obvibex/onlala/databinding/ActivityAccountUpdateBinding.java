/*
 * Turns the account-update layout into a typed holder of thirteen views and one nested top bar
 * binding. The inflate overloads inflate the layout and pass its root to bind, which resolves
 * every id in turn. Only when all are found does it build the binding; otherwise it throws
 * NullPointerException naming the missing resource. The fields are final and set once in the
 * private constructor, so a binding never changes which views it refers to.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import io.obvibex.onlala.presentation.widgets.section.SectionFieldView;

import io.obvibex.onlala.R;

/**
 * Binds activity_account_update: the top bar (an included layout, exposed as its own binding),
 * and inside the scroll view the avatar with its edit button, the displayed name, one section
 * field per profile value and the update button.
 */
public final class ActivityAccountUpdateBinding implements ViewBinding {
  /**
   * Returned by getRoot; every other view field is a child found below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnUpdate;

  /**
   * The eight SectionFieldView fields share one type, so swapping two of their ids in bind would
   * still compile while tying each field to the wrong view.
   */
  @NonNull
  public final SectionFieldView fieldDob;

  @NonNull
  public final SectionFieldView fieldEmail;

  @NonNull
  public final SectionFieldView fieldGender;

  @NonNull
  public final SectionFieldView fieldId;

  @NonNull
  public final SectionFieldView fieldIdNumber;

  @NonNull
  public final SectionFieldView fieldName;

  @NonNull
  public final SectionFieldView fieldPhoneNumber;

  @NonNull
  public final SectionFieldView fieldSayMee;

  @NonNull
  public final ImageView ivEditAvatar;

  @NonNull
  public final ShapeableImageView ivProfile;

  @NonNull
  public final LayoutTopBarBinding layoutTopBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvNameDisplay;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
   */
  private ActivityAccountUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnUpdate, @NonNull SectionFieldView fieldDob, @NonNull SectionFieldView fieldEmail, @NonNull SectionFieldView fieldGender, @NonNull SectionFieldView fieldId, @NonNull SectionFieldView fieldIdNumber, @NonNull SectionFieldView fieldName, @NonNull SectionFieldView fieldPhoneNumber, @NonNull SectionFieldView fieldSayMee, @NonNull ImageView ivEditAvatar, @NonNull ShapeableImageView ivProfile, @NonNull LayoutTopBarBinding layoutTopBar, @NonNull NestedScrollView scrollView, @NonNull TextView tvNameDisplay) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.fieldDob = fieldDob;
    this.fieldEmail = fieldEmail;
    this.fieldGender = fieldGender;
    this.fieldId = fieldId;
    this.fieldIdNumber = fieldIdNumber;
    this.fieldName = fieldName;
    this.fieldPhoneNumber = fieldPhoneNumber;
    this.fieldSayMee = fieldSayMee;
    this.ivEditAvatar = ivEditAvatar;
    this.ivProfile = ivProfile;
    this.layoutTopBar = layoutTopBar;
    this.scrollView = scrollView;
    this.tvNameDisplay = tvNameDisplay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, then added by hand when asked. A true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_account_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountUpdateBinding bind(@NonNull View rootView) {
    // Leaving the missingId block means the view with the current id was not found.
    int id;
    // Ids are checked in alphabetical order of their names. When several views are missing, the
    // error reports the first one alphabetically, not the first one in the layout.
    missingId: {
      id = R.id.btnUpdate;
      MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.fieldDob;
      // The search runs below rootView, so the fields nested inside the scroll view are found as
      // well.
      SectionFieldView fieldDob = ViewBindings.findChildViewById(rootView, id);
      if (fieldDob == null) {
        break missingId;
      }

      id = R.id.fieldEmail;
      SectionFieldView fieldEmail = ViewBindings.findChildViewById(rootView, id);
      if (fieldEmail == null) {
        break missingId;
      }

      id = R.id.fieldGender;
      SectionFieldView fieldGender = ViewBindings.findChildViewById(rootView, id);
      if (fieldGender == null) {
        break missingId;
      }

      id = R.id.fieldId;
      SectionFieldView fieldId = ViewBindings.findChildViewById(rootView, id);
      if (fieldId == null) {
        break missingId;
      }

      id = R.id.fieldIdNumber;
      SectionFieldView fieldIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (fieldIdNumber == null) {
        break missingId;
      }

      id = R.id.fieldName;
      SectionFieldView fieldName = ViewBindings.findChildViewById(rootView, id);
      if (fieldName == null) {
        break missingId;
      }

      id = R.id.fieldPhoneNumber;
      SectionFieldView fieldPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (fieldPhoneNumber == null) {
        break missingId;
      }

      id = R.id.fieldSayMee;
      SectionFieldView fieldSayMee = ViewBindings.findChildViewById(rootView, id);
      if (fieldSayMee == null) {
        break missingId;
      }

      id = R.id.ivEditAvatar;
      ImageView ivEditAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivEditAvatar == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      // It is looked up with its subtype, so the field is typed ShapeableImageView without a cast
      // by the caller.
      ShapeableImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      // The top bar is an include, so it is found as a plain View and then bound by
      // LayoutTopBarBinding below.
      View layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_layoutTopBar = LayoutTopBarBinding.bind(layoutTopBar);

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvNameDisplay;
      // This is the last lookup; reaching the return means all fourteen ids resolved.
      TextView tvNameDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDisplay == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and the cast expects a
      // ConstraintLayout root.
      return new ActivityAccountUpdateBinding((ConstraintLayout) rootView, btnUpdate, fieldDob, fieldEmail, fieldGender, fieldId, fieldIdNumber, fieldName, fieldPhoneNumber, fieldSayMee, ivEditAvatar, ivProfile, binding_layoutTopBar, scrollView, tvNameDisplay);
    }
    // Example: if only ivProfile is missing, every check before it passes and id holds
    // R.id.ivProfile, so the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
