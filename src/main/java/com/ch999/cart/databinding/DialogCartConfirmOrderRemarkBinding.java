package com.ch999.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ch999.cart.R;

/** Binding of the layout dialog_cart_confirm_order_remark. */
public final class DialogCartConfirmOrderRemarkBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvCancel;
    public final TextView tvConfirm;
    public final EditText etRemark;
    public final TextView tvCount;

    private DialogCartConfirmOrderRemarkBinding(View rootView) {
        this.rootView = rootView;
        tvCancel = rootView.findViewById(R.id.tv_cancel);
        tvConfirm = rootView.findViewById(R.id.tv_confirm);
        etRemark = rootView.findViewById(R.id.et_remark);
        tvCount = rootView.findViewById(R.id.tv_count);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogCartConfirmOrderRemarkBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_cart_confirm_order_remark, null, false));
    }

    public static DialogCartConfirmOrderRemarkBinding bind(View rootView) {
        return new DialogCartConfirmOrderRemarkBinding(rootView);
    }
}
