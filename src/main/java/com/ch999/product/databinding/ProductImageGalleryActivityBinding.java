/*
 * Inflates or binds the product_image_gallery_activity layout and keeps typed references to its
 * image, mark and video views. Both inflate overloads create the tree and hand it to bind. bind
 * looks up six children in a fixed order, wraps the one at mark in
 * ItemProductMainImgMarkPriceBinding, and builds an instance only once all of them are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

public final class ProductImageGalleryActivityBinding implements ViewBinding {
    /**
     * The FrameLayout passed to bind; getRoot returns it without another lookup.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView imageViewAdv;

    /**
     * Held as a nested binding, so the views inside mark are reached through its fields rather
     * than through this class.
     */
    @NonNull
    public final ItemProductMainImgMarkPriceBinding mark;

    @NonNull
    public final FrameLayout markNew;

    @NonNull
    public final ImageView productPlayBtn;

    @NonNull
    public final FrameLayout videoContainer;

    /**
     * Private, so only bind creates instances, after every lookup has succeeded.
     */
    private ProductImageGalleryActivityBinding(@NonNull FrameLayout root,
            @NonNull ImageView imageView, @NonNull ImageView imageViewAdv,
            @NonNull ItemProductMainImgMarkPriceBinding mark, @NonNull FrameLayout markNew,
            @NonNull ImageView productPlayBtn, @NonNull FrameLayout videoContainer) {
        this.root = root;
        this.imageView = imageView;
        this.imageViewAdv = imageViewAdv;
        this.mark = mark;
        this.markNew = markNew;
        this.productPlayBtn = productPlayBtn;
        this.videoContainer = videoContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProductImageGalleryActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, leaving the caller to place the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductImageGalleryActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so inflate returns the layout's root rather than parent.
        // The parent, when given, only shapes the layout parameters.
        View root = inflater.inflate(R.layout.product_image_gallery_activity, parent, false);
        // A true attachToParent requires a non-null parent, as addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductImageGalleryActivityBinding bind(@NonNull View rootView) {
        // A missing view leaves the block and reports the last looked-up id.
        int id;
        missingId: {
            id = R.id.imageView;
            // The search covers the descendants of rootView, and the result is cast to ImageView
            // on assignment, so a different view class under this id throws ClassCastException.
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.imageView_adv;
            ImageView imageViewAdv = ViewBindings.findChildViewById(rootView, id);
            if (imageViewAdv == null) {
                break missingId;
            }

            id = R.id.mark;
            View mark = ViewBindings.findChildViewById(rootView, id);
            if (mark == null) {
                break missingId;
            }
            // Bound before mark_new is looked up, so an exception from the nested bind leaves this
            // method before the remaining lookups run.
            ItemProductMainImgMarkPriceBinding bindingMark = ItemProductMainImgMarkPriceBinding.bind(mark);

            id = R.id.mark_new;
            FrameLayout markNew = ViewBindings.findChildViewById(rootView, id);
            if (markNew == null) {
                break missingId;
            }

            id = R.id.product_play_btn;
            ImageView productPlayBtn = ViewBindings.findChildViewById(rootView, id);
            if (productPlayBtn == null) {
                break missingId;
            }

            id = R.id.video_container;
            FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            // rootView must itself be a FrameLayout, or this cast throws ClassCastException after
            // all lookups have passed.
            return new ProductImageGalleryActivityBinding((FrameLayout) rootView, imageView,
                    imageViewAdv, bindingMark, markNew, productPlayBtn, videoContainer);
        }
        // Only a break reaches this line, so id is the first id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
