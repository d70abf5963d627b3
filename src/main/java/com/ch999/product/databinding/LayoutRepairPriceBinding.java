package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ch999.product.R;

/** The repair quote row. */
public final class LayoutRepairPriceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final LinearLayout layoutRepairPrice;
  @NonNull
  public final TextView tvRepairPrice;

  private LayoutRepairPriceBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutRepairPrice, @NonNull TextView tvRepairPrice) {
    this.rootView = rootView;
    this.layoutRepairPrice = layoutRepairPrice;
    this.tvRepairPrice = tvRepairPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRepairPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRepairPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_repair_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRepairPriceBinding bind(@NonNull View rootView) {
    LinearLayout layoutRepairPrice = find(rootView, R.id.layoutRepairPrice);
    TextView tvRepairPrice = find(rootView, R.id.tvRepairPrice);
    return new LayoutRepairPriceBinding((FrameLayout) rootView, layoutRepairPrice, tvRepairPrice);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
