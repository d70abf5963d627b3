package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ch999.product.R;

/** The staff stock query sheet. */
public final class DialogProDetailStockForStaffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final ImageView btnClose;
  @NonNull
  public final RecyclerView rvTag;
  @NonNull
  public final RecyclerView rvStock;

  private DialogProDetailStockForStaffBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView btnClose, @NonNull RecyclerView rvTag, @NonNull RecyclerView rvStock) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.btnClose = btnClose;
    this.rvTag = rvTag;
    this.rvStock = rvStock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProDetailStockForStaffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProDetailStockForStaffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pro_detail_stock_for_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProDetailStockForStaffBinding bind(@NonNull View rootView) {
    TextView tvTitle = find(rootView, R.id.tvTitle);
    ImageView btnClose = find(rootView, R.id.btnClose);
    RecyclerView rvTag = find(rootView, R.id.rvTag);
    RecyclerView rvStock = find(rootView, R.id.rvStock);
    return new DialogProDetailStockForStaffBinding((LinearLayout) rootView, tvTitle, btnClose, rvTag, rvStock);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
