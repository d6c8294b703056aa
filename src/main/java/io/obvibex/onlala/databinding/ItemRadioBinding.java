/*
 * Binds the item_radio layout, whose root is itself a single TextView, so the binding exposes the
 * same view twice: as the root and as tvRadio. The inflate overloads create the view and pass it
 * to bind, which does no child lookup at all.
 */
package io.obvibex.onlala.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.obvibex.onlala.R;

public final class ItemRadioBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvRadio;

    private ItemRadioBinding(@NonNull TextView rootView, @NonNull TextView tvRadio) {
        this.rootView = rootView;
        this.tvRadio = tvRadio;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRadioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRadioBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_radio, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRadioBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException labelled rootView, before any cast
        // runs. With no children to search, the only other failure is a root that is not a
        // TextView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // tvRadio is the root cast to TextView, so both fields refer to one object; a root of
        // another type throws ClassCastException here.
        TextView tvRadio = (TextView) rootView;

        return new ItemRadioBinding((TextView) rootView, tvRadio);
    }
}
