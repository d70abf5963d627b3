/*
 * Lets the user pick a delivery address on a map and returns it to the caller with result code
 * 101, carrying a name, an id string, a city id and a converted latitude and longitude. onCreate
 * builds the presenter and map helpers, binds views, then runs setUp, which starts the map from
 * intent coordinates, from an intent city name, or from a device location fix. Each camera stop
 * runs a nearby-point request through the presenter, whose replies fill the bottom list, while
 * typed keywords run city-limited input-tips queries into a separate search list. The
 * searchOnCameraMove flag stops one camera stop from replacing the list after a point is picked.
 * cityId (city chosen by the user) and gpsCityId (city of the device fix) decide how city changes
 * move the map.
 */
package com.ch999.cart;

import maphelper.LocationMarkerHelper;
import maphelper.MapDistanceUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.ch999.View.LoadingDialog;
import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseActivity;
import com.ch999.commonModel.ProvinceData;
import com.ch999.commonUI.MessageDialog;
import com.ch999.commonUI.UITools;
import com.ch999.talsavik.RxTools.location.LocationSubscriber;
import com.ch999.talsavik.RxTools.location.RxLocationManager;
import com.ch999.talsavik.adapter.NewMapAddressAdapter;
import com.ch999.talsavik.data.BaseInfo;
import com.ch999.talsavik.data.LocationCity;
import com.ch999.talsavik.data.MapPoiEntity;
import com.ch999.talsavik.helper.LocationPermissionHelper;
import com.ch999.talsavik.model.AddressComponent;
import com.ch999.talsavik.model.Aoi;
import com.ch999.talsavik.model.Poi;
import com.ch999.talsavik.preseter.MapSearchPresenter;
import com.ch999.talsavik.request.MessageApi;
import com.ch999.talsavik.util.DrawableUtils;
import com.ch999.talsavik.util.ContextJsonCallback;
import com.ch999.talsavik.util.SessionUtils;
import com.ch999.talsavik.view.TalsaVikActivity;
import com.ch999.talsavik.view.SelectCityView;
import com.ch999.lib.map.core.data.CameraPosition;
import com.ch999.lib.map.core.data.GeocodeQuery;
import com.ch999.lib.map.core.data.GeocodeResult;
import com.ch999.lib.map.core.data.InputTipsQuery;
import com.ch999.lib.map.core.data.LatLng;
import com.ch999.lib.map.core.data.LocationBean;
import com.ch999.lib.map.core.data.MapConfig;
import com.ch999.lib.map.core.data.MarkerOptions;
import com.ch999.lib.map.core.data.MyLocationStyle;
import com.ch999.lib.map.core.data.PoiItem;
import com.ch999.lib.map.core.data.PoiResult;
import com.ch999.lib.map.core.data.PoiSearchQuery;
import com.ch999.lib.map.core.data.RegeocodeQuery;
import com.ch999.lib.map.core.data.RegeocodeResult;
import com.ch999.lib.map.core.interfaces.MapMarker;
import com.ch999.lib.map.core.interfaces.OnCameraChangeListener;
import com.ch999.lib.map.core.interfaces.OnGeocodeSearchListener;
import com.ch999.lib.map.core.interfaces.OnMyLocationChangeListener;
import com.ch999.lib.map.core.interfaces.OnPoiSearchListener;
import com.ch999.lib.map.search.PririlixGeocodeSearch;
import com.ch999.lib.map.search.PririlixInputTipsQuery;
import com.ch999.lib.map.search.PririlixPoiSearch;
import com.ch999.lib.map.widget.PririlixMapView;
import com.ch999.statistics.Statistics;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.scorpio.mylib.utils.CoordinateUtils;
import com.scorpio.mylib.utils.KeyboardUtils;
import com.scorpio.mylib.utils.LatLngData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;
import router.PageRoute;

/**
 * 地图搜索地址
 */
