/*
 * Binds the repair quote row: a FrameLayout root with a LinearLayout, layoutRepairPrice, and the
 * tvRepairPrice text.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ch999.product.R;

/** The repair quote row. */
public final class LayoutRepairPriceBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final LinearLayout layoutRepairPrice;
  public final TextView tvRepairPrice;

  /**
   * The root is cast to FrameLayout and layoutRepairPrice must be a LinearLayout, so a change to
   * either type in the layout throws ClassCastException at bind.
   */
  private LayoutRepairPriceBinding(View root) {
    rootView = (FrameLayout) root;
    layoutRepairPrice = BindingViews.require(root, R.id.layoutRepairPrice);
    tvRepairPrice = BindingViews.require(root, R.id.tvRepairPrice);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves attaching to the caller.
   */
  public static LayoutRepairPriceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutRepairPriceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_repair_price, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static LayoutRepairPriceBinding bind(View rootView) {
    return new LayoutRepairPriceBinding(rootView);
  }
}
