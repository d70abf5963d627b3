/*
 * Common base for the app's screens. It pins the font scale to 1 and locks the screen to portrait,
 * except where Android 8.0 forbids this for translucent or floating themes. It also sets up
 * swipe-back and the status bar colour and creates a LoadingDialog. Every touch passes through
 * dispatchTouchEvent, which swallows a down that comes too soon after the previous click and
 * records whether the last gesture was a swipe; a swipe turns the fast-click check off for the
 * next touch. Once setAgreePolicy(true) has been called, each resume registers a connectivity
 * receiver once and checks the network, overlaying a banner that opens system settings while
 * offline.
 */
package com.ch999.baseres;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.LoadingDialog;
import com.ch999.util.FullScreenUtils;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.scorpio.baselib.http.HttpRequestManager;
import com.scorpio.mylib.Tools.NetworkTools;

import java.lang.reflect.Field;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Static and shared by every activity; it is true only while a RecyclerView reports
     * SCROLL_STATE_SETTLING and is reset on each resume. While it is true, no touch counts as a
     * fast click.
     */
    public static boolean isPageScrolling = false;
    /**
     * Time of the last down checked by isFastDoubleClick, whether or not it was swallowed; it is
     * zeroed when the last accepted release is at least one second old.
     */
    private long lastClickTime;
    private float downX;
    private float downY;
    private float swipeThreshold;
    /**
     * Time of the last release whose down was accepted; zero until the first one.
     */
    private long lastValidActionUpTime;
    private View mNotWifiLayout;
    /**
     * True while no offline banner is shown; it stops a second banner being added while the
     * network stays down.
     */
    private boolean mNetSignal = true;
    private boolean bInterceptFastClick = true;
    /**
     * 是否同意隐私声明后才会去注册，检查网络正常信号
     */
    private static boolean isAgreePolicy = false;


    public Context context;
    public LoadingDialog dialog;
    /**
     * 上一次Touch事件是否为辅助滑动事件
     */
    public boolean isLastTouchFlip = false;
    /**
     * 有效的action down事件
     */
    private boolean isValidActionDown = false;

    public void loadData() {
    }

    public abstract void findViewById();

    public abstract void setUp();

    public abstract void refreshView();

    /**
     * Doubles as the registered flag: it is created only when the receiver is registered, so
     * onDestroy unregisters only what was registered.
     */
    private IntentFilter mNetworkFilter;

    private BroadcastReceiver mNetworkStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            // A null active network counts as disconnected.
            boolean isConnected = activeNetwork != null && activeNetwork.isAvailable();
            setNetWorkAvailableView(isConnected);
        }
    };

    public boolean getmNetSignal() {
        return mNetSignal;
    }

    public void setmNetSignal(boolean mNetSignal) {
        this.mNetSignal = mNetSignal;
    }

    protected boolean isDarkMode() {
        return false;
    }

    // 判断Activity是否正在结束
    public boolean isAlive() {
        return !isFinishing();
    }

    @Override
    public Resources getResources() {
        //强制改变系统字体大小
        Resources res = super.getResources();
        if (res != null) {
            Configuration config = res.getConfiguration();
            if (config != null && config.fontScale != 1) {//非默认值
                config.fontScale = 1;
                res.updateConfiguration(config, res.getDisplayMetrics());
            }
        }
        return res;
    }



    /**
     * Android 8.0在透明主题中禁用屏幕方向，在Android 8.0上使用Activity#setRequestedOrientation或者
     * Activity#applyRequestedOrientation时崩溃，故需要做兼容
     */
    private boolean fixOrientation() {
        try {
            // Uses reflection on the framework's private mActivityInfo field; any failure is
            // printed and reported as false, leaving the orientation unchanged.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 判定是否是快速点击
     */
    private boolean isFastDoubleClick() {
        // The check is skipped entirely when fast-click filtering is off, a list is settling, or
        // the last touch was a swipe.
        if (bInterceptFastClick && !isPageScrolling && !isLastTouchFlip) {
            long time = System.currentTimeMillis();
            long spaceFromLastValidActionUpTime = time - lastValidActionUpTime;
            // With the last accepted release at least 1000 ms old, clearing lastClickTime makes
            // sinceLastClick the full current time, so neither test can be met.
            if (lastValidActionUpTime > 0 && spaceFromLastValidActionUpTime >= 1000) {
                lastClickTime = 0;
            }
            long sinceLastClick = time - lastClickTime;
            //两次点击之间的间隔需要大于300毫秒，否则不执行onClick
            boolean isFastDoubleClick = sinceLastClick <= 300 || spaceFromLastValidActionUpTime <= 300;
            lastClickTime = time;
            return isFastDoubleClick;
        }
        return false;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            //快速点击在事件分发时拦截
            if (isFastDoubleClick()) {
                // A swallowed down is never passed on to the views, and its release will not
                // refresh lastValidActionUpTime.
                isValidActionDown = false;
                return true;
            } else {
                isValidActionDown = true;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            float deltaX = Math.abs(ev.getX() - downX);
            float deltaY = Math.abs(ev.getY() - downY);
            // swipeThreshold is 10 mm in pixels; movement of at least that much between down and up marks the
            // touch as a swipe rather than a tap.
            if (deltaX >= swipeThreshold || deltaY >= swipeThreshold || (deltaX * deltaX + deltaY * deltaY) >= swipeThreshold * swipeThreshold) {
                isLastTouchFlip = true;
            } else {
                isLastTouchFlip = false;
            }

            // Only releases that end an accepted down set the release time used by the next
            // fast-click check.
            if (isValidActionDown) {
                lastValidActionUpTime = System.currentTimeMillis();
            }
        }
        // Exceptions thrown while dispatching are printed and the event is reported as unhandled
        // instead of propagating.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    public static void setAgreePolicy(boolean isAgreePolicy) {
        BaseActivity.isAgreePolicy = isAgreePolicy;
    }

    private void registerReceiver() {
        // 过滤器，网络连接的过滤
        if (mNetworkFilter == null && isAgreePolicy) {
            mNetworkFilter = new IntentFilter();
            mNetworkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            this.registerReceiver(mNetworkStateReceiver, mNetworkFilter);
        }
    }

    private void checkNet() {
        if (isAgreePolicy) {
            setNetWorkAvailableView(NetworkTools.isNetworkAvailable(context));
        }
    }

    /**
     * 设置列表是否正在滑动
     * SCROLL_STATE_IDLE = 0;
     * SCROLL_STATE_DRAGGING = 1;
     * SCROLL_STATE_SETTLING = 2;
     */
    public static void setRecyclerViewScrollState(int newState) {

        // Dragging and idle both clear the flag; only settling sets it.
        isPageScrolling = newState == RecyclerView.SCROLL_STATE_SETTLING;
    }

    private void setNetWorkAvailableView(boolean success) {
        if (!success) {
            // Only the first offline report inflates and adds the banner; further reports are
            // ignored until the network returns.
            if (mNetSignal) {
                setmNetSignal(false);
                mNotWifiLayout = LayoutInflater.from(context).inflate(R.layout.layout_not_wifi, null);
                // The banner fills the width, wraps its height, and is added over the existing
                // content view.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout notWifiView = mNotWifiLayout.findViewById(R.id.ll_wifi_cannot);
                notWifiView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                        context.startActivity(intent);
                    }
                });
                this.addContentView(mNotWifiLayout, params);
            }
        } else {
            // Removes the banner only if it is still attached, then allows a new one on the next
            // disconnect.
            if (mNotWifiLayout != null && mNotWifiLayout.getParent() != null) {
                ViewGroup viewParent = (ViewGroup) mNotWifiLayout.getParent();
                viewParent.removeView(mNotWifiLayout);
                setmNetSignal(true);
                mNotWifiLayout = null;
            }
        }
    }

    /**
     * 设置是否检查快速点击，默认true
     * @param bInterceptFastClick 是否检查
     */
    public void setbInterceptFastClick(boolean bInterceptFastClick) {
        this.bInterceptFastClick = bInterceptFastClick;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 with a translucent or floating theme, orientation requests are ignored,
        // including the portrait lock set in onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    public boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            TypedArray ta = this.getTheme().obtainStyledAttributes(
                    new int[]{
                            android.R.attr.windowIsTranslucent,
                            android.R.attr.windowIsFloating,
                    });

            // The indexes follow the attribute array order: 0 is windowIsTranslucent and 1 is
            // windowIsFloating. Any failure leaves the result false.
            boolean isTranslucent = ta.getBoolean(0, false);
            boolean isFloating = ta.getBoolean(1, false);
            isTranslucentOrFloating = isTranslucent || isFloating;
            ta.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The orientation patch must run before super.onCreate, under the same API level and theme
        // condition that setRequestedOrientation checks.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation();
        }
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // context must be set before LoadingDialog is built and before checkNet or the banner use
        // it.
        context = this;
        dialog = new LoadingDialog(context);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        swipeThreshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 10, dm);

        SwipeBackHelper.onCreate(this);
        // 设置滑动返回
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(true).setSwipeSensitivity(0.5f).setSwipeRelateEnable(true).setSwipeEdge(100).setSwipeRelateOffset(500);

        // isDarkMode defaults to false, so the last argument is true unless a subclass overrides
        // it.
        FullScreenUtils.setFullScreenColor(this, this.getResources().getColor(R.color.es_w), !isDarkMode());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackHelper.onPostCreate(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters only when registerReceiver actually ran, since the filter is created only
        // then.
        if (mNetworkFilter != null) {
            unregisterReceiver(mNetworkStateReceiver);
        }
        super.onDestroy();
        SwipeBackHelper.onDestroy(this);

        // Passes this activity to HttpRequestManager.cancelRequests once it is destroyed.
        new HttpRequestManager().cancelRequests(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver();
        // Clears a settling state left over from another screen, so fast-click filtering works
        // here.
        BaseActivity.isPageScrolling = false;
        // Runs after registerReceiver, so the banner reflects the network on every resume and not
        // only on connectivity broadcasts.
        checkNet();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

}
