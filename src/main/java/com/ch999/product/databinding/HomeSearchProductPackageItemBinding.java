/*
 * Binds one package product row of the staff-mode list: a LinearLayout root holding the sale
 * price, original price and service texts and a tag RecyclerView.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ch999.product.R;

/** A package product row of the staff-mode list. */
public final class HomeSearchProductPackageItemBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView tvSalePrice;
  public final TextView tvOriginalPrice;
  public final TextView tvService;
  public final RecyclerView rvTag;

  /**
   * Looks each id up once at construction; a missing one throws NullPointerException naming the
   * resource, so the error surfaces where the row is bound.
   */
  private HomeSearchProductPackageItemBinding(View root) {
    rootView = (LinearLayout) root;
    tvSalePrice = BindingViews.require(root, R.id.tvSalePrice);
    tvOriginalPrice = BindingViews.require(root, R.id.tvOriginalPrice);
    tvService = BindingViews.require(root, R.id.tvService);
    rvTag = BindingViews.require(root, R.id.rvTag);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeSearchProductPackageItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeSearchProductPackageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only lends its layout params, then adds the root itself when
    // attachToParent is true; passing true with a null parent throws.
    View root = inflater.inflate(R.layout.home_search_product_package_item, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static HomeSearchProductPackageItemBinding bind(View rootView) {
    return new HomeSearchProductPackageItemBinding(rootView);
  }
}
