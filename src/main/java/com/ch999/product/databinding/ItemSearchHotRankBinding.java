/*
 * Inflates or binds the item_search_hot_rank layout and keeps typed references to its views so
 * callers never look them up again. Both inflate overloads build the view tree and pass it to
 * bind. bind finds each required child by id in a fixed order and wraps the three product slots in
 * ItemSearchHotRankProBinding via that class's bind. Only then does it call the private
 * constructor. So any instance that exists has every public field set, and a missing child instead
 * ends bind with a NullPointerException naming that id.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.talsavik.view.TextImageView;
import com.ch999.product.R;
import com.gcssloop.widget.RCImageView;
import com.google.android.flexbox.FlexboxLayout;

public final class ItemSearchHotRankBinding implements ViewBinding {
    /**
     * The view bind received, cast to ConstraintLayout; getRoot returns it as is.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextImageView btnMoreRank;

    @NonNull
    public final ImageView ivRankText;

    @NonNull
    public final RCImageView ivTitleBg;

    @NonNull
    public final ImageView ivTop;

    /**
     * The three product slots are held as nested bindings rather than raw views, so their inner
     * views are reached through layoutPro1, layoutPro2 and layoutPro3.
     */
    @NonNull
    public final ItemSearchHotRankProBinding layoutPro1;

    @NonNull
    public final ItemSearchHotRankProBinding layoutPro2;

    @NonNull
    public final ItemSearchHotRankProBinding layoutPro3;

    @NonNull
    public final FlexboxLayout layoutPros;

    @NonNull
    public final TextView tvRankTitle;

    /**
     * Private, so instances come only from bind, after every reference has been found.
     */
    private ItemSearchHotRankBinding(@NonNull ConstraintLayout root,
            @NonNull TextImageView btnMoreRank, @NonNull ImageView ivRankText,
            @NonNull RCImageView ivTitleBg, @NonNull ImageView ivTop,
            @NonNull ItemSearchHotRankProBinding layoutPro1,
            @NonNull ItemSearchHotRankProBinding layoutPro2,
            @NonNull ItemSearchHotRankProBinding layoutPro3,
            @NonNull FlexboxLayout layoutPros, @NonNull TextView tvRankTitle) {
        this.root = root;
        this.btnMoreRank = btnMoreRank;
        this.ivRankText = ivRankText;
        this.ivTitleBg = ivTitleBg;
        this.ivTop = ivTop;
        this.layoutPro1 = layoutPro1;
        this.layoutPro2 = layoutPro2;
        this.layoutPro3 = layoutPro3;
        this.layoutPros = layoutPros;
        this.tvRankTitle = tvRankTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemSearchHotRankBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout's own root layout parameters have no container to be resolved
        // against, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchHotRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, because attaching through it would return the
        // parent instead of the layout's root. Parent only supplies layout parameters here, and
        // attaching happens through addView below.
        View root = inflater.inflate(R.layout.item_search_hot_rank, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchHotRankBinding bind(@NonNull View rootView) {
        // A missing view leaves the block and reports the last looked-up id.
        int id;
        missingId: {
            id = R.id.btnMoreRank;
            // Each result is cast to the declared type on assignment, so a view of another class
            // under this id throws ClassCastException rather than ending the block.
            TextImageView btnMoreRank = ViewBindings.findChildViewById(rootView, id);
            if (btnMoreRank == null) {
                break missingId;
            }

            id = R.id.ivRankText;
            ImageView ivRankText = ViewBindings.findChildViewById(rootView, id);
            if (ivRankText == null) {
                break missingId;
            }

            id = R.id.ivTitleBg;
            RCImageView ivTitleBg = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleBg == null) {
                break missingId;
            }

            id = R.id.ivTop;
            ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) {
                break missingId;
            }

            id = R.id.layoutPro1;
            View layoutPro1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutPro1 == null) {
                break missingId;
            }
            // The nested binding is built before layoutPro2 is looked up, so any exception from
            // ItemSearchHotRankProBinding.bind leaves this method first.
            ItemSearchHotRankProBinding bindingLayoutPro1 = ItemSearchHotRankProBinding.bind(layoutPro1);

            id = R.id.layoutPro2;
            View layoutPro2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutPro2 == null) {
                break missingId;
            }
            ItemSearchHotRankProBinding bindingLayoutPro2 = ItemSearchHotRankProBinding.bind(layoutPro2);

            id = R.id.layoutPro3;
            View layoutPro3 = ViewBindings.findChildViewById(rootView, id);
            if (layoutPro3 == null) {
                break missingId;
            }
            ItemSearchHotRankProBinding bindingLayoutPro3 = ItemSearchHotRankProBinding.bind(layoutPro3);

            id = R.id.layoutPros;
            FlexboxLayout layoutPros = ViewBindings.findChildViewById(rootView, id);
            if (layoutPros == null) {
                break missingId;
            }

            id = R.id.tvRankTitle;
            TextView tvRankTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRankTitle == null) {
                break missingId;
            }

            // rootView itself must be a ConstraintLayout; any other type throws ClassCastException
            // here even after all nine children were found.
            return new ItemSearchHotRankBinding((ConstraintLayout) rootView, btnMoreRank,
                    ivRankText, ivTitleBg, ivTop, bindingLayoutPro1, bindingLayoutPro2,
                    bindingLayoutPro3, layoutPros, tvRankTitle);
        }
        // Reached only through a break, so id holds the first resource not found; for example,
        // with btnMoreRank present and ivRankText absent, the message names ivRankText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
