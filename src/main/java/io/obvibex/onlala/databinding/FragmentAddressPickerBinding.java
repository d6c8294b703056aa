/*
 * Turns the address picker layout into an object with typed fields for the done button, four
 * SectionFieldView fields for city, district, street and ward, and the top bar as a nested
 * binding. inflate creates the view tree and bind walks six ids in a fixed order, building the
 * nested top bar binding last. bind throws NullPointerException naming the first id with no
 * matching view, and the root must be a LinearLayout.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.obvibex.onlala.R;
import io.obvibex.onlala.presentation.widgets.section.SectionFieldView;

/**
 * Holds typed references to the views of fragment_address_picker.
 */
public final class FragmentAddressPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDone;

  /**
   * The four field views share one type, so only their names tell them apart. They are looked up
   * in the order city, district, street, ward.
   */
  @NonNull
  public final SectionFieldView fieldCity;

  @NonNull
  public final SectionFieldView fieldDistrict;

  @NonNull
  public final SectionFieldView fieldStreet;

  @NonNull
  public final SectionFieldView fieldWard;

  @NonNull
  public final LayoutTopBarBinding topBar;

  private FragmentAddressPickerBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnDone, @NonNull SectionFieldView fieldCity, @NonNull SectionFieldView fieldDistrict, @NonNull SectionFieldView fieldStreet, @NonNull SectionFieldView fieldWard, @NonNull LayoutTopBarBinding topBar) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.fieldCity = fieldCity;
    this.fieldDistrict = fieldDistrict;
    this.fieldStreet = fieldStreet;
    this.fieldWard = fieldWard;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent supplies layout params only. If
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_address_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressPickerBinding bind(@NonNull View rootView) {
    int id;
    // Example: a layout with btnDone, fieldCity and fieldDistrict but no fieldStreet leaves the
    // block with id set to fieldStreet's id. fieldWard and topBar are never searched.
    missingId: {
      id = R.id.btnDone;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.fieldCity;
      SectionFieldView fieldCity = ViewBindings.findChildViewById(rootView, id);
      if (fieldCity == null) {
        break missingId;
      }

      id = R.id.fieldDistrict;
      SectionFieldView fieldDistrict = ViewBindings.findChildViewById(rootView, id);
      if (fieldDistrict == null) {
        break missingId;
      }

      id = R.id.fieldStreet;
      SectionFieldView fieldStreet = ViewBindings.findChildViewById(rootView, id);
      if (fieldStreet == null) {
        break missingId;
      }

      id = R.id.fieldWard;
      SectionFieldView fieldWard = ViewBindings.findChildViewById(rootView, id);
      if (fieldWard == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The include is wrapped only after all five plain views are found, so no nested binding is
      // built for a layout that fails earlier.
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      return new FragmentAddressPickerBinding((LinearLayout) rootView, btnDone, fieldCity, fieldDistrict, fieldStreet, fieldWard, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