@PageRoute(value = "newMapSearch", intParams = {"addid", "cityId"})
public class NewMapSearchActivity extends TalsaVikActivity implements View.OnClickListener, OnPoiSearchListener, NewMapAddressAdapter.OnPoiSelectListener, OnGeocodeSearchListener, OnCameraChangeListener, OnMyLocationChangeListener, MDToolbar.OnMenuClickListener,
        MapSearchPresenter.Callback
{
    // Read-only mirror of the search text; tapping it opens search mode, and setSearchViewsVisible
    // swaps it with searchInput.
    EditText searchEditHint;
    MDToolbar toolbar;
    TextView titleView;
    PririlixMapView mapView;
    LinearLayout bottomLayout;
    // Bottom list of nearby points, backed by poiAdapter in "map" mode.
    RecyclerView suggestionsList;
    // Shown as soon as views are bound and closed by the presenter replies (points loaded, nearby
    // result or error).
    LoadingDialog loadingDialog;
    // Created in onCreate before setUp, because setUp may already ask it for the GPS city.
    MapSearchPresenter presenter;
    // 当前搜索关键字
    private String keyword;
    // 输入框输入关键字
    EditText searchInput;
    // 地区选择
    AppCompatTextView areaTitleView;
    // 清空输入
    ImageView clearInputButton;
    // 右侧取消按钮
    TextView cancelButton;
    // 显示地址搜索结果
    RecyclerView searchResultsList;
    View mapContainerView;
    // Made visible whenever the camera is sent to a chosen or initial point.
    ImageView centerMarkerImage;
    // 定位点动画marker
    MapMarker centerMarker;
    // 定位蓝点
    MapMarker myLocationMarker;
    ImageView localButtonImage; // 定位当前位置
    PririlixPoiSearch poiSearch;
    // Its checked position decides which item the confirm button returns.
    NewMapAddressAdapter poiAdapter;
    Context activityContext;
    // City or district name shown in the area title; it also limits input-tips queries to that
    // city.
    String areaName;
    // 分页页码
    int pageNum = 0;
    PoiSearchQuery poiSearchQuery;
    // Parts of the "latlng" extra split on a comma, longitude first; stays null when the extra is
    // empty, and locateCurrentPosition checks it to decide whether the device fix may move the
    // map.
    String[] latLngParts;
    // The "addid" extra, 0 when absent; a value of -1 lets the device fix move the map even when
    // coordinates were passed in.
    int initialAddressId;
    // target* hold the device fix, used as the distance reference and restored by the locate
    // button; current* hold the last coordinate the map was set to.
    double targetLng, targetLat, currentLng, currentLat;
    //是否需要记录GPS定位的城市Id
    private boolean hasTargetLocation;
    // Its forward results arrive in onGeocodeResult and reverse results in onRegeocodeResult.
    PririlixGeocodeSearch geocodeSearch;
    // 转换后的地图坐标
    LatLngData currentLocation;
    // Camera at the device position, null until moveMapToLocation or a map location fix sets it;
    // the locate button and a pick of the GPS city return the camera to it.
    CameraPosition cameraPosition;
    //确认按钮
    TextView confirmButton;
    PoiResult lastPoiResult;
    //弹框点击的城市Id
    String cityId = "0";
    //gps定位的城市Id
    String gpsCityId = "";
    //传入的经纬度
    String initialLatLng;
    //搜索意图:地址填充
    private boolean pendingAddressFill;
    private String initialAddress;
    //传入的城市名
    private String cityName;
    //检索的POI类型
    private final String categoryFilter = "商务住宅|住宿服务|政府机构及社会团体|金融保险服务|公司企业|高等院校";
    private final String emptyString = "";
    // Started in initMapComponents and again in onResume, stopped in onDestroy; it is handed the
    // blue-dot marker to drive.
    private LocationMarkerHelper locationHelper;
    /**
     * 省市列表集合
     */
    private ArrayList<ProvinceData> provinceList;
    private MyLocationStyle myLocationStyle;
    // Page size for both the input-tips query and the nearby query.
    final int DEFAULT_PAGE_SIZE = 30;
    final int MAX_RESULT_PAGES = 101;
    // Cleared just before the camera is sent to a point the user picked, so the next camera stop
    // keeps the current list; onCameraChangeFinish sets it back after that stop.
    boolean searchOnCameraMove = true;

    public NewMapSearchActivity() {
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(@org.jetbrains.annotations.Nullable CameraPosition cameraPosition) {
        LatLng target = cameraPosition.getLatLng();
        // Example: after a tap on the second row of the bottom list the flag is false, so that
        // camera stop runs no search; the flag is then true again and the next drag searches
        // around the new center.
        if (searchOnCameraMove) {
            try {
                searchNearbyPois(target.getLat(), target.getLng());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        searchOnCameraMove = true;
    }

    @Override
    public void onLocationChanged(LocationBean location) {
        if (location == null || !isAlive()) {
            return;
        }
        // 地图定位回调, 更新定位蓝点
        LatLng latLng = location.getOriginalLatLng();
        // Same camera parameters (15f, 0, 30f) as every other camera move here; the locate button
        // and city picker reuse this position.
        cameraPosition = new CameraPosition(latLng, 15f, 0, 30f);
        myLocationMarker.setPosition(latLng);
        centerMarker.setPosition(latLng);
        // The markers and camera use getOriginalLatLng, while the target fields and the GPS city
        // request use getLatLng.
        if (com.scorpio.mylib.Tools.Tools.isEmpty(gpsCityId)) {
            targetLat = location.getLatLng().getLat();
            targetLng = location.getLatLng().getLng();
            // 获取定位城市. Marked as coming from the map fix, so its reply records gpsCityId but
            // keeps the city the user chose in cityId.
            presenter.getGpsCity(context, targetLat + "", targetLng + "", true);
        }
    }

    @Override
    public void onMapPoiLoaded(MapPoiEntity mapPoiEntity) {
        loadingDialog.dismiss();
        if (mapPoiEntity == null) {
            return;
        }
        // Server addresses become PoiItems with blank province, city and district names, so the
        // prefix that filterPoiItems strips is empty and snippets stay as sent.
        ArrayList<PoiItem> poiItems = new ArrayList<>();
        if (mapPoiEntity.getAddressVOList() != null) {
            for (MapPoiEntity.MapAreaBean area : mapPoiEntity.getAddressVOList()) {
                PoiItem poiItem = new PoiItem(new LatLng(SessionUtils.parseDouble(area.getLat()), SessionUtils.parseDouble(area.getLng())), TextUtils.isEmpty(area.getName()) ? "" : area.getName());
                poiItem.setSnippet(area.getAddress());
                // The server city id rides in the ad code, which returnSelectedPoi sends back as
                // "cityId".
                poiItem.setAdCode(area.getCityId());
                poiItem.setAdName("");
                poiItem.setCityName("");
                poiItem.setProvinceName("");
                poiItems.add(poiItem);
            }
        }
        // The first row is checked, so confirming without a tap returns the nearest-listed item.
        poiAdapter.setData(filterPoiItems(poiItems, false), "map");
        poiAdapter.setCheckedPosition(0);
        bottomLayout.setVisibility(View.VISIBLE);
        areaName = mapPoiEntity.getCityName();
        areaTitleView.setText(areaName);
        // Setting the text fires the debounced text watcher, so about 200 ms later an input-tips
        // query runs for the passed address.
        if (pendingAddressFill) {
            setSearchViewsVisible(true);
            pendingAddressFill = false;
            searchInput.setText(initialAddress);
            searchInput.setSelection(initialAddress.length());
            searchInput.requestFocus();
            KeyboardUtils.showSoftInput(context, searchInput);
        }
    }

    @Override
    public void onRegeocodeResult(RegeocodeResult result) {
        // Used after intent coordinates: the city of those coordinates becomes the area title, or
        // a toast shows the error code.
        if (result.isSuc()) {
            this.areaName = result.getCityName();
            areaTitleView.setText(areaName);
        } else {
            UITools.showLongToast(context, "城市信息获取失败 " + result.getCode());
        }
    }

    @Override
    public void onGeocodeResult(GeocodeResult result) {
        if (result.isSuc()) {
            // Moving the camera ends in onCameraChangeFinish, which normally starts a nearby
            // search around the geocoded city.
            CameraPosition cameraPosition = new CameraPosition(
                    new LatLng(result.getLatLng().getLat(), result.getLatLng().getLng()), 15f, 0, 30f
            );
            mapView.moveCamera(cameraPosition);
            // The result is converted out of map coordinates before it is stored in the current*
            // fields.
            LatLngData location = CoordinateUtils.fromMapCoordinate(result.getLatLng().getLat(), result.getLatLng().getLng());
            currentLat = location.getLatitude();
            currentLng = location.getLongitude();
        } else {
            UITools.showLongToast(context, "城市地图切换失败 " + result.getCode());
        }
    }

    @Override
    public void onMapReady() {

    }

    @Override
    public void onSearchResult(String keycode) {

    }

    @Override
    public void onMapError(String error) {
        // A failed server call (nearby addresses, GPS city) closes the loading dialog and shows the
        // error.
        loadingDialog.dismiss();
        UITools.showToast(activityContext, error);
    }

    @Override
    public void onGpsCityResolved(LocationCity city, boolean fromFix) {
        // Replies without a city name change nothing, including the hasTargetLocation flag.
        if (city == null || city.getGpsArea() == null || com.scorpio.mylib.Tools.Tools.isEmpty(city.getGpsArea().getCityName())) {
            return;
        }
        // Example: a locate-button request (fromFix false, hasTargetLocation true) sets both
        // cityId and gpsCityId; a reply to the map fix (fromFix true) sets gpsCityId only; the
        // setUp request sets cityId only.
        if (!fromFix) {
            cityId = city.getGpsArea().getCountyId() + "";
        }
        // A reply to the map fix's request, or the first reply after a request that set
        // hasTargetLocation, updates gpsCityId, and the flag is cleared with it.
        if (fromFix || hasTargetLocation) {
            hasTargetLocation = false;
            gpsCityId = city.getGpsArea().getCountyId() + "";
        }
    }

    /**
     * poi选中
     */
    @Override
    public void onPoiItemSelected(int position, PoiItem item) {
        // The code treats -1 as a pick from the search-results list and any other value as a row
        // of the bottom list.
        if (position == -1) {
            // Cleared before moveCamera so the coming camera stop keeps the list built below.
            searchOnCameraMove = false;
            // 搜索列表中选中
            LatLng latLng = item.getLatLng();
            CameraPosition cameraPosition = new CameraPosition(latLng, 15f, 0, 30f);
            mapView.moveCamera(cameraPosition);
            // 选中项移到列表首位
            NewMapAddressAdapter newAdapter = (NewMapAddressAdapter) searchResultsList.getAdapter();
            List<PoiItem> poiItemList = newAdapter.getData();
            poiItemList.remove(item);
            poiItemList.add(0, item);
            poiAdapter.setData(poiItemList, "map");
            poiAdapter.setCheckedPosition(0);
            centerMarkerImage.setVisibility(View.VISIBLE);
            KeyboardUtils.hideSoftInput(context, searchInput);
            // The search views are hidden 500 ms later, after the keyboard has been asked to
            // close.
            ThreadUtils.runOnUiThreadDelayed(this::hideSearchListAfterSelect, 500);
        } else {
            // A bottom-list tap only moves the check mark and the camera; the list itself is not
            // changed.
            poiAdapter.setCheckedPosition(position);
            LatLng latLng = item.getLatLng();
            CameraPosition cameraPosition = new CameraPosition(latLng, 15f, 0, 30f);
            mapView.moveCamera(cameraPosition);
            centerMarkerImage.setVisibility(View.VISIBLE);
            searchOnCameraMove = false;
        }
        poiAdapter.notifyDataSetChanged();
    }

    /**
     * 过滤搜索结果
     * 1.从地址中去掉省市区前缀
     * 2.剔除区县级地名
     */
    private List<PoiItem> filterPoiItems(List<PoiItem> poiItems, boolean sortByDistance) {
        // Items are copied into a new list; the snippet and district name of each input item are
        // changed in place.
        List<PoiItem> poiItemList = new ArrayList<>();
        Map<Float, PoiItem> distanceAndPoiItemMap = new HashMap<>();
        //选择同个城市时根据距离排序
        boolean sortByDistanceInCity = sortByDistance && cityId.equals(gpsCityId);
        Set<Map.Entry<Float, PoiItem>> distanceAndPoiItemEntrySet;
        for (PoiItem item : poiItems) {
            // A blank district name is set to the empty string before it is concatenated into the
            // prefix below.
            if (com.scorpio.mylib.Tools.Tools.isEmpty(item.getAdName())) {
                item.setAdName(emptyString);
            }

            // Example: province "P", city "C", district "D" and snippet "PCD Road 1" give snippet
            // " Road 1" with the space kept; String.replace removes every occurrence of "PCD", not
            // only the leading one.
            if (!TextUtils.isEmpty(item.getSnippet()) && item.getSnippet().startsWith(item.getProvinceName() + item.getCityName() + item.getAdName())) {
                item.setSnippet(item.getSnippet().replace(item.getProvinceName() + item.getCityName() + item.getAdName(), ""));
            }
            //剔除区县级地名
            if (!TextUtils.isEmpty(item.getTypeDes()) && item.getTypeDes().endsWith("区县级地名")) {
                continue;
            }
            // Items are keyed by their distance to the target fix; two items at exactly the same
            // distance share a key and the later one replaces the earlier.
            if (sortByDistanceInCity) {
                // 计算和目标经纬度的距离
                distanceAndPoiItemMap.put(MapDistanceUtils.calculateDistance(new LatLng(targetLat, targetLng), new LatLng(item.getLatLng().getLat(), item.getLatLng().getLng())), item);
            } else {
                poiItemList.add(item);
            }
        }

        if (sortByDistanceInCity) {
            //通过TreeMap排序
            TreeMap<Float, PoiItem> treeMap = new TreeMap<>();
            distanceAndPoiItemEntrySet = distanceAndPoiItemMap.entrySet();
            for (Map.Entry<Float, PoiItem> entry : distanceAndPoiItemEntrySet) {
                treeMap.put(entry.getKey(), entry.getValue());
            }
            Set<Map.Entry<Float, PoiItem>> treeMapSet = treeMap.entrySet();
            for (Map.Entry<Float, PoiItem> entry : treeMapSet) {
                poiItemList.add(entry.getValue());
            }
        }
        return poiItemList;
    }

    @Override
    public void findViewById() {
        activityContext = this;
        loadingDialog = new LoadingDialog(activityContext);
        // Shown before anything loads and closed by the first presenter reply.
        loadingDialog.show();
        toolbar = findViewById(R.id.toolbar);
        mapContainerView = findViewById(R.id.ll_map_view);
        bottomLayout = findViewById(R.id.layout_bottom);
        searchEditHint = findViewById(R.id.tv_search);
        suggestionsList = findViewById(R.id.list_suggestions);


        searchInput = findViewById(R.id.ed_search);

        clearInputButton = findViewById(R.id.iv_clear_input);
        searchResultsList = findViewById(R.id.list_sesrch);
        centerMarkerImage = findViewById(R.id.image_load);
        localButtonImage = findViewById(R.id.iv_local);
        confirmButton = findViewById(R.id.tv_confirm);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(this);

        areaTitleView = findViewById(R.id.area_title);
        titleView = toolbar.findViewById(R.id.title);
        cancelButton = findViewById(R.id.btn_cancel);

        areaTitleView.setCompoundDrawables(null, null, DrawableUtils.getScaledDrawable(context, R.mipmap.ic_new_arrow_down, 16), null);
        titleView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        titleView.setText("请选择收货地址");

        areaTitleView.setOnClickListener(this::onAreaTitleClick);
        toolbar.setRightTitle("");

        toolbar.setOnMenuClickListener(this);
        ViewGroup.LayoutParams layoutParams = bottomLayout.getLayoutParams();
        // The bottom panel takes half the screen height, for example 960 px on a 1920 px tall
        // display.
        layoutParams.height = activityContext.getResources().getDisplayMetrics().heightPixels / 2;
        bottomLayout.setLayoutParams(layoutParams);
        searchResultsList.setBackgroundColor(getResources().getColor(R.color.es_w));
        localButtonImage.setOnClickListener(this);

        //返回数据的列表RecyclerView滑动状态监听
        searchResultsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                BaseActivity.setRecyclerViewScrollState(newState);
                //隐藏软键盘
                KeyboardUtils.hideSoftInput(NewMapSearchActivity.this.context, searchInput);
            }
        });
        cancelButton.setOnClickListener(this::onCancelClick);
        clearInputButton.setOnClickListener(this::onClearInputClick);
        searchInput.setOnFocusChangeListener(this::onSearchFocusChanged);

        // skip(1) drops the value emitted at subscription, and the 200 ms debounce means typing
        // "abc" quickly yields one query for "abc"; results are observed on the main thread
        // because the handler touches views.
        RxTextView.textChanges(searchInput)
                .skip(1)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onSearchTextChanged, NewMapSearchActivity::onSearchError);
    }

    private void onAreaTitleClick(View v) {
        showCityPicker();
    }

    private void onCancelClick(View view) {
        onBackAction();
    }

    private void onClearInputClick(View view) {
        searchInput.setText("");
    }

    private void onSearchFocusChanged(View v, boolean hasFocus) {
        // The clear button shows only while the input has focus and holds text.
        clearInputButton.setVisibility(hasFocus && !com.scorpio.mylib.Tools.Tools.isEmpty(keyword) ? View.VISIBLE : View.GONE);
    }

    private void onSearchTextChanged(CharSequence s) {
        // Keeps the read-only mirror in step with the input so it shows the keyword after search
        // mode closes.
        searchEditHint.setText(s);
        keyword = s.toString();
        clearInputButton.setVisibility(!com.scorpio.mylib.Tools.Tools.isEmpty(keyword) && searchInput.isFocused() ? View.VISIBLE : View.GONE);
        // An empty keyword shows an empty search list instead of querying.
        if (com.scorpio.mylib.Tools.Tools.isEmpty(keyword)) {
            searchResultsList.setAdapter(new NewMapAddressAdapter(activityContext, new ArrayList<>(), "search", this));
        } else {
            try {
                queryInputTips();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void onSearchError(Throwable e) {

    }

    //查询关键词 联想词
    private void queryInputTips() throws Exception {
        // Limited to the current area name (city limit on), first page, 30 results; the reply goes
        // to showTipsResult.
        InputTipsQuery inputTipsQuery = new InputTipsQuery(keyword, areaName);
        inputTipsQuery.setPageSize(DEFAULT_PAGE_SIZE);
        inputTipsQuery.setPageNum(1);
        inputTipsQuery.setCityLimit(true);
        PririlixInputTipsQuery tips = new PririlixInputTipsQuery(this);
        tips.query(inputTipsQuery, this::showTipsResult);
    }

    @Override
    public void onNearbyPoiResult(PoiResult result) {
        if (result.isSuc()) {
            // An empty success shows a toast and keeps the old list.
            if (result.getPois() == null || result.getPois().isEmpty()) {
                // The loading dialog is closed here (and on failure below), so it does not cover
                // the screen after a search that found nothing.
                loadingDialog.dismiss();
                UITools.showToast(activityContext, "对不起，没有搜索到相关数据");
            } else {
                // Only a non-empty success replaces the bottom list.
                bottomLayout.setVisibility(View.VISIBLE);
                loadingDialog.dismiss();
                lastPoiResult = result;
                poiAdapter.setData(filterPoiItems(result.getPois(), false), "map");
            }
        } else {
            loadingDialog.dismiss();
            MessageDialog.showMessage(activityContext, "周边检索失败!  错误码：" + result.getCode());
        }
    }


    //联想词列表 adapter
    private void showTipsResult(PoiResult result) {
        // A failed tips query leaves the previous results in place. A success without a point
        // list shows an empty list.
        if (result.isSuc()) {
            // A new "search" adapter is built per reply and given the current keyword; a null
            // point list becomes an empty one.
            NewMapAddressAdapter newMapAddressAdapter = new NewMapAddressAdapter(activityContext, filterPoiItems(result.getPois() == null ? new ArrayList<>() : result.getPois(), false), "search", this);
            newMapAddressAdapter.setKeyword(keyword);
            searchResultsList.setAdapter(newMapAddressAdapter);
        }
    }

    @Override
    public void refreshView() {
    }

    /**
     * 读取传入参数并初始化地图位置
     */
    @Override
    public void setUp() {
        initialAddressId = getIntent().getIntExtra("addid", 0);
        initialLatLng = getIntent().getStringExtra("latlng");
        cityName = getIntent().getStringExtra("cityName");
        initialAddress = getIntent().getStringExtra("address");

        com.scorpio.mylib.Tools.Logs.debug("====latlng2====" + initialLatLng);

        if (!com.scorpio.mylib.Tools.Tools.isEmpty(initialLatLng)) {
            // Example: "113.3,23.1" splits into longitude "113.3" and latitude "23.1".
            latLngParts = initialLatLng.split(",");
        }
        // Only exactly two comma-separated parts without "null" count as usable coordinates;
        // otherwise the city name or the device location is used.
        if (latLngParts != null && latLngParts.length == 2 && !initialLatLng.contains("null")) {
            currentLat = Double.parseDouble(latLngParts[1]);
            currentLng = Double.parseDouble(latLngParts[0]);
            // The GPS city reply here updates cityId only.
            presenter.getGpsCity(context, currentLat + "", currentLng + "", false);
            // 逆地理编码获取城市
            RegeocodeQuery regeoQuery = new RegeocodeQuery(new LatLng(currentLat, currentLng), 1000.0F);
            geocodeSearch.getFromLocationAsyn(regeoQuery);
            // 移动地图并搜索地址
            moveMapToLocation(currentLat, currentLng);
        } else {
            if (!TextUtils.isEmpty(cityName)) {
                // With only a city name, the map is moved by geocoding that name; an intent cityId
                // above 0 replaces the default "0".
                GeocodeQuery geoQuery = new GeocodeQuery(cityName, "");
                geocodeSearch.getFromLocationNameAsyn(geoQuery);
                int intentCityId = getIntent().getIntExtra("cityId", 0);
                if (intentCityId > 0) {
                    cityId = intentCityId + "";
                }
                pendingAddressFill = !TextUtils.isEmpty(initialAddress);
            } else {
                // With neither coordinates nor a city name, the device location is requested after
                // the location-service check.
                requestLocationPermission();
            }
        }
        // The bottom list gets the "map" adapter here; the search list receives a fresh adapter on
        // each keyword change.
        poiAdapter = new NewMapAddressAdapter(activityContext, new ArrayList<>(), "map", this);
        // 初始化地址adapter
        suggestionsList.setLayoutManager(new LinearLayoutManager(activityContext));
        searchResultsList.setLayoutManager(new LinearLayoutManager(activityContext));
        suggestionsList.setAdapter(poiAdapter);
        searchEditHint.setOnClickListener(this::onSearchInputClick);
    }

    private void onSearchInputClick(View view) {
        // Opens search mode and gives the input focus so the keyboard can attach to it.
        setSearchViewsVisible(true);
        searchInput.requestFocus();
        //弹出软键盘
        KeyboardUtils.showSoftInput(context, searchInput);
    }

    private void showCityPicker() {
        // With no province data the list is loaded first, and loadProvinceList calls back into
        // this method on success.
        if (provinceList == null || provinceList.size() == 0) {
            loadProvinceList();
        } else {
            // The arrow points up while the picker is open; onCityDialogDismissed restores the
            // down arrow.
            areaTitleView.setCompoundDrawables(null, null, DrawableUtils.getScaledDrawable(context, R.mipmap.ic_new_arrow_up, 16), null);
            com.ch999.commonUI.BottomDialog cityDialog = new com.ch999.commonUI.BottomDialog(context);
            SelectCityView cityView;
            int currentCityId = 0;
            //城市不为空
            if (!com.scorpio.mylib.Tools.Tools.isEmpty(cityId)) {
                currentCityId = Integer.parseInt(cityId);
            }
            cityView = new SelectCityView(context, provinceList, null, currentCityId, false, false, false);
            cityView.setStoreLogoDisplay(false);
            cityView.setTitle("选择城市");
            cityView.setBackgroundResource(R.drawable.bg_bottom_dialog_corner);
            cityView.setSucessListener(new SelectCityView.OnSelectListener() {

                @Override
                public void onSelect(String indexDesc, String indexId) {

                    try {
                        // indexDesc and indexId are colon-joined paths; the last segments are
                        // used. Example: "P:C:D" with "1:2:3" gives area name "D" and cityId "3";
                        // a single-segment description gives an empty area name.
                        String[] areaNames = indexDesc.split(":");
                        areaName = areaNames.length > 1 ? areaNames[areaNames.length - 1] : "";
                        String[] ids = indexId.split(":");
                        cityId = ids[ids.length - 1];
                        areaTitleView.setText(areaName);
                        // Picking the GPS city returns the camera to the device position; any
                        // other pick geocodes the joined names, for example "PCD".
                        if (ids.length > 0 && gpsCityId.equals(cityId)) {
                            mapView.moveCamera(cameraPosition);
                        } else {
                            String districtName = indexDesc.replace(":", "");
                            GeocodeQuery geoQuery = new GeocodeQuery(districtName, "");
                            geocodeSearch.getFromLocationNameAsyn(geoQuery);
                        }
                        // A city chosen during search mode closes search mode.
                        if (searchResultsList.getVisibility() == View.VISIBLE) {
                            setSearchViewsVisible(false);
                        }
                    } catch (Exception e) {
                    }
                    // The dialog is closed even when parsing the selection throws.
                    cityDialog.dismiss();
                }

                @Override
                public void onCancel() {
                    cityDialog.dismiss();
                }
            });
            cityDialog.setCustomView(cityView);
            cityDialog.setBackgroundColor(Color.TRANSPARENT);
            cityDialog.create();
            cityDialog.show();
            // Set after show, when the dialog object exists.
            cityDialog.getDialog().setOnDismissListener(this::onCityDialogDismissed);
        }
    }

    private void onCityDialogDismissed(DialogInterface dialog) {
        areaTitleView.setCompoundDrawables(null, null, DrawableUtils.getScaledDrawable(context, R.mipmap.ic_new_arrow_down, 16), null);
    }

    private void loadProvinceList() {
        MessageApi api = new MessageApi();
        api.getProvinceList(context, 0, new ContextJsonCallback<List<ProvinceData>>(context, new com.scorpio.baselib.http.callback.GenericsSerializer()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                UITools.showToast(NewMapSearchActivity.this.context, e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object object, @org.jetbrains.annotations.Nullable String extra, @org.jetbrains.annotations.Nullable String msg, int id) {
                // An empty or null reply stops here with a toast; otherwise showCityPicker would
                // request the list again.
                provinceList = (ArrayList<ProvinceData>) object;
                if (provinceList == null || provinceList.size() == 0) {
                    UITools.showToast(NewMapSearchActivity.this.context, "获取地区信息失败");
                    return;
                }
                showCityPicker();
            }
        });
    }

    private void setSearchViewsVisible(Boolean visible) {
        // true shows the input, result list, clear and cancel buttons and hides the mirror text;
        // false reverses it. Boolean.TRUE.equals treats null as false.
        searchEditHint.setVisibility(Boolean.TRUE.equals(visible) ? View.GONE : View.VISIBLE);
        searchInput.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
        searchResultsList.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
        clearInputButton.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
        cancelButton.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onBackAction() {
        // Back while search results are shown only leaves search mode, 500 ms after the keyboard
        // hide; otherwise the screen closes.
        if (searchResultsList.getVisibility() == View.VISIBLE) {
            // 搜索结果列表显示，隐藏列表，显示搜索框和按钮
            KeyboardUtils.hideSoftInput(context, searchInput);
            ThreadUtils.runOnUiThreadDelayed(this::hideSearchList, 500);
        } else {
            finish();
        }
    }

    private void hideSearchList() {
        setSearchViewsVisible(false);
    }

    private void hideSearchListAfterSelect() {
        setSearchViewsVisible(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_local) {
            // Without any known device position, location is requested again through the
            // permission helper.
            if (cameraPosition == null) {
                LocationPermissionHelper.requestLocation(this, this::retryLocation);
            } else {
                // Recentering triggers a nearby search through onCameraChangeFinish;
                // hasTargetLocation makes the GPS city reply set both cityId and gpsCityId.
                mapView.moveCamera(cameraPosition);
                currentLat = targetLat;
                currentLng = targetLng;
                hasTargetLocation = true;
                // 获取定位城市
                presenter.getGpsCity(context, currentLat + "", currentLng + "", false);
            }
        } else if (id == R.id.tv_confirm) {
            //确认按钮
            int checked = poiAdapter.getCheckedPosition();
            // An empty list does nothing: the checked index 0 is not below size 0.
            if (checked < poiAdapter.getData().size()) {
                returnSelectedPoi(poiAdapter.getData().get(checked));
            }
        }
    }

    // Returns null as the Kotlin Unit result expected by the helper's callback type.
    private Unit retryLocation() {
        locateCurrentPosition();
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the presenter and map helpers must exist before setUp, and views must be
        // bound before setUp uses them; exceptions from initMapComponents are only printed.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_search);
        presenter = new MapSearchPresenter(this, this);
        mapView = findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);
        try {
            initMapComponents();
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById();
        setUp();
    }

    private void initMapComponents() throws Exception {
        // Camera stops from here on drive the nearby search.
        mapView.setOnCameraChangeListener(this);

        locationHelper = new LocationMarkerHelper(this);
        locationHelper.start();

        geocodeSearch = new PririlixGeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    // 按地图中心坐标检索周边地址
    private void searchNearbyPois(double latitude, double longitude) throws Exception {
        // The query object is stored with the category filter and page settings, while the
        // presenter request carries only the coordinate; replies come back through the presenter
        // callbacks.
        poiSearchQuery = new PoiSearchQuery("", categoryFilter, "");
        poiSearchQuery.setPageSize(DEFAULT_PAGE_SIZE);
        poiSearchQuery.setPageNum(pageNum);
        com.scorpio.mylib.Tools.Logs.debug("====jjingweidu==" + latitude + "\n" + longitude + "\n");
        if (!com.scorpio.mylib.Tools.Tools.isEmpty("" + latitude) && !com.scorpio.mylib.Tools.Tools.isEmpty("" + longitude)) {
            presenter.getNearbyPoi(new LatLngData(latitude, longitude));
        }
    }

    private void requestLocationPermission() {
        // The service check's outcome goes to onLocationSettingsResult.
        LocationPermissionHelper.checkLocationService(this, "address_select_map", true, this::onLocationSettingsResult);
    }


    private void locateCurrentPosition() {
        // A single fix; on error the message is shown and the stored city name is geocoded
        // instead.
        RxLocationManager.getInstance().startLocation(this, false)
                .subscribe(new LocationSubscriber() {
                    @Override
                    public void onError(Throwable throwable) {
                        LocationPermissionHelper.showLocationError(NewMapSearchActivity.this.context, throwable.getMessage());
                        geocodeCurrentCity();
                    }

                    @Override
                    public void onNext(LatLngData location) {
                        // Error code -1 or an empty location string counts as failure and falls
                        // back to the stored city.
                        if (location.getErrorCode() != -1 && !com.scorpio.mylib.Tools.Tools.isEmpty(location.toString())) {
                            currentLat = location.getLatitude();
                            currentLng = location.getLongitude();
                            com.scorpio.mylib.Tools.Logs.debug("====latlng3===="+currentLat+","+currentLng);
                            targetLat = currentLat;
                            targetLng = currentLng;
                            hasTargetLocation = true;

                            // 获取定位城市
                            presenter.getGpsCity(NewMapSearchActivity.this.context, currentLat + "", currentLng + "", false);
                            // Example: address "P:C:D" gives area name "D"; an address without ':'
                            // is used whole.
                            areaName = location.getAddress().substring(location.getAddress().lastIndexOf(":") + 1);
                            areaTitleView.setText(areaName);
                            // The fix moves the map only when there were no usable incoming
                            // coordinates, or when addid is -1.
                            if (initialAddressId == -1 || (latLngParts == null || latLngParts.length != 2)) {
                                moveMapToLocation(location.getLatitude(), location.getLongitude());
                            }
                        } else {
                            geocodeCurrentCity();
                        }
                    }
                });
    }

    private Unit onLocationPermissionGranted() {
        // Called from onActivityResult as the first of the helper's three callbacks; it repeats
        // the service check.
        requestLocationPermission();
        return null;
    }

    private void geocodeCurrentCity() {
        // Fallback start point: geocoding the stored city name moves the camera in
        // onGeocodeResult.
        GeocodeQuery geoQuery = new GeocodeQuery(BaseInfo.getInstance(context).getInfo().getCityName(), "");
        geocodeSearch.getFromLocationNameAsyn(geoQuery);
    }

    private Unit onLocationPermissionDenied() {
        // Second onActivityResult callback; it still tries a location fix.
        locateCurrentPosition();
        return null;
    }

    private Unit onLocationSettingsResult(Boolean ready, Boolean granted, LocationPermissionHelper.ResultState state) {
        // The two listed states do nothing here; any other not-ready outcome falls back to the
        // stored city.
        if (ready) {//GPS功能已开启
            locateCurrentPosition();
        } else if (state == LocationPermissionHelper.ResultState.NOT_ENABLE_OK
                || state == LocationPermissionHelper.ResultState.NOT_GRANTED_OK) {
        } else {
            geocodeCurrentCity();
        }
        return null;
    }

    private Unit onLocationServiceEnabled() {
        // Third onActivityResult callback; it goes straight to the stored-city fallback.
        geocodeCurrentCity();
        return null;
    }

    @Override
    public void onBackPressed() {
        onBackAction();
    }

    private void addLocationMarker(double latitude, double longitude) {
        // Eight frames for the animated center marker, cycled with period 2.
        ArrayList<Integer> markerList = new ArrayList<>();
        markerList.add(R.mipmap.iv_local_1);
        markerList.add(R.mipmap.iv_local_2);
        markerList.add(R.mipmap.iv_local_3);
        markerList.add(R.mipmap.iv_local_4);
        markerList.add(R.mipmap.iv_local_5);
        markerList.add(R.mipmap.iv_local_6);
        markerList.add(R.mipmap.iv_local_7);
        markerList.add(R.mipmap.iv_local_8);


        // The previous pair of markers is removed first, so each call leaves just two on the map.
        if (centerMarker != null) {
            centerMarker.remove();
            myLocationMarker.remove();
        }
        // 定位点动画marker
        MarkerOptions centerMarkerOptions = new MarkerOptions(new LatLng(latitude, longitude));
        centerMarkerOptions
                .anchor(0.5f, 0.5f)
                .icons(markerList)
                .period(2)
                .draggable(false); // 中心marker不需要拖动

        centerMarker = mapView.addMarker(centerMarkerOptions);
        // Its info window is shown as soon as the marker is added.
        centerMarker.showInfoWindow(); // 显示信息窗口

        //自身经纬度显示的定位小蓝点
        View customView = LayoutInflater.from(context).inflate(R.layout.item_location_marker, mapView, false);
        MarkerOptions myLocationMarkerOptions = new MarkerOptions(new LatLng(latitude, longitude));
        myLocationMarkerOptions
                .anchor(0.5f, 0.5f)
                .icon(customView)
                .draggable(false); // 定位小蓝点不需要拖动
        myLocationMarker = mapView.addMarker(myLocationMarkerOptions);
        // The helper updates this blue dot; onResume hands it over again.
        locationHelper.setMarker(myLocationMarker);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from permission or settings screens are dispatched to the three callbacks below.
        LocationPermissionHelper.handleActivityResult(context, requestCode, this::onLocationPermissionGranted, this::onLocationPermissionDenied, this::onLocationServiceEnabled);
    }

    private void returnSelectedPoi(PoiItem poiItem) {
        // Example: snippet "Road 1", title "Tower", province "P", city "C", district "D" give id
        // "Road 1Tower" and name "PCD"; server items have blank names, so their name is empty.
        String id = poiItem.getSnippet() + poiItem.getTitle();
        String name = poiItem.getProvinceName() + poiItem.getCityName();
        if(!id.startsWith(poiItem.getAdName())){
            name += poiItem.getAdName();
        }

        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("id", id);
        intent.putExtra("cityId", poiItem.getAdCode());
        // Coordinates go back converted out of map coordinates.
        LatLngData converted = CoordinateUtils.fromMapCoordinate(poiItem.getLatLng().getLat(), poiItem.getLatLng().getLng());
        intent.putExtra("lat", converted.getLatitude());
        intent.putExtra("lng", converted.getLongitude());
        // Callers read the extras under result code 101.
        setResult(101, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is stopped and detached before the map is destroyed, since it drives a marker
        // on that map.
        if (locationHelper != null) {
            locationHelper.stop();
            locationHelper.setMarker(null);
            locationHelper = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Statistics.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();

        if (locationHelper != null) {
            // Reattaches the blue-dot marker before restarting the helper, which onDestroy clears.
            locationHelper.setMarker(myLocationMarker);
            locationHelper.start();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Statistics.getInstance().onStop(this);
    }

    private void addAoiItem(List<PoiItem> poiItems, AddressComponent ac, Aoi aoi) {
        // The location string is "longitude,latitude"; values with fewer than two parts add
        // nothing.
        String[] location = aoi.getLocation().toString().split(",");
        PoiItem poiItem;
        if (location.length > 1) {
            poiItem = new PoiItem(new LatLng(Double.parseDouble(location[1]), Double.parseDouble(location[0])), aoi.getName().toString());
            // The snippet is street plus number, for example "Main St" and "5" give "Main St5".
            poiItem.setSnippet(String.format("%s%s", ac.getStreetNumber().getStreet(), ac.getStreetNumber().getNumber()));
            poiItem.setTypeCode(aoi.getType().toString());
            fillAddressFields(ac, poiItem);
            poiItem.setDirection(ac.getStreetNumber().getDirection().toString());
            poiItem.setBusinessArea(aoi.getArea().toString());
            // Only a whole-number distance string is parsed; "120" gives 120 and "12.5" gives 0.
            poiItem.setDistance(RegexUtils.isMatch("^(-?[1-9]\\d*)|0$", aoi.getDistance().toString()) ? Integer.parseInt(aoi.getDistance().toString()) : 0);
            poiItems.add(poiItem);
        }
    }

    private void fillAddressFields(AddressComponent ac, PoiItem poiItem) {
        // These fields supply the prefix stripped by filterPoiItems and the name built in
        // returnSelectedPoi.
        poiItem.setProvinceName(ac.getProvince().toString());
        poiItem.setCityName(ac.getCity().toString());
        poiItem.setAdCode(ac.getAdcode().toString());
        poiItem.setAdName(ac.getDistrict().toString());
    }

    private void addPoiItem(List<PoiItem> poiItems, AddressComponent ac, Poi poi) {
        // The same "longitude,latitude" parsing as addAoiItem; null address and telephone become
        // empty strings.
        String[] location = poi.getLocation().toString().split(",");
        PoiItem poiItem;
        if (location.length > 1) {
            poiItem = new PoiItem(new LatLng(Double.parseDouble(location[1]), Double.parseDouble(location[0])), poi.getName().toString());
            poiItem.setSnippet(poi.getAddress() == null ? "" : poi.getAddress().toString());
            // The type description is what filterPoiItems checks to drop district-level entries.
            poiItem.setTypeDes(poi.getType().toString());
            fillAddressFields(ac, poiItem);
            poiItem.setTel(poi.getTel() != null ? poi.getTel().toString() : "");
            poiItem.setBusinessArea(poi.getBusinessarea().toString());
            poiItem.setDirection(poi.getDirection().toString());
            poiItem.setDistance(RegexUtils.isMatch("^(-?[1-9]\\d*)|0$", poi.getDistance().toString()) ? Integer.parseInt(poi.getDistance().toString()) : 0);
            poiItems.add(poiItem);
        }
    }

    /**
     * 开启定位显示，并把地图移动到指定坐标
     */
    private void moveMapToLocation(double latitude, double longitude) {
        MapConfig mapConfig = new MapConfig();
        mapView.setMapConfig(mapConfig);
        // 启用定位显示
        myLocationStyle = new MyLocationStyle();
        // Location updates every 5000 ms; this class draws its own dot, so the built-in one is
        // hidden.
        myLocationStyle.interval(5000);
        myLocationStyle.myLocationType(1);
        myLocationStyle.showMyLocation(false);
        mapView.setMyLocationStyle(myLocationStyle);
        mapView.setOnMyLocationChangeListener(this);
        mapView.setMyLocationEnabled(true);
        // 添加中心坐标 Marker 到地图
        currentLocation = CoordinateUtils.toMapCoordinate(latitude, longitude);
        if (currentLocation == null || com.scorpio.mylib.Tools.Tools.isEmpty(latitude + "") || com.scorpio.mylib.Tools.Tools.isEmpty(longitude + "")) {
            return;
        }
        addLocationMarker(currentLocation.getLatitude(), currentLocation.getLongitude());
        cameraPosition = new CameraPosition(
                new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), 15f, 0, 30f);
        // Moving the camera here ends in onCameraChangeFinish, and since searchOnCameraMove is true,
        // that starts the nearby search around this point.
        mapView.moveCamera(cameraPosition);
        // The center image is shown once the camera has been sent to the point.
        centerMarkerImage.setVisibility(View.VISIBLE);
    }


}
