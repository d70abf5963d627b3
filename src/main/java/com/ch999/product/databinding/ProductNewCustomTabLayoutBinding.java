/*
 * Inflates or binds the product_new_custom_tab_layout layout and keeps typed references to its tab
 * labels, counter button and inner container. Both inflate overloads create the tree and pass it
 * to bind. bind finds six children in a fixed order and constructs an instance only when all are
 * present. A missing one ends bind with a NullPointerException naming its id.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.talsavik.view.RoundButton;
import com.ch999.product.R;

public final class ProductNewCustomTabLayoutBinding implements ViewBinding {
    /**
     * The outer FrameLayout given to bind, which getRoot returns; it is not the same view as
     * rootLayout.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TextView ll3dView;

    @NonNull
    public final RoundButton numberProductPicTv;

    /**
     * The child whose id is root, kept under a different name so it does not clash with the outer
     * root field that getRoot returns.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tabPictureText;

    @NonNull
    public final TextView tabProductDetail;

    @NonNull
    public final TextView tabVideoText;

    /**
     * Private, so instances come only from bind after every child has been found.
     */
    private ProductNewCustomTabLayoutBinding(@NonNull FrameLayout root, @NonNull TextView ll3dView,
            @NonNull RoundButton numberProductPicTv, @NonNull LinearLayout rootLayout,
            @NonNull TextView tabPictureText, @NonNull TextView tabProductDetail,
            @NonNull TextView tabVideoText) {
        this.root = root;
        this.ll3dView = ll3dView;
        this.numberProductPicTv = numberProductPicTv;
        this.rootLayout = rootLayout;
        this.tabPictureText = tabPictureText;
        this.tabProductDetail = tabProductDetail;
        this.tabVideoText = tabVideoText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProductNewCustomTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment: the caller receives the detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductNewCustomTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false on purpose, so the call returns the layout's root and not
        // parent. Attaching is done by addView below.
        View root = inflater.inflate(R.layout.product_new_custom_tab_layout, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductNewCustomTabLayoutBinding bind(@NonNull View rootView) {
        // A missing view leaves the block and reports the last looked-up id.
        int id;
        missingId: {
            id = R.id.ll_3dView;
            // Results are cast to the declared type on assignment; a view of another class under
            // this id throws ClassCastException.
            TextView ll3dView = ViewBindings.findChildViewById(rootView, id);
            if (ll3dView == null) {
                break missingId;
            }

            id = R.id.number_product_pic_tv;
            RoundButton numberProductPicTv = ViewBindings.findChildViewById(rootView, id);
            if (numberProductPicTv == null) {
                break missingId;
            }

            id = R.id.root;
            // This local root is the inner LinearLayout found by id. The outer view stays in
            // rootView, and both go into the constructor as separate arguments.
            LinearLayout root = ViewBindings.findChildViewById(rootView, id);
            if (root == null) {
                break missingId;
            }

            id = R.id.tab_picture_text;
            TextView tabPictureText = ViewBindings.findChildViewById(rootView, id);
            if (tabPictureText == null) {
                break missingId;
            }

            id = R.id.tab_product_detail;
            TextView tabProductDetail = ViewBindings.findChildViewById(rootView, id);
            if (tabProductDetail == null) {
                break missingId;
            }

            id = R.id.tab_video_text;
            TextView tabVideoText = ViewBindings.findChildViewById(rootView, id);
            if (tabVideoText == null) {
                break missingId;
            }

            // rootView must be a FrameLayout, or the cast throws ClassCastException even when
            // every child was found.
            return new ProductNewCustomTabLayoutBinding((FrameLayout) rootView, ll3dView,
                    numberProductPicTv, root, tabPictureText, tabProductDetail, tabVideoText);
        }
        // Reached only by a break, so id holds the first id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
