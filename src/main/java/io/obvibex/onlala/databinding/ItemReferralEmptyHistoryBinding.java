/*
 * Binds the item_referral_empty_history layout and exposes no child views: the binding holds only
 * its ConstraintLayout root. bind therefore does no lookups and fails only on a null root or a
 * root of another type.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.obvibex.onlala.R;

public final class ItemReferralEmptyHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ItemReferralEmptyHistoryBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReferralEmptyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReferralEmptyHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_referral_empty_history, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReferralEmptyHistoryBinding bind(@NonNull View rootView) {
        // With no child lookup to fail, this check is what turns a null root into a
        // NullPointerException labelled rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is not a ConstraintLayout.
        return new ItemReferralEmptyHistoryBinding((ConstraintLayout) rootView);
    }
}
