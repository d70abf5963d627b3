/*
 * Binds the plain text row that the staff-mode tag, title, fold and spacer rows all reuse: a
 * title, an action text and a divider under a LinearLayout root.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ch999.product.R;

/** A text row of the staff-mode list (tag, tab, fold, spacer). */
public final class HomeSearchTextItemBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView tvTitle;
  public final TextView tvAction;
  public final View viewDivider;

  /**
   * All three views must exist at bind time even for spacer rows, because the spacer provider can
   * only strip them from the root once this constructor has produced the binding.
   */
  private HomeSearchTextItemBinding(View root) {
    rootView = (LinearLayout) root;
    tvTitle = BindingViews.require(root, R.id.tvTitle);
    tvAction = BindingViews.require(root, R.id.tvAction);
    viewDivider = BindingViews.require(root, R.id.viewDivider);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeSearchTextItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The row providers pass false here, leaving the RecyclerView to attach the row.
   */
  public static HomeSearchTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_search_text_item, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static HomeSearchTextItemBinding bind(View rootView) {
    return new HomeSearchTextItemBinding(rootView);
  }
}
