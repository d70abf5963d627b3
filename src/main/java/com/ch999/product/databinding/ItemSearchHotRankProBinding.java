/*
 * Binds one product of a hot-rank card: a LinearLayout root with the product image and name, found
 * once so that rebinding a row only sets them.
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

/** One product of a hot-rank card. */
public final class ItemSearchHotRankProBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ImageView ivPro;
  public final TextView tvProName;

  /**
   * Both ids are looked up before the binding is returned, so a layout lacking either fails here
   * with its resource name.
   */
  private ItemSearchHotRankProBinding(View root) {
    rootView = (LinearLayout) root;
    ivPro = BindingViews.require(root, R.id.ivPro);
    tvProName = BindingViews.require(root, R.id.tvProName);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSearchHotRankProBinding inflate(LayoutInflater inflater) {
    // A null parent means no layout params are taken from a container at inflation.
    return inflate(inflater, null, false);
  }

  public static ItemSearchHotRankProBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_hot_rank_pro, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ItemSearchHotRankProBinding bind(View rootView) {
    return new ItemSearchHotRankProBinding(rootView);
  }
}
