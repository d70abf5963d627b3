package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ch999.product.R;
import com.gcssloop.widget.RCImageView;

/** One gift: its image and check box. */
public final class ItemProductPromotionPackageGoodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final RCImageView ivProduct;
  @NonNull
  public final CheckBox stageCheckbox;

  private ItemProductPromotionPackageGoodsBinding(@NonNull FrameLayout rootView, @NonNull RCImageView ivProduct, @NonNull CheckBox stageCheckbox) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.stageCheckbox = stageCheckbox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductPromotionPackageGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductPromotionPackageGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_promotion_package_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductPromotionPackageGoodsBinding bind(@NonNull View rootView) {
    RCImageView ivProduct = find(rootView, R.id.ivProduct);
    CheckBox stageCheckbox = find(rootView, R.id.stageCheckbox);
    return new ItemProductPromotionPackageGoodsBinding((FrameLayout) rootView, ivProduct, stageCheckbox);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
