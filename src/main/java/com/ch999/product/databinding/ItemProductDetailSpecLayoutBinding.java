/*
 * Binds one spec group of the product detail: a LinearLayout root with the group's title and a
 * FlowLayout for its options.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ch999.product.R;
import com.ch999.talsavik.view.FlowLayout;

/** One spec group of the detail: its title and options. */
public final class ItemProductDetailSpecLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView tvSpecTitle;
  public final FlowLayout flSpec;

  /**
   * Assigning the result of require to a FlowLayout field forces a checked cast, so a different
   * view type under flSpec throws ClassCastException here.
   */
  private ItemProductDetailSpecLayoutBinding(View root) {
    rootView = (LinearLayout) root;
    tvSpecTitle = BindingViews.require(root, R.id.tvSpecTitle);
    flSpec = BindingViews.require(root, R.id.flSpec);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemProductDetailSpecLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemProductDetailSpecLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps the parent's layout params while letting the
    // caller decide whether to attach.
    View root = inflater.inflate(R.layout.item_product_detail_spec_layout, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ItemProductDetailSpecLayoutBinding bind(View rootView) {
    return new ItemProductDetailSpecLayoutBinding(rootView);
  }
}
