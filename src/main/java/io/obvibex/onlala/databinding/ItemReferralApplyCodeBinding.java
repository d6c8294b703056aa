/*
 * Binds the item_referral_apply_code layout, a LinearLayout root holding a TextView and a child
 * view that is wrapped in a second binding class. bind finds that child by id, passes it to
 * ItemLayoutReferralEditInputBinding.bind, and stores the resulting nested binding instead of the
 * raw view. As elsewhere, the first absent id ends the labelled block and is reported in a
 * NullPointerException.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

public final class ItemReferralApplyCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a nested binding object rather than a View, built from the child found under
     * R.id.layoutReferralEditInput.
     */
    @NonNull
    public final ItemLayoutReferralEditInputBinding layoutReferralEditInput;

    @NonNull
    public final TextView tvErrorMessage;

    private ItemReferralApplyCodeBinding(@NonNull LinearLayout rootView,
                                         @NonNull ItemLayoutReferralEditInputBinding layoutReferralEditInput,
                                         @NonNull TextView tvErrorMessage) {
        this.rootView = rootView;
        this.layoutReferralEditInput = layoutReferralEditInput;
        this.tvErrorMessage = tvErrorMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReferralApplyCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReferralApplyCodeBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_referral_apply_code, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReferralApplyCodeBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.layoutReferralEditInput;
            // Fetched as a plain View because it is only handed on to the nested bind, not stored.
            View layoutReferralEditInput = ViewBindings.findChildViewById(rootView, id);
            if (layoutReferralEditInput == null) {
                break missingId;
            }
            // Runs before tvErrorMessage is looked up. Anything the nested bind throws is not
            // caught here, so it reaches the caller directly and skips this class's missing-view
            // message.
            ItemLayoutReferralEditInputBinding binding_layoutReferralEditInput = ItemLayoutReferralEditInputBinding.bind(layoutReferralEditInput);

            id = R.id.tvErrorMessage;
            TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorMessage == null) {
                break missingId;
            }

            // rootView must be a LinearLayout for this cast; the nested binding is stored in place
            // of the raw child.
            return new ItemReferralApplyCodeBinding((LinearLayout) rootView,
                    binding_layoutReferralEditInput, tvErrorMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
