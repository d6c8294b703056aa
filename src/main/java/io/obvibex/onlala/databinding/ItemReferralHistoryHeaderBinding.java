/*
 * Binds the item_referral_history_header layout, keeping only a LinearLayout root and no children.
 * Both inflate overloads go through bind, which checks for null and casts.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.obvibex.onlala.R;

public final class ItemReferralHistoryHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemReferralHistoryHeaderBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReferralHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReferralHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind gets the inflated root; attachToParent true then needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.item_referral_history_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReferralHistoryHeaderBinding bind(@NonNull View rootView) {
        // With no child lookup, this check is what turns a null root into a NullPointerException
        // labelled rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a LinearLayout; any LinearLayout subclass
        // also passes.
        return new ItemReferralHistoryHeaderBinding((LinearLayout) rootView);
    }
}
