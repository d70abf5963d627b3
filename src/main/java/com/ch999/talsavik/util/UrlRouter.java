/*
 * Maps incoming web and scheme links to native screens of the app, and falls back to a
 * product-detail path that can open a template page instead. routeUrl tests a link against a
 * fixed, ordered set of hosts and paths. It opens the first matching screen through AppRouter, or
 * the main screen with a tab index and bus event, and returns whether the link was handled. Any
 * link it does not match goes to routeProductDetail, which resolves the link to an activity,
 * extracts the ppid, and picks the "Extras" template route or the plain route. That choice uses
 * the static templatePpidList, which is cached as JSON, or a short network check while the list is
 * still null. redirectToLoginIfNeeded separately sends links that need an account to the login
 * page when the user is logged out.
 */
package com.ch999.talsavik.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.ch999.talsavik.TalsaVikApplication;
import com.github.mzule.activityrouter.router.Routers;
import com.github.mzule.activityrouter.router.RouterCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.mylib.Routers.AppRouter;
import com.scorpio.mylib.RxTools.cache.CacheEntity;
import com.scorpio.mylib.RxTools.cache.CacheManager;
import com.scorpio.mylib.Tools.Logs;
import com.scorpio.mylib.Tools.StringTools;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.scorpio.mylib.ottoBusProvider.BusProvider;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import config.HostConfig;
import config.RoutePaths;
import okhttp3.Call;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import rx.functions.Action1;

public class UrlRouter {
    public static String pendingUrl;
    /**
     * Cache key under which saveTemplatePpidList stores the ppid list as JSON and from which
     * loadTemplatePpidList reads it back.
     */
    private static String templatePpidListKey = "keyForTemplatePpidList";
    /**
     * Three states matter to routeProductDetail: null means not loaded, so each ppid is checked
     * with the server; empty means no product uses the template route; non-empty means only listed
     * ppids use it.
     */
    public static List<String> templatePpidList;

    // 在 # 之前追加 d=forcewebpagejump 参数
    private static String appendForceJumpParam(String url) {
        // Links that already carry the marker come back unchanged, so the parameter is never added
        // twice.
        if (url.contains("d=forcewebpagejump")) {
            return url;
        }
        int hashIndex = url.indexOf('#');
        String baseUrl = hashIndex > 0 ? url.substring(0, hashIndex) : url;
        if (baseUrl.contains("?")) {
            baseUrl = baseUrl.endsWith("?") ? baseUrl + "d=forcewebpagejump" : baseUrl + "&d=forcewebpagejump";
        } else {
            baseUrl = baseUrl + "?d=forcewebpagejump";
        }
        return hashIndex > 0 ? baseUrl + url.substring(hashIndex) : baseUrl;
    }

    /**
     * Opens the main activity at index 0, then posts bus event 10062 carrying the tab key. The
     * screen is chosen by whoever receives that event, so the navigation is issued before the
     * post.
     */
    public static void openMainTab(Context context, String tabKey) {
        Bundle b = new Bundle();
        b.putInt("index", 0);
        new AppRouter.Builder().extras(b).url(RoutePaths.MAIN_ACTIVITY).from(context).go();
        BusEvent busBean = new BusEvent();
        busBean.setAction(10062);
        busBean.setObject(tabKey);
        BusProvider.getInstance().post(busBean);
    }

