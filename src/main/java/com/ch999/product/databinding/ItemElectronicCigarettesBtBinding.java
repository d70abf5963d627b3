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

/** The e-cigarette detail buttons: customer service and stores. */
public final class ItemElectronicCigarettesBtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView btnCustomerService;
  @NonNull
  public final TextView btnAnnexStores;

  private ItemElectronicCigarettesBtBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCustomerService, @NonNull TextView btnAnnexStores) {
    this.rootView = rootView;
    this.btnCustomerService = btnCustomerService;
    this.btnAnnexStores = btnAnnexStores;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElectronicCigarettesBtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElectronicCigarettesBtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_electronic_cigarettes_bt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElectronicCigarettesBtBinding bind(@NonNull View rootView) {
    TextView btnCustomerService = find(rootView, R.id.btnCustomerService);
    TextView btnAnnexStores = find(rootView, R.id.btnAnnexStores);
    return new ItemElectronicCigarettesBtBinding((LinearLayout) rootView, btnCustomerService, btnAnnexStores);
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
