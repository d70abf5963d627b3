/*
 * View binding for the empty view of the coupon lists. inflate and bind look up the layout's
 * single text view by its id, check that it is there, and wrap it together with the root
 * LinearLayout, which getRoot returns.
 */
package com.ch999.talsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch999.app.UI.R;

/**
 * ViewBinding of layout_coupon_list_empty (the coupon lists' empty view).
 */
public final class LayoutCouponListEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvEmptyText;

    private LayoutCouponListEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmptyText) {
        this.rootView = rootView;
        this.tvEmptyText = tvEmptyText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCouponListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false leaves the root detached, and its
        // XML layout params are not applied; the caller must add it to a container.
        return bind(inflater.inflate(R.layout.layout_coupon_list_empty, null, false));
    }

    @NonNull
    public static LayoutCouponListEmptyBinding bind(@NonNull View rootView) {
        TextView tvEmptyText = ViewBindings.findChildViewById(rootView, R.id.tv_empty_text);
        // A layout without tv_empty_text fails here at once, not later when the field is used.
        if (tvEmptyText == null) {
            throw new NullPointerException("Missing required view with ID: tv_empty_text");
        }
        // The cast needs the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException.
        return new LayoutCouponListEmptyBinding((LinearLayout) rootView, tvEmptyText);
    }
}
