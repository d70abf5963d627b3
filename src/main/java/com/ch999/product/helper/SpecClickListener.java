/*
 * Click listener for a spec option: it keeps the helper, the spec layout and radio button
 * bindings, the spec group, two text views, a RoundButton and a container from construction. On
 * every click it passes them with the clicked view to the static ProductDetailHelper.onSpecClick,
 * which does the work.
 */
package com.ch999.product.helper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.talsavik.view.RoundButton;
import com.ch999.product.databinding.ItemProductDetailSpecLayoutBinding;
import com.ch999.product.databinding.RadiobuttonProductSpecBinding;

public final class SpecClickListener implements View.OnClickListener {
    public final ProductDetailHelper helper;
    public final ItemProductDetailSpecLayoutBinding specBinding;
    public final RadiobuttonProductSpecBinding radioBinding;
    public final ViewGroup specGroup;
    public final TextView titleText;
    public final TextView subText;
    public final RoundButton selectButton;
    public final LinearLayout container;

    public SpecClickListener(ProductDetailHelper helper, ItemProductDetailSpecLayoutBinding specBinding,
                      RadiobuttonProductSpecBinding radioBinding, ViewGroup specGroup, TextView titleText, TextView subText, RoundButton selectButton, LinearLayout container) {
        this.helper = helper;
        this.specBinding = specBinding;
        this.radioBinding = radioBinding;
        this.specGroup = specGroup;
        this.titleText = titleText;
        this.subText = subText;
        this.selectButton = selectButton;
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        // Fields go in the same order they are declared and set in the constructor, with the
        // clicked view last. Every field is final, so each click passes the same objects.
        ProductDetailHelper.onSpecClick(
                this.helper,
                this.specBinding,
                this.radioBinding,
                this.specGroup,
                this.titleText,
                this.subText,
                this.selectButton,
                this.container,
                view
        );
    }
}
