/*
 * Builds one object of typed view references for the collection selection screen, so calling code
 * reads fields instead of searching by id. inflate creates the hierarchy, without attaching it
 * unless asked, and always hands the root to bind. bind returns a new instance when every view is
 * found and otherwise throws NullPointerException, so a caller never holds a partly filled
 * binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import io.obvibex.onlala.R;

/**
 * Holds the views of R.layout.fragment_collection_selection: the back button and title, the tabs
 * with their pager, and the add-video button. The root is a ConstraintLayout.
 */
public final class FragmentCollectionSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAddVideo;

  /**
   * btnBack is typed as ImageView, so button-specific APIs are not available on it without a cast.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private and called only from bind, after every view has been found, so no field is ever null.
   */
  private FragmentCollectionSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAddVideo, @NonNull ImageView btnBack, @NonNull TabLayout tabLayout,
      @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnAddVideo = btnAddVideo;
    this.btnBack = btnBack;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created unattached and without a parent
    // for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent supplies layout params. A true attachToParent with
    // a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_collection_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionSelectionBinding bind(@NonNull View rootView) {
    // Declared without a value; each path that leaves the block early assigns it first, so it is
    // definitely assigned when read after the block.
    int id;
    // Views are looked up in the order btnAddVideo through viewPager; the first missing one names
    // the error.
    missingId: {
      id = R.id.btnAddVideo;
      MaterialButton btnAddVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnAddVideo == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails on this cast.
      return new FragmentCollectionSelectionBinding((ConstraintLayout) rootView, btnAddVideo,
          btnBack, tabLayout, tvTitle, viewPager);
    }
    // Reached only through a break. For example, a missing tvTitle arrives here with its id, and
    // the message ends with tvTitle's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
