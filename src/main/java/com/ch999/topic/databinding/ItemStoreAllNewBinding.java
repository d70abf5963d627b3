/*
 * Binds the views of the item_store_all_new layout to typed fields, so callers can reach them
 * without repeated id lookups. Callers get an instance through inflate or inflateAttach, which
 * inflate the layout and pass the result to bind, or they call bind directly on a view that is
 * already inflated. bind looks up each required child by id in a fixed order and wraps the
 * after-sales block in its own LayoutStoreAfterSaleInfoBinding. It builds the object only after
 * every lookup has succeeded. The instance holds nothing but these final references, and the
 * layout's top ConstraintLayout is kept private and exposed through getRoot.
 */
package com.ch999.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.talsavik.view.FlowLayout;
import com.ch999.talsavik.view.RoundButton;
import com.ch999.talsavik.view.TextImageView;
import com.ch999.topic.R;

/**
 * Every view field is final and set once in the private constructor, so a binding describes
 * exactly one inflated tree; another tree needs a new call to bind.
 */
public final class ItemStoreAllNewBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView areaName;
    @NonNull
    public final AppCompatImageView adImage;
    @NonNull
    public final LayoutStoreAfterSaleInfoBinding afterSalesInfo;
    @NonNull
    public final ConstraintLayout clLeft;
    @NonNull
    public final ConstraintLayout clMap;
    @NonNull
    public final ConstraintLayout clOpenTime;
    @NonNull
    public final TextImageView companyAddr;
    @NonNull
    public final FlowLayout flowDesc;
    @NonNull
    public final TextImageView hours;
    @NonNull
    public final LinearLayoutCompat layoutActivities;
    /**
     * Typed as a plain View because bind only checks that R.id.line_hori exists and never casts
     * it.
     */
    @NonNull
    public final View lineHori;
    @NonNull
    public final TextImageView map;

    /**
     * Holds the view passed to bind, cast to ConstraintLayout; it is private, so callers reach it
     * only through getRoot.
     */
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final ImageView phone;
    @NonNull
    public final AppCompatTextView storeDistance;
    @NonNull
    public final TextView tvNearlyTag;
    @NonNull
    public final RoundButton tvOpenTimeTag;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * The parameter order follows the lookup order in bind, not the field declaration order, so
     * adImage is the ninth argument and afterSalesInfo the eleventh; changing either list means
     * updating the constructor call in bind to match.
     */
    private ItemStoreAllNewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4, @NonNull TextImageView textImageView, @NonNull FlowLayout flowLayout, @NonNull TextImageView textImageView2, @NonNull AppCompatImageView appCompatImageView, @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull LayoutStoreAfterSaleInfoBinding layoutStoreAfterSaleInfoBinding, @NonNull View view, @NonNull TextImageView textImageView3, @NonNull ImageView imageView, @NonNull AppCompatTextView appCompatTextView2, @NonNull TextView textView, @NonNull RoundButton roundButton) {
        this.root = constraintLayout;
        this.areaName = appCompatTextView;
        this.clLeft = constraintLayout2;
        this.clMap = constraintLayout3;
        this.clOpenTime = constraintLayout4;
        this.companyAddr = textImageView;
        this.flowDesc = flowLayout;
        this.hours = textImageView2;
        this.adImage = appCompatImageView;
        this.layoutActivities = linearLayoutCompat;
        this.afterSalesInfo = layoutStoreAfterSaleInfoBinding;
        this.lineHori = view;
        this.map = textImageView3;
        this.phone = imageView;
        this.storeDistance = appCompatTextView2;
        this.tvNearlyTag = textView;
        this.tvOpenTimeTag = roundButton;
    }

    @NonNull
    public static ItemStoreAllNewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with no parent and no attaching, so the returned root has no parent and the
        // caller must add it to a hierarchy.
        return inflateAttach(layoutInflater, null, false);
    }

    @NonNull
    public static ItemStoreAllNewBinding inflateAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false even when z is true, so that the layout's own root is
        // returned and then added below; with true, inflate would return the parent instead, and
        // bind would receive the wrong view.
        View inflate = layoutInflater.inflate(R.layout.item_store_all_new, viewGroup, false);
        // When z is true, viewGroup must be non-null, because addView is called on it directly.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemStoreAllNewBinding bind(@NonNull View view) {
        // i always holds the id of the lookup in progress, so when a lookup returns null the chain
        // of nested checks falls through to the throw with i naming the missing view; for example,
        // if store_distance is absent, i equals R.id.store_distance at the throw.
        int i = R.id.area_name;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
        if (appCompatTextView != null) {
            i = R.id.cl_left;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (constraintLayout != null) {
                i = R.id.cl_map;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (constraintLayout2 != null) {
                    i = R.id.clOpenTime;
                    ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                    if (constraintLayout3 != null) {
                        i = R.id.company_addr;
                        TextImageView textImageView = (TextImageView) ViewBindings.findChildViewById(view, i);
                        if (textImageView != null) {
                            // The id descl fills the flowDesc field, and imgAdv below fills
                            // adImage, so layout ids and field names do not always match; search
                            // by id as well as by name when renaming.
                            i = R.id.descl;
                            FlowLayout flowLayout = (FlowLayout) ViewBindings.findChildViewById(view, i);
                            if (flowLayout != null) {
                                i = R.id.hours;
                                TextImageView textImageView2 = (TextImageView) ViewBindings.findChildViewById(view, i);
                                if (textImageView2 != null) {
                                    i = R.id.imgAdv;
                                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                    if (appCompatImageView != null) {
                                        i = R.id.layoutActivities;
                                        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, i);
                                        if (linearLayoutCompat != null) {
                                            i = R.id.layoutAfterSales;
                                            // The after-sales child is found as a generic View and
                                            // then handed to its own binding class, not cast to a
                                            // widget type, so its inner views are resolved by
                                            // LayoutStoreAfterSaleInfoBinding.bind.
                                            View afterSalesView = ViewBindings.findChildViewById(view, i);
                                            if (afterSalesView != null) {
                                                LayoutStoreAfterSaleInfoBinding afterSaleInfoBinding = LayoutStoreAfterSaleInfoBinding.bind(afterSalesView);
                                                i = R.id.line_hori;
                                                View findChildViewById = ViewBindings.findChildViewById(view, i);
                                                if (findChildViewById != null) {
                                                    i = R.id.map;
                                                    TextImageView textImageView3 = (TextImageView) ViewBindings.findChildViewById(view, i);
                                                    if (textImageView3 != null) {
                                                        i = R.id.phone;
                                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                                        if (imageView != null) {
                                                            i = R.id.store_distance;
                                                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                            if (appCompatTextView2 != null) {
                                                                i = R.id.tv_nearly_tag;
                                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                                if (textView != null) {
                                                                    i = R.id.tvOpenTimeTag;
                                                                    RoundButton roundButton = (RoundButton) ViewBindings.findChildViewById(view, i);
                                                                    if (roundButton != null) {
                                                                        // Reached only when all sixteen child lookups have
                                                                        // returned non-null; the view itself is cast to
                                                                        // ConstraintLayout, so passing a root of another
                                                                        // type makes bind throw ClassCastException.
                                                                        return new ItemStoreAllNewBinding((ConstraintLayout) view, appCompatTextView, constraintLayout, constraintLayout2, constraintLayout3, textImageView, flowLayout, textImageView2, appCompatImageView, linearLayoutCompat, afterSaleInfoBinding, findChildViewById, textImageView3, imageView, appCompatTextView2, textView, roundButton);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id in i into its full resource name for the message. Because
        // the checks stop at the first null, the error names only the first required view that was
        // not found, and later missing views are not reported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
