/*
 * Binds the staff stock query sheet to a LinearLayout root and finds its title, close button, tag
 * list and stock list once, so callers use the fields instead of searching the view tree. inflate
 * builds the views, and bind wraps views that already exist.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ch999.product.R;

/** The staff stock query sheet. */
public final class DialogProDetailStockForStaffBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView tvTitle;
  public final ImageView btnClose;
  public final RecyclerView rvTag;
  public final RecyclerView rvStock;

  /**
   * Every lookup runs here, so a layout missing one of the four ids fails at bind time with the
   * id's resource name, and a root that is not a LinearLayout fails the cast.
   */
  private DialogProDetailStockForStaffBinding(View root) {
    rootView = (LinearLayout) root;
    tvTitle = BindingViews.require(root, R.id.tvTitle);
    btnClose = BindingViews.require(root, R.id.btnClose);
    rvTag = BindingViews.require(root, R.id.rvTag);
    rvStock = BindingViews.require(root, R.id.rvStock);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogProDetailStockForStaffBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogProDetailStockForStaffBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pro_detail_stock_for_staff, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static DialogProDetailStockForStaffBinding bind(View rootView) {
    return new DialogProDetailStockForStaffBinding(rootView);
  }
}
