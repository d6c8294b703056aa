/*
 * Binds the item_referral_header layout, a LinearLayoutCompat root with one required TextView,
 * tvGetPoints. With a single child, bind checks it directly instead of using a labelled block. A
 * missing id still throws a NullPointerException carrying its resource name.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

public final class ItemReferralHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView tvGetPoints;

    private ItemReferralHeaderBinding(@NonNull LinearLayoutCompat rootView,
                                      @NonNull TextView tvGetPoints) {
        this.rootView = rootView;
        this.tvGetPoints = tvGetPoints;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReferralHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReferralHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind gets the inflated root; attaching is then done by addView,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_referral_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReferralHeaderBinding bind(@NonNull View rootView) {
        int id = R.id.tvGetPoints;
        // A view of another type under this id throws ClassCastException on assignment instead of
        // reaching the null check.
        TextView tvGetPoints = ViewBindings.findChildViewById(rootView, id);
        if (tvGetPoints == null) {
            // getResourceName gives the package:type/entry form, so the message ends in
            // id/tvGetPoints.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a LinearLayoutCompat for this cast to pass.
        return new ItemReferralHeaderBinding((LinearLayoutCompat) rootView, tvGetPoints);
    }
}
