package com.ch999.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ch999.cart.R;
import com.contrarywind.view.WheelView;

/** Binding of the layout cart_select_time_layout. */
public final class CartSelectTimeLayoutBinding implements ViewBinding {
    private final View rootView;
    public final WheelView wheelviewLeft;
    public final WheelView wheelviewRight;
    public final TextView tvTitle;
    public final TextView tvCancel;
    public final TextView tvConfirm;

    private CartSelectTimeLayoutBinding(View rootView) {
        this.rootView = rootView;
        wheelviewLeft = rootView.findViewById(R.id.wheelview_left);
        wheelviewRight = rootView.findViewById(R.id.wheelview_right);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvCancel = rootView.findViewById(R.id.tv_cancel);
        tvConfirm = rootView.findViewById(R.id.tv_confirm);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static CartSelectTimeLayoutBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.cart_select_time_layout, null, false));
    }

    public static CartSelectTimeLayoutBinding bind(View rootView) {
        return new CartSelectTimeLayoutBinding(rootView);
    }
}
