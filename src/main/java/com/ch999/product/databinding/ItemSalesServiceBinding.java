/*
 * Binds one sales service entry: a LinearLayout root wrapping the service title text, the only
 * view callers need to fill.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ch999.product.R;

/** One sales service title. */
public final class ItemSalesServiceBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView tvServiceTitle;

  /**
   * If tvServiceTitle is missing, construction throws naming that id; a root other than a
   * LinearLayout fails the cast.
   */
  private ItemSalesServiceBinding(View root) {
    rootView = (LinearLayout) root;
    tvServiceTitle = BindingViews.require(root, R.id.tvServiceTitle);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSalesServiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSalesServiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; the root is added to it just when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_sales_service, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ItemSalesServiceBinding bind(View rootView) {
    return new ItemSalesServiceBinding(rootView);
  }
}
