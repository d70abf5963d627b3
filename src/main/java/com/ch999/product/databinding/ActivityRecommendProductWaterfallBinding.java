/*
 * Binds the views of the recommend-product waterfall screen layout to typed fields. inflate
 * creates the layout and passes its root to bind. bind looks up the six required child views by ID
 * and builds the binding, or throws an error naming the first ID it cannot find. getRoot exposes
 * the root as a ConstraintLayout.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;
import com.dd.ShadowLayout;

public final class ActivityRecommendProductWaterfallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final View btnContrastHook;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final ShadowLayout btnUp;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final RecyclerView rvWaterfall;

  private ActivityRecommendProductWaterfallBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView btnBack, @NonNull View btnContrastHook, @NonNull ImageView btnSearch,
      @NonNull ShadowLayout btnUp, @NonNull View fakeStatusBar,
      @NonNull RecyclerView rvWaterfall) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.btnContrastHook = btnContrastHook;
    this.btnSearch = btnSearch;
    this.btnUp = btnUp;
    this.fakeStatusBar = fakeStatusBar;
    this.rvWaterfall = rvWaterfall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRecommendProductWaterfallBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendProductWaterfallBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply layout params, while
    // attaching is left to the next step. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_recommend_product_waterfall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendProductWaterfallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before checking for null. Breaking out of this block
    // therefore leaves id holding the first missing view's ID.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_contrast_hook;
      View btnContrastHook = ViewBindings.findChildViewById(rootView, id);
      if (btnContrastHook == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_up;
      ShadowLayout btnUp = ViewBindings.findChildViewById(rootView, id);
      if (btnUp == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.rvWaterfall;
      RecyclerView rvWaterfall = ViewBindings.findChildViewById(rootView, id);
      if (rvWaterfall == null) {
        break missingId;
      }

      // Reached only when all six views were found; the root view must itself be a
      // ConstraintLayout or this cast fails.
      return new ActivityRecommendProductWaterfallBinding((ConstraintLayout) rootView, btnBack,
          btnContrastHook, btnSearch, btnUp, fakeStatusBar, rvWaterfall);
    }
    // Turns the numeric ID into its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
