package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ch999.product.R;

/** A package product row of the staff-mode list. */
public final class HomeSearchProductPackageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView tvSalePrice;
  @NonNull
  public final TextView tvOriginalPrice;
  @NonNull
  public final TextView tvService;
  @NonNull
  public final RecyclerView rvTag;

  private HomeSearchProductPackageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSalePrice, @NonNull TextView tvOriginalPrice, @NonNull TextView tvService, @NonNull RecyclerView rvTag) {
    this.rootView = rootView;
    this.tvSalePrice = tvSalePrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvService = tvService;
    this.rvTag = rvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSearchProductPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSearchProductPackageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_search_product_package_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSearchProductPackageItemBinding bind(@NonNull View rootView) {
    TextView tvSalePrice = find(rootView, R.id.tvSalePrice);
    TextView tvOriginalPrice = find(rootView, R.id.tvOriginalPrice);
    TextView tvService = find(rootView, R.id.tvService);
    RecyclerView rvTag = find(rootView, R.id.rvTag);
    return new HomeSearchProductPackageItemBinding((LinearLayout) rootView, tvSalePrice, tvOriginalPrice, tvService, rvTag);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
