/*
 * Binds the reward history screen's views into one object with public final fields: the top bar,
 * the llCoin and llPoint rows, the tab strip and its pager. Both inflate overloads feed their root
 * into bind. bind checks the five ids in a fixed order and throws on the first one it cannot find.
 * Three of those ids are includes, and each is wrapped in its own nested binding before the next
 * lookup.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import io.obvibex.onlala.R;

/**
 * Binds activity_reward_history: the top bar, the coin and point rows (both included
 * item_coin_point layouts), and the tabs with their pager.
 */
public final class ActivityRewardHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutTopBarBinding layoutTopBar;

  /**
   * llCoin and llPoint share the ItemCoinPointBinding type but are separate instances bound to
   * different included roots, so the same inner ids resolve inside each include on its own.
   */
  @NonNull
  public final ItemCoinPointBinding llCoin;

  @NonNull
  public final ItemCoinPointBinding llPoint;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityRewardHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutTopBarBinding layoutTopBar, @NonNull ItemCoinPointBinding llCoin, @NonNull ItemCoinPointBinding llPoint, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.layoutTopBar = layoutTopBar;
    this.llCoin = llCoin;
    this.llPoint = llPoint;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): the root is created unattached, with no parent
    // to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here and the view is added by hand afterwards. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_reward_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardHistoryBinding bind(@NonNull View rootView) {
    // Leaving the missingId block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.layoutTopBar;
      View layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_layoutTopBar = LayoutTopBarBinding.bind(layoutTopBar);

      // If layoutTopBar is found but llCoin is not, the block is left with id set to llCoin's id.
      // The error then names llCoin, and tabLayout and viewPager are never searched.
      id = R.id.llCoin;
      View llCoin = ViewBindings.findChildViewById(rootView, id);
      if (llCoin == null) {
        break missingId;
      }
      ItemCoinPointBinding binding_llCoin = ItemCoinPointBinding.bind(llCoin);

      id = R.id.llPoint;
      View llPoint = ViewBindings.findChildViewById(rootView, id);
      if (llPoint == null) {
        break missingId;
      }
      ItemCoinPointBinding binding_llPoint = ItemCoinPointBinding.bind(llPoint);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's root is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityRewardHistoryBinding((ConstraintLayout) rootView, binding_layoutTopBar, binding_llCoin, binding_llPoint, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
