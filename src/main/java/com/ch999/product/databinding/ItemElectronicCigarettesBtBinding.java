/*
 * Binds the e-cigarette detail button bar: a LinearLayout root with a customer service button and
 * a stores button, both plain TextViews looked up once.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ch999.product.R;

/** The e-cigarette detail buttons: customer service and stores. */
public final class ItemElectronicCigarettesBtBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView btnCustomerService;
  public final TextView btnAnnexStores;

  /**
   * Both ids are required; if either is missing from the layout, the constructor throws
   * NullPointerException with its resource name before any field is usable.
   */
  private ItemElectronicCigarettesBtBinding(View root) {
    rootView = (LinearLayout) root;
    btnCustomerService = BindingViews.require(root, R.id.btnCustomerService);
    btnAnnexStores = BindingViews.require(root, R.id.btnAnnexStores);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not resolved against a container at
   * inflation.
   */
  public static ItemElectronicCigarettesBtBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemElectronicCigarettesBtBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_electronic_cigarettes_bt, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ItemElectronicCigarettesBtBinding bind(View rootView) {
    return new ItemElectronicCigarettesBtBinding(rootView);
  }
}