    /**
     * Returns true when this method has taken over navigation, even if navigation happens later in
     * a callback. Returns false when the caller should handle the link itself, including on any
     * exception.
     */
    public static Boolean routeProductDetail(Context context, String url) {
        if (!AppFlags.isTemplateRouteEnabled()) return false;
        if (TextUtils.isEmpty(url)) return false;
        // An empty list is a loaded configuration with no template products, unlike null, which
        // means not loaded yet.
        if (templatePpidList != null && templatePpidList.isEmpty()) return false;
        try {
            // Routers.resolve only builds the Intent; it is used here to learn which activity the
            // link targets. Only targets whose class name ends in ProductDetailActivity continue.
            Intent intent = Routers.resolve(context, url);
            // 判断是否为商品页面(class name)
            if (intent == null || intent.getComponent() == null || !intent.getComponent().getClassName().endsWith("ProductDetailActivity"))
                return false;
            String ppid = intent.getStringExtra("ppid");
            if (StringTools.isEmpty(ppid)) return false;
            // Example: a ppid extra of "12345.html?x=1" becomes "12345?x=1", then "12345", and is
            // then decoded.
            if (ppid.endsWith(".html")) {
                ppid = ppid.replace(".html", "");
            }
            if (ppid.contains("?")) {
                int index = ppid.indexOf("?");
                ppid = ppid.substring(0, index);
            }
            ppid = SessionUtils.decode(ppid);
            Bundle bundle = new Bundle();
            String newUrl;
            // http links reuse the URL currently stored by AppRouter rather than the incoming
            // link. Scheme links get a mobile-host product page URL built from the ppid.
            if (url.startsWith("http")) {
                newUrl = appendForceJumpParam(AppRouter.getCurrentUrl());
            } else {
                newUrl = appendForceJumpParam(HostConfig.getMobileHost() + "/product/" + ppid);
                Map<String, String> params = SessionUtils.getUrlParams(url);
                // For productDetail scheme links only from and statsReferer are kept. Other links
                // keep every query parameter except the four product_* display fields.
                if (isProductDetailUrl(url)) {
                    if (params.containsKey("from")) {
                        bundle.putString("from", params.get("from"));
                    }
                    if (params.containsKey("statsReferer")) {
                        bundle.putString("statsReferer", params.get("statsReferer"));
                    }
                } else {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        if (!"product_name".equals(entry.getKey())
                                && !"product_price".equals(entry.getKey())
                                && !"product_image".equals(entry.getKey())
                                && !"product_info".equals(entry.getKey())) {
                            bundle.putString(entry.getKey(), entry.getValue());
                        }
                    }
                }
            }
            // While the list is null the server is asked about this one ppid, and true is returned
            // at once. The screen opens only when the callback runs.
            if (templatePpidList == null) {
                String finalNewUrl = newUrl;
                checkTemplateConfig(context, ppid, (isConfig) -> {
                    launchTemplateOrRoute(finalNewUrl, bundle, context, url, isConfig);
                });
                return true;
            } else {
                // A ppid that is not in a loaded list falls through to return false, leaving the
                // link to the caller.
                if (templatePpidList.contains(ppid)) {
                    Logs.info("TemplatePpid", "统一配置接口: " + newUrl);
                    bundle.putString("pathUrl", URLEncoder.encode(newUrl));
                    // The template page receives the URL-encoded target as pathUrl, and the stored
                    // current URL is cleared afterwards.
                    new AppRouter.Builder().url("Extras").extras(bundle).from(context).goWithCallback(new RouterCallback());
                    AppRouter.setCurrentUrl("");
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void loadTemplatePpidList(Context context) {
        try {
            // The cache is read only when the in-memory list is considered empty by ObjectUtils.isEmpty. A list
            // that is already loaded or saved is not overwritten.
            if (!ObjectUtils.isEmpty(templatePpidList)) return;
            CacheEntity cacheEntity = CacheManager.getInstance(context)
                    .get(templatePpidListKey);
            Type jsonType = new TypeToken<List<String>>() {
            }.getType();
            // Any cache or parsing failure is caught and printed, and the list keeps its previous
            // value in that case.
            templatePpidList = new Gson().fromJson(cacheEntity.getValue(), jsonType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Links matching these two download-page prefixes are opened outside the app by routeUrl with
     * ACTION_VIEW.
     */
    private static boolean isDownloadAppUrl(String url) {
        return url.startsWith("https://www.shop.example/download-app/download") || url.startsWith("https://www.shop.example/topic/download.aspx");
    }

    /**
     * Matches links that start with the router scheme followed by "productDetail".
     */
    public static Boolean isProductDetailUrl(String url) {
        return url.startsWith(AppRouter.getScheme() + "productDetail");
    }

    /**
     * Used to avoid stacking a second login screen when the top activity's local class name
     * already contains LoginActivity.
     */
    private static boolean isLoginActivityTop() {
        Activity topActivity = ActivityUtils.getTopActivity();
        return topActivity.getLocalClassName().contains("LoginActivity");
    }

    /**
     * Asks the server whether this ppid has a template configuration. Each timeout is 350 ms, so a
     * slow reply ends in the error branch and the plain route is used.
     */
    private static void checkTemplateConfig(Context context, String ppid, Action1<Boolean> callback) {
        new HttpRequest()
                .get()
                .url(HostConfig.getApiHost() + "sc/products/isConfigTemplate/v1")
                .addParam("ppid", ppid)
                .tag(context)
                .build()
                .connTimeout(350L)
                .readTimeout(350L)
                .writeTimeout(350L)
                .execute(new ResultCallback<Boolean>(context) {
                    @Override
                    public void onSucc(Boolean res, @Nullable String msg, @Nullable String extra, int id) {
                        // The server's answer is passed on as-is to launchTemplateOrRoute through
                        // the callback.
                        callback.call(res);
                    }

                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                        Logs.error("TemplatePpid", "isProConfigTemplate error: " + e.getMessage());
                        callback.call(false);  // 请求失败时默认不使用统一接口，走原来的逻辑
                    }
                });
    }

    /**
     * Compares exact paths with and without a trailing slash. Both callers pass the query-free
     * path from SessionUtils.getUrlPath.
     */
    private static boolean isVipClubUrl(String fullPath) {
        return fullPath.equals("https://m.shop.example/vipclub") || fullPath.equals("https://m.shop.example/vipclub/") || fullPath.equals("https://m.shop.example/vip") || fullPath.equals("https://m.shop.example/vip/");
    }

    /**
     * 判断是否为带 9jipush9ji 或 forcewebpagejump 标记的 http 链接(登录页除外), 或员工二维码链接
     */
    public static boolean isPushWebUrl(String url) {
        // Because && binds tighter than ||, a staff qr-code link matches whatever its scheme or
        // markers.
        return (url.contains("9jipush9ji") || url.contains("forcewebpagejump"))
                && url.startsWith("http")
                && !url.startsWith(HostConfig.getMobileHost() + "/login")
                || url.contains("staff/qr-code?staffId");
    }

    /**
     * Returns true when the link was handled natively and false when the caller should open it
     * some other way. Branches are tested in order and the first match wins; for example, the
     * /activity/5177 check runs before the /live/ check.
     */
    public static boolean routeUrl(Context context, String url) {
        boolean processed = true;
        boolean clearCurrentUrl = false;
        String fullPath = SessionUtils.getUrlPath(url);
        // The bare site root, in either https or pririlix form, opens the main screen. The index,
        // tabs and tabKey params are checked in that order, and only the first one present
        // applies.
        if (fullPath.equals("https://m.shop.example") || fullPath.equals("pririlix://m.shop.example")) {
            Map<String, String> params = SessionUtils.getUrlParams(url);
            String indexStr = params.get("index");
            String tabsIndexStr = params.get("tabs");
            String tabKeyStr = params.get("tabKey");
            if (!TextUtils.isEmpty(indexStr)) {
                // A non-numeric index falls back to 1, and no second-level tab is chosen.
                openHomeTab(context, SessionUtils.toIntOrDefault(indexStr, 1), -1);
            } else if (!TextUtils.isEmpty(tabsIndexStr)) {
                // In limited mode only tabs=1 is allowed; any other value is left unhandled.
                if (!SessionUtils.isLimitedMode() || "1".equals(tabsIndexStr)) {
                    openHomeTab(context, 0, SessionUtils.toIntOrDefault(tabsIndexStr, 1));
                } else {
                    processed = false;
                }
            } else if (!TextUtils.isEmpty(tabKeyStr)) {
                boolean shouldGoTop = !SessionUtils.isLimitedMode();
                // In limited mode only the "recommend" tab key is opened.
                if (shouldGoTop || (SessionUtils.isLimitedMode() && "recommend".equals(tabKeyStr))) {
                    openMainTab(context, tabKeyStr);
                } else {
                    processed = false;
                }
            } else {
                // A root link without any of the three parameters opens tab 0 with second-level
                // tab 1.
                openHomeTab(context, 0, 1);
            }
        } else {
            // 跳转到修改密码页面
            if (url.equals("https://m.shop.example/user/editinfo.aspx?m=password")) {
                new AppRouter.Builder().url("updatepwd").from(context).go();
            } else if (url.equals("pririlix://revaluation") || url.contains("?myphone=1")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isApp", true);
                new AppRouter.Builder().url("pririlix://revaluation").extras(bundle).from(context).go();
            } else if (isVipClubUrl(fullPath)) {
                new AppRouter.Builder().url("user_vipclub").from(context).go();
            } else if (url.contains(HostConfig.getMobileHost() + "/activity/5177")) {
                Bundle bundle = new Bundle();
                int staffId = 0;
                if (url.contains("staffId=")) {
                    // The value after "staffId=" up to the next parameter is decoded and converted.
                    String staffIdStr = url.split("staffId=")[1].split("&")[0];
                    staffIdStr = SessionUtils.decode(staffIdStr);
                    staffId = SessionUtils.toInt(staffIdStr);
                }
                bundle.putInt("staffId", staffId);
                // A running live player is finished only when it shows a different staff id, so
                // re-opening the same room keeps the existing player.
                if (TalsaVikApplication.livePlayerActivity != null && TalsaVikApplication.liveStaffId != staffId) {
                    TalsaVikApplication.livePlayerActivity.finish();
                }
                new AppRouter.Builder().url("livePlayer").extras(bundle).from(context).go();
            } else if (url.contains(HostConfig.getMobileHost() + "/live/")) {
                Bundle bundle = new Bundle();
                int staffId = 0;
                if (url.contains("live/")) {
                    // The path after "live/", up to the query string, is the staff id.
                    String staffIdStr = url.split("live/")[1].split("\\?")[0];
                    staffIdStr = SessionUtils.decode(staffIdStr);
                    staffId = SessionUtils.toInt(staffIdStr);
                }
                bundle.putInt("staffId", staffId);
                Map<String, String> params = SessionUtils.getUrlParams(url);
                String productId = params.get("isProduct");
                bundle.putInt("isProduct", SessionUtils.toInt(productId));
                String uqid = params.get("uqid");
                bundle.putString("uqid", uqid);
                String type = params.get("type");
                bundle.putString("type", type);
                if (TalsaVikApplication.livePlayerActivity != null && TalsaVikApplication.liveStaffId != staffId) {
                    TalsaVikApplication.livePlayerActivity.finish();
                }
                new AppRouter.Builder().url("livePlayer").extras(bundle).from(context).go();
            } else if (fullPath.equals(HostConfig.getMobileHost() + "/member") || fullPath.equals(HostConfig.getMobileHost() + "/user/index.aspx")) {
                // The member page reached from the secondhand home is left to the caller; other
                // member links open main tab 4.
                if (fullPath.equals(HostConfig.getMobileHost() + "/member") && url.contains("from=secondhand-home")) {
                    processed = false;
                } else {
                    openHomeTab(context, 4, -1);
                }
            } else if (url.contains("m.shop.example/member/face-recognition")) {
                Bundle bundle = new Bundle();
                // Opens main tab 4 with the openCamera extra set.
                bundle.putString("openCamera", "openCamera");
                bundle.putInt("index", 4);
                new AppRouter.Builder().extras(bundle).url(RoutePaths.MAIN_ACTIVITY).from(context).go();
            } else if (url.contains(HostConfig.getMobileHost() + "/user/orderDetail")) {
                Bundle bundle = new Bundle();
                // The order id is read from the orderid query parameter and passed to the order
                // detail screen.
                String id = SessionUtils.getUrlParam(url, "orderid");
                bundle.putString("orderid", id);
                new AppRouter.Builder().extras(bundle).url(RoutePaths.ORDER_DETAIL).from(context).go();
            } else if (url.startsWith(HostConfig.getMobileHost() + "/news/") && url.contains(".html")) {
                String[] articleUrlSplit = url.split("\\.html");
                // For ".../news/123.html" the id is 123. A name that is no number is left to the
                // caller.
                int id = SessionUtils.toIntOrDefault(articleUrlSplit[0].replace(HostConfig.getMobileHost() + "/news/", ""), -1);
                if (id < 0) {
                    processed = false;
                } else {
                    // The numeric id is re-routed as a mobile-host /article/ link.
                    new AppRouter.Builder().url(HostConfig.getMobileHost() + "/article/" + id).from(context).go();
                }
            } else if (url.equals(HostConfig.getMobileHost() + "/news/") || url.equals(HostConfig.getMobileHost() + "/news")) {
                openMainTab(context, "topNews");
            } else if (url.startsWith("https://im.shop.example")) {
                // Links on the IM host are handed to ImHelper with no extra data and 0L.
                ImHelper.openIm(context, url, null, 0L);
            } else if (isDownloadAppUrl(url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
                // Only this branch sets clearCurrentUrl, because the link leaves the app through
                // ACTION_VIEW.
                clearCurrentUrl = true;
            } else {
                // The product path's result becomes this method's result, so an unmatched
                // non-product link returns false.
                processed = routeProductDetail(context, url);
            }
        }
        // processed can be false only from the limited-mode checks, the secondhand member link, a
        // news link named by no number or routeProductDetail.
        if (processed) {
            // Here the stored current URL is cleared only for handled download links. The product
            // path clears it itself.
            if (clearCurrentUrl) {
                AppRouter.setCurrentUrl("");
            }
        }
        return processed;
    }

    /**
     * When isConfig is true, the link opens as the template "Extras" route with the encoded URL as
     * pathUrl; otherwise the original link is routed unchanged. The stored current URL is cleared
     * in both cases.
     */
    private static void launchTemplateOrRoute(String newUrl, Bundle bundle, Context context, String url, Boolean isConfig) {
        if (isConfig) {
            Logs.info("TemplatePpid", "独立配置接口: " + newUrl);
            bundle.putString("pathUrl", URLEncoder.encode(newUrl));
            new AppRouter.Builder().url("Extras").extras(bundle).from(context).goWithCallback(new RouterCallback());
        } else {
            new AppRouter.Builder().url(url).from(context).goWithCallback(new RouterCallback());
        }
        AppRouter.setCurrentUrl("");
    }

    /**
     * Returns true when the link needs a logged-in user who is not logged in; it then starts
     * login, or relies on a login screen already on top. Returns false otherwise. Login links
     * themselves are excluded, so they never redirect to login.
     */
    public static boolean redirectToLoginIfNeeded(Context context, String url) {
        if (StringTools.isEmpty(url)) return false;
        if (url.startsWith(HostConfig.getMobileHost() + "/login")) return false;
        // cleanUrl is used only for the vip club check. The other tests use contains on the full
        // link, so fragments such as "#orderall" still match.
        String cleanUrl = SessionUtils.getUrlPath(url);
        if (url.contains(HostConfig.getMobileHost() + "/member/order/more")
                || url.contains(HostConfig.getMobileHost() + "/member/order/list")
                || url.contains(HostConfig.getMobileHost() + "/user/index.aspx#orderall")
                || url.contains(HostConfig.getMobileHost() + "/user/orderlist.aspx")
                || url.contains(HostConfig.getMobileHost() + "/user/wxlist.aspx")
                || url.contains(HostConfig.getMobileHost() + "/zu/orders")
                || url.contains("https://huishou.shop.example/MHsOrderList/Index")
                || url.contains(HostConfig.getMobileHost() + "/member/order/detail")
                || url.contains(HostConfig.getMobileHost() + "/user/orderDetail.aspx")
                || url.contains(HostConfig.getMobileHost() + "/member/order/evaluate-center")
                || url.contains(HostConfig.getMobileHost() + "/member/invoice")
                || url.contains(HostConfig.getMobileHost() + "/user/invoice/menu.aspx")
                || isVipClubUrl(cleanUrl)
                || url.contains("user_vipclub")
                || url.contains(HostConfig.getMobileHost() + "/member/myinfo")
                || url.contains(HostConfig.getMobileHost() + "/user/myinfo")
                || url.contains(HostConfig.getMobileHost() + "/vip/coupon-center")
                || url.contains(HostConfig.getMobileHost() + "/member/favorite")
                || url.contains(HostConfig.getMobileHost() + "/member/history")
                || url.contains(HostConfig.getMobileHost() + "/user/myaddresslist.aspx")
                || url.contains(HostConfig.getMobileHost() + "/member/address")
                || url.contains(HostConfig.getMobileHost() + "/activity/5177")
                || url.contains(HostConfig.getMobileHost() + "/live/")
                || url.contains(HostConfig.getMobileHost() + "/stores/purchased")
                || url.startsWith(HostConfig.getNoRedirectUrlPrefix())
                || url.startsWith(HostConfig.getMobileHost() + "/member/coupon")
                || url.startsWith(HostConfig.getMobileHost() + "/operator/recharge")
                || url.contains("app/native/tools/fastSend")
        ) {
            if (!SessionUtils.isLogin(context)) {
                AppRouter.setCurrentUrl("");
                Bundle bundle = new Bundle();
                // Links under the no-redirect prefix open login without a redirect parameter.
                // Other links are URL-encoded into redirect.
                if (!url.startsWith(HostConfig.getNoRedirectUrlPrefix())) {
                    bundle.putString("redirect", URLEncoder.encode(url));
                }
                // When login is already on top, no new screen opens, but true is still returned so
                // the caller stops.
                if (!isLoginActivityTop()) {
                    new AppRouter.Builder().extras(bundle).url(HostConfig.getMobileHost() + "/login").from(context).go();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The in-memory list is set before the cache write, so a cache failure still leaves the new
     * list in effect. An empty list turns template routing off for all products.
     */
    public static void saveTemplatePpidList(Context context, List<String> ppidList) {
        try {
            templatePpidList = ppidList;
            CacheManager.getInstance(context)
                    .put(templatePpidListKey, new Gson().toJson(ppidList));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the main activity at tabIndex. Only a secondTabIndex above 0 posts bus event 110036
     * carrying it, so -1 or 0 leaves the second-level tab alone.
     */
    public static void openHomeTab(Context context, int tabIndex, int secondTabIndex) {
        Bundle b = new Bundle();
        b.putInt("index", tabIndex);
        new AppRouter.Builder().extras(b).url(RoutePaths.MAIN_ACTIVITY).from(context).go();
        if (secondTabIndex > 0) {
            BusEvent busBean = new BusEvent();
            busBean.setAction(110036);
            busBean.setObject(secondTabIndex);
            BusProvider.getInstance().post(busBean);
        }
    }

    /**
     * statsReferer is always "confirm_order". from is set to "confirm" only when fromConfirm is
     * true. Navigation goes through PageRouter rather than AppRouter.
     */
    public static void openProductDetailForOrder(Context context, String ppid, Boolean fromConfirm) {
        Bundle bundle = new Bundle();
        bundle.putString("ppid", ppid);
        if (fromConfirm) {
            bundle.putString("from", "confirm");
        }
        bundle.putString("statsReferer", "confirm_order");
        PageRouter.INSTANCE.open(context, "productDetail", bundle);
    }

    public static void openProductDetail(
            Context context, String ppid, String image, String name, String price, String profile
    ) {
        // Delegates with an empty statsReferer.
        openProductDetailWithReferer(context, ppid, image, name, price, profile, "");
    }

    public static void openProductDetailWithReferer(
            Context context, String ppid, String image, String name, String price, String profile, String statsReferer
    ) {
        // The four product_* display fields set here are the ones routeProductDetail drops when it
        // copies query parameters for template links.
        Bundle b = new Bundle();
        b.putString("ppid", ppid);
        b.putString("product_image", image);
        b.putString("product_name", name);
        b.putString("product_price", price);
        b.putString("product_info", profile);
        b.putString("statsReferer", statsReferer);
        new AppRouter.Builder().url("productDetail").extras(b).from(context).go();
    }
}
