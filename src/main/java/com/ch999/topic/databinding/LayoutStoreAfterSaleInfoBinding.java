/*
 * View binding for a layout whose root is a single TextView. bind casts the given view to
 * TextView, so it must be passed that root, and getRoot returns it.
 */
package com.ch999.topic.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout_store_after_sale_info (a single text view).
 */
public final class LayoutStoreAfterSaleInfoBinding implements ViewBinding {
    private final TextView root;

    private LayoutStoreAfterSaleInfoBinding(TextView root) {
        this.root = root;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static LayoutStoreAfterSaleInfoBinding bind(@NonNull View view) {
        return new LayoutStoreAfterSaleInfoBinding((TextView) view);
    }
}
