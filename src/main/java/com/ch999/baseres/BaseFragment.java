/*
 * Base fragment that stores its activity, context, pixel screen size and a LoadingDialog, and
 * inflates layoutId when a subclass sets it. It calls onFirstShow once, the first time the
 * fragment becomes menu-visible. The other hooks are empty defaults for subclasses to override.
 */
package com.ch999.baseres;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ch999.View.LoadingDialog;

public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected boolean hasLoaded = false;
    protected int layoutId;
    /**
     * Set once onFirstShow has run and never cleared here, so onFirstShow fires at most once per
     * instance.
     */
    protected boolean lazyLoaded = false;
    protected boolean menuVisible;
    public Context context;
    public Activity activity;
    protected LoadingDialog dialog;
    protected int screenWidth;
    protected int screenHeight;

    protected void onLoad() {

    }

    public boolean isViewVisible() {
        return getActivity() != null && !getActivity().isFinishing() && isVisible();
    }

    protected void onReady() {

    }

    /**
     * 懒初始化
     */
    protected void onLazyInit() {

    }

    /**
     * 首次显示时调用
     *
     */
    public void onFirstShow() {

    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Assumes the host context is an Activity; any other Context would fail this cast.
        this.activity = (Activity) activity;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The pixel size is taken once at creation and is not updated afterwards in this class.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        dialog = new LoadingDialog(context);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layoutId of 0 means none was set, so Fragment's default view creation is used;
        // otherwise the inflated view is also kept in rootView.
        if (layoutId != 0) {
            rootView = inflater.inflate(layoutId, null);
            return rootView;

        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
            /** 加载懒 */
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // onFirstShow fires only the first time the fragment becomes menu-visible; later calls
        // only record menuVisible.
        if (menuVisible && !lazyLoaded) {
            // Example: calls with true, false, true run onFirstShow once and leave menuVisible
            // true.
            this.menuVisible = true;
            onFirstShow();
            lazyLoaded = true;
        } else {
            this.menuVisible = menuVisible;
        }
    }

}
