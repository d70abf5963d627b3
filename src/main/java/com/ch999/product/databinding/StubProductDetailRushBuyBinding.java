/*
 * Inflates or binds the stub_product_detail_rush_buy layout and keeps typed references to its
 * image, price, tag and countdown views. Both inflate overloads create the tree and hand it to
 * bind. bind looks up twelve children in a fixed order and calls the private constructor only when
 * every one is found. A missing child ends bind with a NullPointerException that names it. Each
 * field is final and set once, so a binding refers to one view tree for its whole life; binding a
 * new tree needs a new instance.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.talsavik.view.FlowLayout;
import com.ch999.talsavik.view.RoundButton;
import com.ch999.product.R;
import com.gcssloop.widget.RCImageView;

public final class StubProductDetailRushBuyBinding implements ViewBinding {
    /**
     * The ConstraintLayout given to bind; getRoot returns it without another lookup.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RCImageView backIv;

    /**
     * Typed as the project's FlowLayout, so the view under layout_rush_price_tag must be that
     * class or the lookup in bind throws ClassCastException.
     */
    @NonNull
    public final FlowLayout layoutRushPriceTag;

    @NonNull
    public final LinearLayout llRushCountdownArea;

    @NonNull
    public final TextView numberDaysTv;

    @NonNull
    public final TextView rushBuyPrice;

    @NonNull
    public final RoundButton rushImgTag;

    @NonNull
    public final TextView tvOriginalPrice;

    /**
     * Declared as RoundButton, as is rushImgTag, so both ids must point to that class in the
     * layout.
     */
    @NonNull
    public final RoundButton tvProductSaveMoney;

    /**
     * Declared as ImageView, unlike the hour, minute and second fields, which are TextView; the
     * view under tv_rush_count_down_day must be an ImageView.
     */
    @NonNull
    public final ImageView tvRushCountDownDay;

    @NonNull
    public final TextView tvRushCountDownHour;

    @NonNull
    public final TextView tvRushCountDownMinute;

    @NonNull
    public final TextView tvRushCountDownSecond;

    /**
     * Takes the root plus twelve children. It is private, so only bind calls it, after every
     * lookup has passed.
     */
    private StubProductDetailRushBuyBinding(@NonNull ConstraintLayout root,
            @NonNull RCImageView backIv, @NonNull FlowLayout layoutRushPriceTag,
            @NonNull LinearLayout llRushCountdownArea, @NonNull TextView numberDaysTv,
            @NonNull TextView rushBuyPrice, @NonNull RoundButton rushImgTag,
            @NonNull TextView tvOriginalPrice, @NonNull RoundButton tvProductSaveMoney,
            @NonNull ImageView tvRushCountDownDay, @NonNull TextView tvRushCountDownHour,
            @NonNull TextView tvRushCountDownMinute, @NonNull TextView tvRushCountDownSecond) {
        this.root = root;
        this.backIv = backIv;
        this.layoutRushPriceTag = layoutRushPriceTag;
        this.llRushCountdownArea = llRushCountdownArea;
        this.numberDaysTv = numberDaysTv;
        this.rushBuyPrice = rushBuyPrice;
        this.rushImgTag = rushImgTag;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvProductSaveMoney = tvProductSaveMoney;
        this.tvRushCountDownDay = tvRushCountDownDay;
        this.tvRushCountDownHour = tvRushCountDownHour;
        this.tvRushCountDownMinute = tvRushCountDownMinute;
        this.tvRushCountDownSecond = tvRushCountDownSecond;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static StubProductDetailRushBuyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the caller gets a detached root to place itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StubProductDetailRushBuyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so that inflate returns the layout's root rather than
        // parent. The parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.stub_product_detail_rush_buy, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it unguarded.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StubProductDetailRushBuyBinding bind(@NonNull View rootView) {
        // A missing view leaves the block and reports the last looked-up id.
        int id;
        missingId: {
            id = R.id.back_iv;
            // ViewBindings searches the descendants of rootView. The result is cast to the
            // declared type on assignment, so a view of another class throws ClassCastException
            // rather than taking the break.
            RCImageView backIv = ViewBindings.findChildViewById(rootView, id);
            if (backIv == null) {
                break missingId;
            }

            id = R.id.layout_rush_price_tag;
            FlowLayout layoutRushPriceTag = ViewBindings.findChildViewById(rootView, id);
            if (layoutRushPriceTag == null) {
                break missingId;
            }

            id = R.id.ll_rush_countdown_area;
            LinearLayout llRushCountdownArea = ViewBindings.findChildViewById(rootView, id);
            if (llRushCountdownArea == null) {
                break missingId;
            }

            id = R.id.number_days_tv;
            TextView numberDaysTv = ViewBindings.findChildViewById(rootView, id);
            if (numberDaysTv == null) {
                break missingId;
            }

            id = R.id.rush_buy_price;
            TextView rushBuyPrice = ViewBindings.findChildViewById(rootView, id);
            if (rushBuyPrice == null) {
                break missingId;
            }

            id = R.id.rush_img_tag;
            RoundButton rushImgTag = ViewBindings.findChildViewById(rootView, id);
            if (rushImgTag == null) {
                break missingId;
            }

            id = R.id.tv_original_price;
            TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPrice == null) {
                break missingId;
            }

            id = R.id.tv_product_save_money;
            RoundButton tvProductSaveMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvProductSaveMoney == null) {
                break missingId;
            }

            id = R.id.tv_rush_count_down_day;
            // The cast to ImageView happens here; a TextView under this id would throw
            // ClassCastException, not the missing-view exception.
            ImageView tvRushCountDownDay = ViewBindings.findChildViewById(rootView, id);
            if (tvRushCountDownDay == null) {
                break missingId;
            }

            id = R.id.tv_rush_count_down_hour;
            TextView tvRushCountDownHour = ViewBindings.findChildViewById(rootView, id);
            if (tvRushCountDownHour == null) {
                break missingId;
            }

            id = R.id.tv_rush_count_down_minute;
            TextView tvRushCountDownMinute = ViewBindings.findChildViewById(rootView, id);
            if (tvRushCountDownMinute == null) {
                break missingId;
            }

            id = R.id.tv_rush_count_down_second;
            TextView tvRushCountDownSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvRushCountDownSecond == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException
            // after all twelve lookups succeed.
            return new StubProductDetailRushBuyBinding((ConstraintLayout) rootView, backIv,
                    layoutRushPriceTag, llRushCountdownArea, numberDaysTv, rushBuyPrice,
                    rushImgTag, tvOriginalPrice, tvProductSaveMoney, tvRushCountDownDay,
                    tvRushCountDownHour, tvRushCountDownMinute, tvRushCountDownSecond);
        }
        // Only a break reaches here, so id is the first missing one. For example, if back_iv is
        // found and layout_rush_price_tag is not, the message names layout_rush_price_tag and no
        // later id is checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
