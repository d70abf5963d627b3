/*
 * Binds one spec option whose layout is a single RoundButton: the root is the button, so there are
 * no child views to look up.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.ch999.product.R;
import com.ch999.talsavik.view.RoundButton;

/** One spec option. */
public final class RadiobuttonProductSpecBinding implements ViewBinding {
  private final RoundButton rootView;

  /**
   * With no lookups, bind can fail only when the root is not a RoundButton, which throws at this
   * cast.
   */
  private RadiobuttonProductSpecBinding(View root) {
    rootView = (RoundButton) root;
  }

  @Override
  public RoundButton getRoot() {
    return rootView;
  }

  public static RadiobuttonProductSpecBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RadiobuttonProductSpecBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radiobutton_product_spec, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static RadiobuttonProductSpecBinding bind(View rootView) {
    return new RadiobuttonProductSpecBinding(rootView);
  }
}
