/*
 * Binds item_search_reel_episodes: a LinearLayout holding three included copies of the reel item
 * layout. bind finds each included root by id and binds it right away through
 * ItemSearchReelBinding.bind, so the result exposes three nested bindings. A failure at either
 * level throws.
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

import io.obvibex.onlala.R;

public final class ItemSearchReelEpisodesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a full nested binding rather than a view, so callers use item1.tvTitle and the other
   * nested fields directly.
   */
  @NonNull
  public final ItemSearchReelBinding item1;

  @NonNull
  public final ItemSearchReelBinding item2;

  @NonNull
  public final ItemSearchReelBinding item3;

  private ItemSearchReelEpisodesBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSearchReelBinding item1, @NonNull ItemSearchReelBinding item2,
      @NonNull ItemSearchReelBinding item3) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchReelEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchReelEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. The addView below does the
    // attaching when asked.
    View root = inflater.inflate(R.layout.item_search_reel_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchReelEpisodesBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, for the error message below.
    int id;
    missingId: {
      id = R.id.item1;
      // Looked up as a plain View because it is the root of an included layout, which the nested
      // bind then types.
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      // The nested bind searches under item1 only, so the repeated child ids in the three copies
      // do not collide. If a nested child is missing, that call throws naming the nested id, not
      // item1.
      ItemSearchReelBinding binding_item1 = ItemSearchReelBinding.bind(item1);

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      ItemSearchReelBinding binding_item2 = ItemSearchReelBinding.bind(item2);

      id = R.id.item3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      ItemSearchReelBinding binding_item3 = ItemSearchReelBinding.bind(item3);

      // Reached only when all three included roots were found and bound. The root must be a
      // LinearLayout or the cast throws.
      return new ItemSearchReelEpisodesBinding((LinearLayout) rootView, binding_item1, binding_item2,
          binding_item3);
    }
    // Covers only missing included roots; errors inside a copy were already thrown by the nested
    // bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
