/*
 * Binds the sales services row of the product detail: a LinearLayout root, an inner
 * layoutSalesService container, and flowSalesService, an XFlowLayout from the xflowlayout library.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.ch999.product.R;
import com.xugter.xflowlayout.XFlowLayout;

/** The sales services row. */
public final class LayoutProductExtraInfoBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final LinearLayout layoutSalesService;
  public final XFlowLayout flowSalesService;

  /**
   * Both inner ids must be in the layout; a missing one throws with its resource name when the
   * binding is built.
   */
  private LayoutProductExtraInfoBinding(View root) {
    rootView = (LinearLayout) root;
    layoutSalesService = BindingViews.require(root, R.id.layoutSalesService);
    flowSalesService = BindingViews.require(root, R.id.flowSalesService);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutProductExtraInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutProductExtraInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only on request, so callers that add the view themselves do
    // not add it twice.
    View root = inflater.inflate(R.layout.layout_product_extra_info, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static LayoutProductExtraInfoBinding bind(View rootView) {
    return new LayoutProductExtraInfoBinding(rootView);
  }
}
