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

/** A text row of the staff-mode list (tag, tab, fold, spacer). */
public final class HomeSearchTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvAction;
  @NonNull
  public final View viewDivider;

  private HomeSearchTextItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvAction, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvAction = tvAction;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSearchTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSearchTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_search_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSearchTextItemBinding bind(@NonNull View rootView) {
    TextView tvTitle = find(rootView, R.id.tvTitle);
    TextView tvAction = find(rootView, R.id.tvAction);
    View viewDivider = find(rootView, R.id.viewDivider);
    return new HomeSearchTextItemBinding((LinearLayout) rootView, tvTitle, tvAction, viewDivider);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
