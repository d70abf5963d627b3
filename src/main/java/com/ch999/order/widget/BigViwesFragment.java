/*
 * Shows a staff avatar and name full screen over a mask that fades in over 300 ms. It removes
 * itself from the back stack when the view is tapped or onBackPressed is called. Callers build it
 * with newInstance and a bundle holding the image URL, an ImageInfo and the name. When the host
 * activity is a PhotoHost, it is also kept as a BigViewCallback and told when the fragment starts
 * and pauses.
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
import com.ch999.View.photoView.PhotoHost;
import com.ch999.baseres.BaseFragment;
import com.ch999.order.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BigViwesFragment extends BaseFragment {

    /**
     * Public so callers can use the same key when filling the argument bundle.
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

    public static BigViwesFragment newInstance(Bundle args) {
        BigViwesFragment fragment = new BigViwesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void onContainerClick(View v) {
        dismiss();
    }

    private void dismiss() {
        // Does nothing unless the fragment is resumed, so taps or back presses after onPause leave
        // the back stack untouched. popBackStack removes the top entry, so the fragment should be
        // shown through a back-stack transaction for this to close it.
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
     * Not a framework override: the host must forward back presses here. It always returns true to
     * mark the press as handled.
     */
    public boolean onBackPressed() {
        dismiss();
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // callback is set only for a PhotoHost activity and is then cast to BigViewCallback, so
        // such an activity must implement both. Otherwise callback stays null and the start and
        // pause hooks do nothing.
        if (!(getActivity() instanceof PhotoHost)) {
            callback = null;
            return;
        }
        callback = (BigViewCallback) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's XML layout params are ignored. The click listener
        // on the root makes any tap that no child consumes close the fragment.
        View view = inflater.inflate(R.layout.layout_view_details, null);
        view.setOnClickListener(v -> onContainerClick(v));
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (callback != null) {
            callback.onFragmentPause(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (callback != null) {
            callback.onFragmentStart(this);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CircleImageView staffIcon = view.findViewById(R.id.staff_icon);
        TextView nameView = view.findViewById(R.id.tv_name);
        maskView = view.findViewById(R.id.mask);
        // Must follow the lookup of the mask, since startEnterAnimation animates maskView.
        startEnterAnimation();
        Bundle bundle = getArguments();
        // Expects arguments to be set through newInstance, or getArguments is null. The keys used
        // are imageUrlKey ("img"), "info" and "name".
        imageUrl = bundle.getString(imageUrlKey);
        imageInfo = bundle.getParcelable("info");
        String staffName = bundle.getString("name");
        if(!TextUtils.isEmpty(staffName)){
            nameView.setText(staffName);
        }
        // An empty or missing URL falls back to the bundled default image, and an empty name
        // leaves the layout's own text in place.
        if (TextUtils.isEmpty(imageUrl)) {
            staffIcon.setImageResource(R.mipmap.defaultimg);
        } else {
            com.scorpio.mylib.utils.ImageLoadUtils.loadImage(imageUrl, staffIcon);
        }

    }

    /**
     * Fades the mask from opaque to clear over 300 ms and then sets both the mask and the given
     * view to GONE. It relies on maskView, so it may only run after onViewCreated.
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
