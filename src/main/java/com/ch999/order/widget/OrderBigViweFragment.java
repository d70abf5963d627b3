/*
 * Follows the same flow as BigViwesFragment but inflates layout_order_view_detail and notifies no
 * host callback. It shows a staff avatar and name over a mask that fades in over 300 ms. It pops
 * the back stack when the view is tapped or onBackPressed is called. Arguments come from
 * newInstance with the image URL, an ImageInfo and the name.
 */
package com.ch999.order.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ch999.View.photoView.ImageInfo;
import com.ch999.View.photoView.PhotoView;
import com.ch999.baseres.BaseFragment;
import com.ch999.order.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderBigViweFragment extends BaseFragment {

    /**
     * Key under which callers put the image URL in the arguments bundle.
     */
    public static final String imageUrlKey = "img";
    private String imageUrl;
    private View maskView;
    private ImageInfo imageInfo;
    protected BigViewCallback callback;

    private void exitPhotoView(View containerView) {
        runExitAnimation(containerView);
        ((PhotoView) containerView).animateTo(imageInfo, new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    public static OrderBigViweFragment newInstance(Bundle args) {
        OrderBigViweFragment fragment = new OrderBigViweFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void onContainerClick(View v) {
        dismiss();
    }

    private void dismiss() {
        // Skips the pop unless resumed, so late taps or back presses after onPause change nothing.
        // popBackStack removes whatever entry is on top.
        if (!isResumed()) return;
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.popBackStack();
        }
    }

    private void startEnterAnimation() {
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(300);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        maskView.startAnimation(alphaAnimation);
    }

    /**
     * The host must forward back presses here; it always reports them handled by returning true.
     */
    public boolean onBackPressed() {
        dismiss();
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so root layout params from XML are dropped. The root click
        // listener closes the fragment on any tap that no child handles.
        View view = inflater.inflate(R.layout.layout_order_view_detail, null);
        view.setOnClickListener(v -> onContainerClick(v));
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CircleImageView staffIcon = view.findViewById(R.id.staff_icon);
        TextView nameView = view.findViewById(R.id.tv_name);
        maskView = view.findViewById(R.id.mask);
        startEnterAnimation();
        Bundle bundle = getArguments();
        // Arguments must have been supplied through newInstance. Reads imageUrlKey ("img"), "info"
        // and "name".
        imageUrl = bundle.getString(imageUrlKey);
        imageInfo = bundle.getParcelable("info");
        String staffName = bundle.getString("name");
        if(!TextUtils.isEmpty(staffName)){
            nameView.setText(staffName);
        }
        // An empty or missing URL shows the default image; an empty name keeps the layout's text.
        if (TextUtils.isEmpty(imageUrl)) {
            staffIcon.setImageResource(R.mipmap.defaultimg);
        } else {
            com.scorpio.mylib.utils.ImageLoadUtils.loadImage(imageUrl, staffIcon);
        }

    }

    /**
     * Fades the mask out over 300 ms, then sets the mask and the passed view to GONE. maskView is
     * only set in onViewCreated, so this must run after it.
     */
    public void runExitAnimation(View view) {
        Animation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(300);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                maskView.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        maskView.startAnimation(alphaAnimation);
    }
}
