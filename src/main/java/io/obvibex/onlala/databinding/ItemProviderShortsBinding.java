/*
 * Holds typed references to the item_provider_shorts layout: a ConstraintLayout root and three
 * ImageView children. Callers either inflate the layout through one of the two inflate overloads,
 * which both go through bind, or pass an already inflated view straight to bind. bind resolves
 * every child by id before it builds the object, so a returned binding never holds a null field. A
 * layout lacking any of the three ids fails with a NullPointerException that names that id.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.obvibex.onlala.R;

public final class ItemProviderShortsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivShortThumbnail1;

    @NonNull
    public final ImageView ivShortThumbnail2;

    @NonNull
    public final ImageView ivShortThumbnail3;

    private ItemProviderShortsBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ImageView ivShortThumbnail1, @NonNull ImageView ivShortThumbnail2,
                                      @NonNull ImageView ivShortThumbnail3) {
        this.rootView = rootView;
        this.ivShortThumbnail1 = ivShortThumbnail1;
        this.ivShortThumbnail2 = ivShortThumbnail2;
        this.ivShortThumbnail3 = ivShortThumbnail3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProviderShortsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProviderShortsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but with attachToRoot false lets the inflater use parent for
        // the root's layout params while still returning the inflated root, which is what bind
        // needs. Attaching is then done by addView, so a non-null parent is required whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_provider_shorts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProviderShortsBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id kept for the error message.
        int id;
        // The lookups run in field order and only the first absent id is reported. For example, if
        // thumbnails 2 and 3 are both absent, id still holds R.id.ivShortThumbnail2 at the break
        // and the message names it.
        missingId: {
            id = R.id.ivShortThumbnail1;
            ImageView ivShortThumbnail1 = ViewBindings.findChildViewById(rootView, id);
            if (ivShortThumbnail1 == null) {
                break missingId;
            }

            id = R.id.ivShortThumbnail2;
            ImageView ivShortThumbnail2 = ViewBindings.findChildViewById(rootView, id);
            if (ivShortThumbnail2 == null) {
                break missingId;
            }

            id = R.id.ivShortThumbnail3;
            ImageView ivShortThumbnail3 = ViewBindings.findChildViewById(rootView, id);
            if (ivShortThumbnail3 == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here, after all three lookups have succeeded.
            return new ItemProviderShortsBinding((ConstraintLayout) rootView, ivShortThumbnail1,
                    ivShortThumbnail2, ivShortThumbnail3);
        }
        // getResourceName turns the numeric id into its package:type/entry form, for example a
        // name ending in id/ivShortThumbnail1, so the error message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
