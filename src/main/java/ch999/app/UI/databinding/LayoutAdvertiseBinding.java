package ch999.app.UI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch999.app.UI.R;
import com.ch999.talsavik.view.RoundButton;

/**
 * Holds the views of layout_advertise (the splash ad lead view).
 */
public final class LayoutAdvertiseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout advLayout;
    @NonNull
    public final AppCompatImageView advBottomPriceIv;
    @NonNull
    public final RoundButton skipAdvBt;
    @NonNull
    public final View rippleView;
    @NonNull
    public final View transparentBlack;
    @NonNull
    public final View rippleBt;

    private LayoutAdvertiseBinding(@NonNull ConstraintLayout root) {
        this.root = root;
        advLayout = root;
        advBottomPriceIv = root.findViewById(R.id.adv_bottom_price_iv);
        skipAdvBt = root.findViewById(R.id.skip_adv_bt);
        rippleView = root.findViewById(R.id.ripple_view);
        transparentBlack = root.findViewById(R.id.transparent_black);
        rippleBt = root.findViewById(R.id.ripple_bt);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutAdvertiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_advertise, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LayoutAdvertiseBinding((ConstraintLayout) root);
    }
}
