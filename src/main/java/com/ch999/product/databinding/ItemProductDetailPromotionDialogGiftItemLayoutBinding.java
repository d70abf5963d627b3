/*
 * Binds one gift option of a promotion dialog: a description text and llGifList, a LinearLayout
 * container that the caller fills with gift views.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ch999.product.R;

/** One gift option of a promotion: its description and the row of gifts. */
public final class ItemProductDetailPromotionDialogGiftItemLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView description;
  /**
   * The binding adds no children to llGifList; it stays empty until the caller puts gift views in
   * it.
   */
  public final LinearLayout llGifList;

  /**
   * Both lookups must succeed, otherwise construction throws and names the missing id; a root that
   * is not a LinearLayout fails the cast before either lookup.
   */
  private ItemProductDetailPromotionDialogGiftItemLayoutBinding(View root) {
    rootView = (LinearLayout) root;
    description = BindingViews.require(root, R.id.description);
    llGifList = BindingViews.require(root, R.id.llGifList);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemProductDetailPromotionDialogGiftItemLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemProductDetailPromotionDialogGiftItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only on request.
    View root = inflater.inflate(R.layout.item_product_detail_promotion_dialog_gift_item_layout, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ItemProductDetailPromotionDialogGiftItemLayoutBinding bind(View rootView) {
    return new ItemProductDetailPromotionDialogGiftItemLayoutBinding(rootView);
  }
}
