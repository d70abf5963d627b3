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

/** One product of a hot-rank card. */
public final class ItemSearchHotRankProBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivPro;
  @NonNull
  public final TextView tvProName;

  private ItemSearchHotRankProBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPro, @NonNull TextView tvProName) {
    this.rootView = rootView;
    this.ivPro = ivPro;
    this.tvProName = tvProName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHotRankProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHotRankProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_hot_rank_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHotRankProBinding bind(@NonNull View rootView) {
    ImageView ivPro = find(rootView, R.id.ivPro);
    TextView tvProName = find(rootView, R.id.tvProName);
    return new ItemSearchHotRankProBinding((LinearLayout) rootView, ivPro, tvProName);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
