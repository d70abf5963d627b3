package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ch999.product.R;

/** One gift option of a promotion: its description and the row of gifts. */
public final class ItemProductDetailPromotionDialogGiftItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView description;
  @NonNull
  public final LinearLayout llGifList;

  private ItemProductDetailPromotionDialogGiftItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView description, @NonNull LinearLayout llGifList) {
    this.rootView = rootView;
    this.description = description;
    this.llGifList = llGifList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailPromotionDialogGiftItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailPromotionDialogGiftItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_detail_promotion_dialog_gift_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailPromotionDialogGiftItemLayoutBinding bind(@NonNull View rootView) {
    TextView description = find(rootView, R.id.description);
    LinearLayout llGifList = find(rootView, R.id.llGifList);
    return new ItemProductDetailPromotionDialogGiftItemLayoutBinding((LinearLayout) rootView, description, llGifList);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
