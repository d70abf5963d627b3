/*
 * Stores the signed-in user's basic fields in the private "base_info" SharedPreferences and
 * coordinates login checks. checkLogin either answers at once or opens the login route and waits.
 * onLoginChanged delivers the outcome through a shared PublishSubject. One instance is kept per
 * Application context.
 */
package com.ch999.talsavik.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.ch999.talsavik.util.SessionUtils;
import com.scorpio.mylib.Routers.Router;

import routes.RoutePaths;
import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 当前用户的基本信息(登录后写入, 退出登录清空), 存在 prefs "base_info" 里
 */
public class BaseInfo {
    private static BaseInfo instance;
    private final SharedPreferences prefs;
    private final Context appContext;
    /** 登录页关闭时发出是否已登录 */
    private final PublishSubject<Boolean> loginResults = PublishSubject.create();

    private BaseInfo(Context context) {
        appContext = context.getApplicationContext();
        prefs = appContext.getSharedPreferences("base_info", Context.MODE_PRIVATE);
    }

    public static synchronized BaseInfo getInstance(Context context) {
        // 每个 Application 一个 (测试里每次运行都有新的 Application)
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new BaseInfo(context);
        }
        return instance;
    }

    /**
     * Absent keys read as empty strings and zero, the same defaults a new BaseUserInfoData starts
     * with.
     */
    public BaseUserInfoData getInfo() {
        BaseUserInfoData info = new BaseUserInfoData();
        info.setUserId(prefs.getString("userId", ""));
        info.setUserName(prefs.getString("userName", ""));
        info.setUserMobile(prefs.getString("userMobile", ""));
        info.setCityId(prefs.getInt("cityId", 0));
        info.setCityName(prefs.getString("cityName", ""));
        info.setMemberLevel(prefs.getInt("memberLevel", 0));
        return info;
    }

    public void saveInfo(BaseUserInfoData info) {
        // apply writes to disk in the background, but later reads through the same prefs already
        // see the new values.
        prefs.edit().putString("userId", info.getUserId()).putString("userName", info.getUserName())
                .putString("userMobile", info.getUserMobile()).putInt("cityId", info.getCityId())
                .putString("cityName", info.getCityName()).putInt("memberLevel", info.getMemberLevel()).apply();
    }

    public void clear() {
        // Clears every key in the file, not only the ones saveInfo writes.
        prefs.edit().clear().apply();
    }

    /** 已登录时发出 true; 未登录时打开登录页, 登录页关闭后发出是否已登录 */
    public Observable<Boolean> checkLogin() {
        if (SessionUtils.isLogin(appContext)) {
            return Observable.just(true);
        }
        // take(1) ends the wait after the first login result. The router call runs when a caller
        // subscribes, not when checkLogin is called.
        return loginResults.take(1)
                .doOnSubscribe(() -> new Router.Builder().setPath(RoutePaths.LOGIN).setContext(appContext).go());
    }

    /** 登录状态变了 (登录页关闭、退出登录): 通知等待 checkLogin 的一方 */
    public void onLoginChanged(boolean isLogin) {
        // A PublishSubject keeps no value, so a change reported while no checkLogin is waiting
        // never reaches later callers.
        loginResults.onNext(isLogin);
    }
}
