/*
 * Shows one image full screen over a fading mask. The url and a parcelable ImageInfo arrive in the
 * fragment arguments, and the image is loaded into a PhotoView that animates out from that info.
 * Releasing the back key, tapping the image or calling handleBackPress all go through
 * dismissPhoto. dismissPhoto fades the mask out while the PhotoView animates back to the same
 * info, then pops the fragment off the back stack. When the hosting activity implements PhotoHost,
 * it is told when this fragment starts and pauses.
 */
package com.ch999.View.photoView;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ch999.baseres.BaseFragment;
import com.ch999.baseres.R;
import com.ch999.util.ImageUtil;
import com.scorpio.mylib.utils.ImageLoadUtils;

public class BigViweFragment extends BaseFragment {

    public static final String IMAGE_URL_KEY = "img";
    private PhotoView photoView;
    private View maskView;
    /**
     * Read from the arguments in onViewCreated. It is both the start of the entry animation and
     * the target of the exit animation, so the image returns to where it came from.
     */
    private ImageInfo imageInfo;
    private ImageView loadImageView;
    private LinearLayout loadLayout;
    private String imageUrl;
    /**
     * Null unless the activity implements PhotoHost; both callbacks to it check for null first.
     */
    protected PhotoHost host;


    /**
     * Starts the mask fade and the image's return animation together; the fragment is popped only
     * from animateTo's completion callback. The cast holds because both listeners are attached
     * only to the PhotoView.
     */
    private void dismissPhoto(View view) {
        runExitAnimation(view);
        ((PhotoView) view).animateTo(imageInfo, new Runnable() {
            @Override
            public void run() {
                popSelf();
            }
        });
    }

    public BigViweFragment() {
    }

    public static BigViweFragment newInstance(Bundle bundle) {
        BigViweFragment fragment = new BigViweFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Back key presses that are not releases are consumed too, so the key never
                    // reaches default handling and the dismiss runs once, on release.
                    if (event.getAction() != KeyEvent.ACTION_UP) {
                        return true;
                    }
                    dismissPhoto(v);
                    return true;

                default:
                    break;
            }
            // Other keys are left for normal handling.
            return false;
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismissPhoto(v);
        }
    };

    private void popSelf() {
        // Skips popping when the fragment is no longer resumed, for example when the exit
        // animation ends after the screen was paused.
        if (!isResumed()) {
            return;
        }
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            fm.popBackStack();
        }
    }

    private void startEnterAnimation() {
        Animation maskAnimation = new AlphaAnimation(0.0f, 1.0f);
        maskAnimation.setDuration(300L);
        maskAnimation.setInterpolator(new AccelerateInterpolator());
        maskView.startAnimation(maskAnimation);
    }

    public boolean handleBackPress() {
        dismissPhoto(photoView);
        return true;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!(getActivity() instanceof PhotoHost)) {
            host=null;
        }else {
            host = (PhotoHost) getActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates a fixed layout instead of using BaseFragment's layoutId path; with a null root,
        // the container's layout params are not applied to it.
        return inflater.inflate(R.layout.layout_bigview_detail, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (host != null) {
            host.onFragmentPause(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (host != null) {
            host.onFragmentStart(this);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        photoView = view.findViewById(R.id.image_detail);
        maskView = view.findViewById(R.id.mask);
        loadImageView = view.findViewById(R.id.iv_load);
        loadLayout = view.findViewById(R.id.ll_load);
        startEnterAnimation();

        // Relies on newInstance having set the arguments, since the bundle is not null-checked.
        Bundle bundle = getArguments();
        imageUrl = bundle.getString(IMAGE_URL_KEY);
        imageInfo = bundle.getParcelable("info");
        ImageLoadUtils.loadImage(imageUrl, photoView);
        photoView.animateFrom(imageInfo);

        // The PhotoView must hold focus for keyListener to receive the back key.
        photoView.setFocusableInTouchMode(true);
        photoView.requestFocus();

        photoView.setOnKeyListener(keyListener);
        photoView.setOnClickListener(clickListener);
        photoView.setGestureEnabled(true);

        loadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the load area passes the current activity and the url to
                // ImageUtil.downloadAndSaveImg.
                ImageUtil.downloadAndSaveImg(getActivity(), imageUrl);
            }
        });
    }

    public void runExitAnimation(final View view) {
        Animation maskAnimation = new AlphaAnimation(1.0f, 0.0f);
        maskAnimation.setDuration(300L);
        maskAnimation.setInterpolator(new AccelerateInterpolator());
        maskAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides both views once the fade ends, so nothing stays visible while the image
                // animation finishes and the fragment is popped.
                maskView.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            }
        });
        maskView.startAnimation(maskAnimation);
    }

}
