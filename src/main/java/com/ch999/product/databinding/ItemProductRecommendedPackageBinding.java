/*
 * Binds a recommended package row: a LinearLayout root with the package image and its name, count
 * and tag texts, each looked up once.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ch999.product.R;

/** A recommended package row. */
public final class ItemProductRecommendedPackageBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ImageView ivPackage;
  public final TextView tvName;
  public final TextView tvCount;
  public final TextView tvTag;

  /**
   * There are four required ids; the first missing one stops construction with a
   * NullPointerException, so a partly bound row never reaches the caller.
   */
  private ItemProductRecommendedPackageBinding(View root) {
    rootView = (LinearLayout) root;
    ivPackage = BindingViews.require(root, R.id.ivPackage);
    tvName = BindingViews.require(root, R.id.tvName);
    tvCount = BindingViews.require(root, R.id.tvCount);
    tvTag = BindingViews.require(root, R.id.tvTag);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the caller adds the root where it
   * wants.
   */
  public static ItemProductRecommendedPackageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemProductRecommendedPackageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater whatever attachToParent is.
    View root = inflater.inflate(R.layout.item_product_recommended_package, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ItemProductRecommendedPackageBinding bind(View rootView) {
    return new ItemProductRecommendedPackageBinding(rootView);
  }
}
