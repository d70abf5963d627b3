package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ch999.product.R;

/** The mark with the price drawn over a main image. */
public final class ItemProductMainImgMarkPriceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final ImageView ivMarkBg;
  @NonNull
  public final TextView tvMarkPrice;

  private ItemProductMainImgMarkPriceBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMarkBg, @NonNull TextView tvMarkPrice) {
    this.rootView = rootView;
    this.ivMarkBg = ivMarkBg;
    this.tvMarkPrice = tvMarkPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductMainImgMarkPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductMainImgMarkPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_main_img_mark_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductMainImgMarkPriceBinding bind(@NonNull View rootView) {
    ImageView ivMarkBg = find(rootView, R.id.ivMarkBg);
    TextView tvMarkPrice = find(rootView, R.id.tvMarkPrice);
    return new ItemProductMainImgMarkPriceBinding((FrameLayout) rootView, ivMarkBg, tvMarkPrice);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
