/*
 * Binds the price mark drawn over a product's main image: a FrameLayout root holding a background
 * ImageView and the price text.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ch999.product.R;

/** The mark with the price drawn over a main image. */
public final class ItemProductMainImgMarkPriceBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final ImageView ivMarkBg;
  public final TextView tvMarkPrice;

  /**
   * A FrameLayout stacks its children, which lets the price text sit over the mark image; both ids
   * are required.
   */
  private ItemProductMainImgMarkPriceBinding(View root) {
    rootView = (FrameLayout) root;
    ivMarkBg = BindingViews.require(root, R.id.ivMarkBg);
    tvMarkPrice = BindingViews.require(root, R.id.tvMarkPrice);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemProductMainImgMarkPriceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemProductMainImgMarkPriceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent's layout params are applied at inflation, but the view joins parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_main_img_mark_price, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ItemProductMainImgMarkPriceBinding bind(View rootView) {
    return new ItemProductMainImgMarkPriceBinding(rootView);
  }
}
