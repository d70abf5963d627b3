package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ch999.product.R;
import com.xugter.xflowlayout.XFlowLayout;

/** The sales services row. */
public final class LayoutProductExtraInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LinearLayout layoutSalesService;
  @NonNull
  public final XFlowLayout flowSalesService;

  private LayoutProductExtraInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutSalesService, @NonNull XFlowLayout flowSalesService) {
    this.rootView = rootView;
    this.layoutSalesService = layoutSalesService;
    this.flowSalesService = flowSalesService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductExtraInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductExtraInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_product_extra_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductExtraInfoBinding bind(@NonNull View rootView) {
    LinearLayout layoutSalesService = find(rootView, R.id.layoutSalesService);
    XFlowLayout flowSalesService = find(rootView, R.id.flowSalesService);
    return new LayoutProductExtraInfoBinding((LinearLayout) rootView, layoutSalesService, flowSalesService);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
