package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ch999.product.R;

/** A recommended package row. */
public final class ItemProductRecommendedPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivPackage;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvCount;
  @NonNull
  public final TextView tvTag;

  private ItemProductRecommendedPackageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPackage, @NonNull TextView tvName, @NonNull TextView tvCount, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivPackage = ivPackage;
    this.tvName = tvName;
    this.tvCount = tvCount;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductRecommendedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductRecommendedPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_recommended_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductRecommendedPackageBinding bind(@NonNull View rootView) {
    ImageView ivPackage = find(rootView, R.id.ivPackage);
    TextView tvName = find(rootView, R.id.tvName);
    TextView tvCount = find(rootView, R.id.tvCount);
    TextView tvTag = find(rootView, R.id.tvTag);
    return new ItemProductRecommendedPackageBinding((LinearLayout) rootView, ivPackage, tvName, tvCount, tvTag);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
