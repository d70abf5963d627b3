package com.ch999.product.databinding;

import android.view.View;

/** The view lookup of the bindings written here: a missing view fails as the generated ones do. */
final class BindingViews {
    private BindingViews() {
    }

    /**
     * Throws NullPointerException naming the missing id's resource. The cast to T is unchecked, so
     * a view of the wrong type fails later, at the caller's assignment.
     */
    static <T extends View> T require(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
