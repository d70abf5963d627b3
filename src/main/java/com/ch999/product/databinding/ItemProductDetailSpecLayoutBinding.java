package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ch999.product.R;
import com.ch999.talsavik.view.FlowLayout;

/** One spec group of the detail: its title and options. */
public final class ItemProductDetailSpecLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView tvSpecTitle;
  @NonNull
  public final FlowLayout flSpec;

  private ItemProductDetailSpecLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSpecTitle, @NonNull FlowLayout flSpec) {
    this.rootView = rootView;
    this.tvSpecTitle = tvSpecTitle;
    this.flSpec = flSpec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailSpecLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailSpecLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_detail_spec_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailSpecLayoutBinding bind(@NonNull View rootView) {
    TextView tvSpecTitle = find(rootView, R.id.tvSpecTitle);
    FlowLayout flSpec = find(rootView, R.id.flSpec);
    return new ItemProductDetailSpecLayoutBinding((LinearLayout) rootView, tvSpecTitle, flSpec);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
