/*
 * Binds one gift of a promotion package: a FrameLayout root holding the product image, an
 * RCImageView from the gcssloop widget library, and a check box for choosing it.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.ch999.product.R;
import com.gcssloop.widget.RCImageView;

/** One gift: its image and check box. */
public final class ItemProductPromotionPackageGoodsBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final RCImageView ivProduct;
  public final CheckBox stageCheckbox;

  /**
   * The image and the check box sit stacked in the FrameLayout; if either id is missing,
   * construction throws with its resource name.
   */
  private ItemProductPromotionPackageGoodsBinding(View root) {
    rootView = (FrameLayout) root;
    ivProduct = BindingViews.require(root, R.id.ivProduct);
    stageCheckbox = BindingViews.require(root, R.id.stageCheckbox);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemProductPromotionPackageGoodsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemProductPromotionPackageGoodsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_promotion_package_goods, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * Wraps an already inflated view, so nothing is inflated again.
   */
  public static ItemProductPromotionPackageGoodsBinding bind(View rootView) {
    return new ItemProductPromotionPackageGoodsBinding(rootView);
  }
}
