/*
 * Gives typed, final access to the views of the item_product_search_list_linear layout, following
 * the same inflate-then-bind path as the grid binding above. inflate creates the layout and
 * delegates to bind; bind resolves each required child by ID in sequence and throws on the first
 * one it cannot find. The view set differs from the grid binding. The root is a plain
 * RelativeLayout, rlProduct is an RCRelativeLayout, and productImage is a plain ImageView. It adds
 * bargainMeasure and llTopRightContent, and it lacks btnContrastHook, llSku and scrollViewSku.
 * After construction the stored references never change.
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
import com.gcssloop.widget.RCRelativeLayout;

/**
 * Instances exist only with all of their fields non-null, because bind constructs one only after
 * every lookup has returned a view.
 */
public final class ItemProductSearchListLinearBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so bind casts its argument to that type and fails if the layout root
   * is anything else.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bargain;

  @NonNull
  public final TextView bargainMeasure;

  @NonNull
  public final CheckedTextView btnContrast;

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
   * Stores the nested binding produced from the container view, so widgets inside that container
   * are reached through this object rather than through direct fields here.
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
  public final LinearLayout llTopRightContent;

  @NonNull
  public final RoundButton memberDiscountTv;

  @NonNull
  public final ImageView productImage;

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

  /**
   * Unlike the root, this child is an RCRelativeLayout, so the lookup for rl_product is assigned
   * straight to that type.
   */
  @NonNull
  public final RCRelativeLayout rlProduct;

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
   * Private, so callers must go through bind, which guarantees that each argument was found. The
   * constructor only copies references into fields.
   */
  private ItemProductSearchListLinearBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bargain, @NonNull TextView bargainMeasure,
      @NonNull CheckedTextView btnContrast, @NonNull TextView byStage, @NonNull TextView consult,
      @NonNull TextView ershou, @NonNull TextView evaluate, @NonNull HorizontalScrollView hsvTag,
      @NonNull ItemProductMainImgMarkPriceBinding imgMarkPriceContainer,
      @NonNull LinearLayout listDiscountTag, @NonNull LinearLayout llEvaluate,
      @NonNull LinearLayout llPrice, @NonNull LinearLayout llRank,
      @NonNull LinearLayout llTopRightContent, @NonNull RoundButton memberDiscountTv,
      @NonNull ImageView productImage, @NonNull FrameLayout productImageMarkNew,
      @NonNull TextView productName, @NonNull TextView productPrice,
      @NonNull ImageView productPromotionImage, @NonNull LinearLayout productTag,
      @NonNull RoundButton rank, @NonNull RCRelativeLayout rlProduct,
      @NonNull TextView stageInfo, @NonNull LinearLayout stageLayout,
      @NonNull TextView tvIsAppPrice, @NonNull RoundButton tvProductStatus,
      @NonNull TextView tvStockName) {
    this.rootView = rootView;
    this.bargain = bargain;
    this.bargainMeasure = bargainMeasure;
    this.btnContrast = btnContrast;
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
    this.llTopRightContent = llTopRightContent;
    this.memberDiscountTv = memberDiscountTv;
    this.productImage = productImage;
    this.productImageMarkNew = productImageMarkNew;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productPromotionImage = productPromotionImage;
    this.productTag = productTag;
    this.rank = rank;
    this.rlProduct = rlProduct;
    this.stageInfo = stageInfo;
    this.stageLayout = stageLayout;
    this.tvIsAppPrice = tvIsAppPrice;
    this.tvProductStatus = tvProductStatus;
    this.tvStockName = tvStockName;
  }

  /**
   * Returns the root given to bind, narrowed from View to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The caller must attach the returned root, and no parent
   * layout params are applied.
   */
  @NonNull
  public static ItemProductSearchListLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSearchListLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false in every case, so the call returns the layout root itself.
    // A non-null parent still lends its layout params.
    View root = inflater.inflate(R.layout.item_product_search_list_linear, parent, false);
    // attachToParent true with a null parent makes addView run on null and throw
    // NullPointerException, so callers must pair true with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional addView. A failed lookup therefore leaves the root
    // already attached to parent.
    return bind(root);
  }

  /**
   * rootView must be this layout's root RelativeLayout. Children are searched for below it, and
   * the final cast fails for a root of another type.
   */
  @NonNull
  public static ItemProductSearchListLinearBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it names the lookup that failed.
    int id;
    // Any null result breaks out of this block and skips the return, landing on the throw. Only a
    // full pass returns, so the lines after the block run exclusively on failure.
    missingId: {
      id = R.id.bargain;
      TextView bargain = ViewBindings.findChildViewById(rootView, id);
      if (bargain == null) {
        break missingId;
      }

      id = R.id.bargain_measure;
      TextView bargainMeasure = ViewBindings.findChildViewById(rootView, id);
      if (bargainMeasure == null) {
        break missingId;
      }

      id = R.id.btn_contrast;
      CheckedTextView btnContrast = ViewBindings.findChildViewById(rootView, id);
      if (btnContrast == null) {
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
      // Found as a plain View and checked for null here, then wrapped by the nested binding's bind
      // before list_discount_tag is looked up.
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

      id = R.id.ll_top_right_content;
      LinearLayout llTopRightContent = ViewBindings.findChildViewById(rootView, id);
      if (llTopRightContent == null) {
        break missingId;
      }

      id = R.id.member_discount_tv;
      RoundButton memberDiscountTv = ViewBindings.findChildViewById(rootView, id);
      if (memberDiscountTv == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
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
      RCRelativeLayout rlProduct = ViewBindings.findChildViewById(rootView, id);
      if (rlProduct == null) {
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

      // Runs only after every lookup has returned a view. The cast to RelativeLayout is where a
      // wrong root type fails.
      return new ItemProductSearchListLinearBinding((RelativeLayout) rootView, bargain,
          bargainMeasure, btnContrast, byStage, consult, ershou, evaluate, hsvTag,
          binding_imgMarkPriceContainer, listDiscountTag, llEvaluate, llPrice, llRank,
          llTopRightContent, memberDiscountTv, productImage, productImageMarkNew, productName,
          productPrice, productPromotionImage, productTag, rank, rlProduct, stageInfo, stageLayout,
          tvIsAppPrice, tvProductStatus, tvStockName);
    }
    // Example: with bargain present but bargain_measure absent, id still equals
    // R.id.bargain_measure when control reaches here. getResourceName then turns it into the
    // package:type/entry name that the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view as a NullPointerException, with the resolved resource name appended
    // to a fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
