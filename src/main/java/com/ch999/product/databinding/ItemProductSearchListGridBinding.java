/*
 * Gives typed, final access to the views of the item_product_search_list_grid layout, so a caller
 * can reach each widget without repeated lookups. A binding comes either from inflate, which
 * inflates the layout and hands the new root to bind, or from bind on a root that is already
 * inflated. bind looks up each required child by resource ID in a fixed sequence. It stops at the
 * first child that is absent and throws an exception naming that child. Otherwise it passes every
 * found view to the private constructor, and the binding keeps those references without looking
 * any view up again.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.talsavik.view.RoundButton;
import com.ch999.product.R;
import com.gcssloop.widget.RCImageView;
import com.gcssloop.widget.RCRelativeLayout;

/**
 * Every public field is non-null once an instance exists, because bind refuses to construct one
 * when any looked-up view is missing.
 */
public final class ItemProductSearchListGridBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. Its static type means bind must receive a root that
   * really is an RCRelativeLayout.
   */
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final TextView bargain;

  @NonNull
  public final CheckedTextView btnContrast;

  @NonNull
  public final View btnContrastHook;

  @NonNull
  public final TextView byStage;

  @NonNull
  public final TextView consult;

  @NonNull
  public final TextView ershou;

  @NonNull
  public final TextView evaluate;

  @NonNull
  public final HorizontalScrollView hsvTag;

  /**
   * Holds the nested binding built from the container view rather than the container view itself,
   * so the widgets inside it are reached through that object and not through this class.
   */
  @NonNull
  public final ItemProductMainImgMarkPriceBinding imgMarkPriceContainer;

  @NonNull
  public final LinearLayout listDiscountTag;

  @NonNull
  public final LinearLayout llEvaluate;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llRank;

  @NonNull
  public final LinearLayout llSku;

  @NonNull
  public final RoundButton memberDiscountTv;

  @NonNull
  public final RCImageView productImage;

  @NonNull
  public final FrameLayout productImageMarkNew;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final ImageView productPromotionImage;

  @NonNull
  public final LinearLayout productTag;

  @NonNull
  public final RoundButton rank;

  @NonNull
  public final RelativeLayout rlProduct;

  @NonNull
  public final HorizontalScrollView scrollViewSku;

  @NonNull
  public final TextView stageInfo;

  @NonNull
  public final LinearLayout stageLayout;

  @NonNull
  public final TextView tvIsAppPrice;

  @NonNull
  public final RoundButton tvProductStatus;

  @NonNull
  public final TextView tvStockName;

  /**
   * Private, so the only route to an instance is bind, which has already checked every argument
   * for null. The constructor just stores each reference in its matching field.
   */
  private ItemProductSearchListGridBinding(@NonNull RCRelativeLayout rootView,
      @NonNull TextView bargain, @NonNull CheckedTextView btnContrast,
      @NonNull View btnContrastHook, @NonNull TextView byStage, @NonNull TextView consult,
      @NonNull TextView ershou, @NonNull TextView evaluate, @NonNull HorizontalScrollView hsvTag,
      @NonNull ItemProductMainImgMarkPriceBinding imgMarkPriceContainer,
      @NonNull LinearLayout listDiscountTag, @NonNull LinearLayout llEvaluate,
      @NonNull LinearLayout llPrice, @NonNull LinearLayout llRank, @NonNull LinearLayout llSku,
      @NonNull RoundButton memberDiscountTv, @NonNull RCImageView productImage,
      @NonNull FrameLayout productImageMarkNew, @NonNull TextView productName,
      @NonNull TextView productPrice, @NonNull ImageView productPromotionImage,
      @NonNull LinearLayout productTag, @NonNull RoundButton rank,
      @NonNull RelativeLayout rlProduct, @NonNull HorizontalScrollView scrollViewSku,
      @NonNull TextView stageInfo, @NonNull LinearLayout stageLayout,
      @NonNull TextView tvIsAppPrice, @NonNull RoundButton tvProductStatus,
      @NonNull TextView tvStockName) {
    this.rootView = rootView;
    this.bargain = bargain;
    this.btnContrast = btnContrast;
    this.btnContrastHook = btnContrastHook;
    this.byStage = byStage;
    this.consult = consult;
    this.ershou = ershou;
    this.evaluate = evaluate;
    this.hsvTag = hsvTag;
    this.imgMarkPriceContainer = imgMarkPriceContainer;
    this.listDiscountTag = listDiscountTag;
    this.llEvaluate = llEvaluate;
    this.llPrice = llPrice;
    this.llRank = llRank;
    this.llSku = llSku;
    this.memberDiscountTv = memberDiscountTv;
    this.productImage = productImage;
    this.productImageMarkNew = productImageMarkNew;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productPromotionImage = productPromotionImage;
    this.productTag = productTag;
    this.rank = rank;
    this.rlProduct = rlProduct;
    this.scrollViewSku = scrollViewSku;
    this.stageInfo = stageInfo;
    this.stageLayout = stageLayout;
    this.tvIsAppPrice = tvIsAppPrice;
    this.tvProductStatus = tvProductStatus;
    this.tvStockName = tvStockName;
  }

  /**
   * Returns the root that was passed to bind, narrowed from the View declared by the ViewBinding
   * interface to RCRelativeLayout.
   */
  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no layout params from a parent, and the
   * caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static ItemProductSearchListGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSearchListGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.item_product_search_list_grid, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach. A missing view therefore throws after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. Children are searched for below it, and the final
   * cast requires it to be an RCRelativeLayout, otherwise a ClassCastException is thrown.
   */
  @NonNull
  public static ItemProductSearchListGridBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed, which the error message below needs.
    int id;
    // Each null check breaks out of this block, which skips the return and falls through to the
    // throw. A full pass returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.bargain;
      TextView bargain = ViewBindings.findChildViewById(rootView, id);
      if (bargain == null) {
        break missingId;
      }

      id = R.id.btn_contrast;
      CheckedTextView btnContrast = ViewBindings.findChildViewById(rootView, id);
      if (btnContrast == null) {
        break missingId;
      }

      id = R.id.btn_contrast_hook;
      View btnContrastHook = ViewBindings.findChildViewById(rootView, id);
      if (btnContrastHook == null) {
        break missingId;
      }

      id = R.id.by_stage;
      TextView byStage = ViewBindings.findChildViewById(rootView, id);
      if (byStage == null) {
        break missingId;
      }

      id = R.id.consult;
      TextView consult = ViewBindings.findChildViewById(rootView, id);
      if (consult == null) {
        break missingId;
      }

      id = R.id.ershou;
      TextView ershou = ViewBindings.findChildViewById(rootView, id);
      if (ershou == null) {
        break missingId;
      }

      id = R.id.evaluate;
      TextView evaluate = ViewBindings.findChildViewById(rootView, id);
      if (evaluate == null) {
        break missingId;
      }

      id = R.id.hsv_tag;
      HorizontalScrollView hsvTag = ViewBindings.findChildViewById(rootView, id);
      if (hsvTag == null) {
        break missingId;
      }

      id = R.id.imgMarkPriceContainer;
      // Fetched as a plain View and checked for presence here. Only after that is it handed to the
      // nested binding's bind, which happens in the middle of the lookup sequence, before
      // list_discount_tag is searched.
      View imgMarkPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgMarkPriceContainer == null) {
        break missingId;
      }
      ItemProductMainImgMarkPriceBinding binding_imgMarkPriceContainer = ItemProductMainImgMarkPriceBinding.bind(imgMarkPriceContainer);

      id = R.id.list_discount_tag;
      LinearLayout listDiscountTag = ViewBindings.findChildViewById(rootView, id);
      if (listDiscountTag == null) {
        break missingId;
      }

      id = R.id.ll_evaluate;
      LinearLayout llEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (llEvaluate == null) {
        break missingId;
      }

      id = R.id.llPrice;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.llRank;
      LinearLayout llRank = ViewBindings.findChildViewById(rootView, id);
      if (llRank == null) {
        break missingId;
      }

      id = R.id.llSku;
      LinearLayout llSku = ViewBindings.findChildViewById(rootView, id);
      if (llSku == null) {
        break missingId;
      }

      id = R.id.member_discount_tv;
      RoundButton memberDiscountTv = ViewBindings.findChildViewById(rootView, id);
      if (memberDiscountTv == null) {
        break missingId;
      }

      id = R.id.product_image;
      RCImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_image_mark_new;
      FrameLayout productImageMarkNew = ViewBindings.findChildViewById(rootView, id);
      if (productImageMarkNew == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_promotion_image;
      ImageView productPromotionImage = ViewBindings.findChildViewById(rootView, id);
      if (productPromotionImage == null) {
        break missingId;
      }

      id = R.id.product_tag;
      LinearLayout productTag = ViewBindings.findChildViewById(rootView, id);
      if (productTag == null) {
        break missingId;
      }

      id = R.id.rank;
      RoundButton rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.rl_product;
      RelativeLayout rlProduct = ViewBindings.findChildViewById(rootView, id);
      if (rlProduct == null) {
        break missingId;
      }

      id = R.id.scrollViewSku;
      HorizontalScrollView scrollViewSku = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewSku == null) {
        break missingId;
      }

      id = R.id.stage_info;
      TextView stageInfo = ViewBindings.findChildViewById(rootView, id);
      if (stageInfo == null) {
        break missingId;
      }

      id = R.id.stage_layout;
      LinearLayout stageLayout = ViewBindings.findChildViewById(rootView, id);
      if (stageLayout == null) {
        break missingId;
      }

      id = R.id.tv_isAppPrice;
      TextView tvIsAppPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvIsAppPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_status;
      RoundButton tvProductStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvProductStatus == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      TextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast is the point where a root of another
      // type fails.
      return new ItemProductSearchListGridBinding((RCRelativeLayout) rootView, bargain, btnContrast,
          btnContrastHook, byStage, consult, ershou, evaluate, hsvTag,
          binding_imgMarkPriceContainer, listDiscountTag, llEvaluate, llPrice, llRank, llSku,
          memberDiscountTv, productImage, productImageMarkNew, productName, productPrice,
          productPromotionImage, productTag, rank, rlProduct, scrollViewSku, stageInfo, stageLayout,
          tvIsAppPrice, tvProductStatus, tvStockName);
    }
    // Example: if bargain and btn_contrast are found but btn_contrast_hook is not, id equals
    // R.id.btn_contrast_hook at the break. getResourceName then returns that entry's full name in
    // package:type/entry form, and the message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException whose message carries the
    // resolved resource name, so the failure points at the exact view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
