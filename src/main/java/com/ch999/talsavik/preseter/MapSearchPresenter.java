/*
 * Sends the map requests for picking an address and hands each parsed reply to the Callback given
 * at construction. getGpsCity resolves a point to its city, and getNearbyPoi lists the addresses
 * around a point. Each reply is parsed through ContextJsonCallback. On success the data is cast to
 * LocationCity or MapPoiEntity; on any error, onMapError gets the exception's message. Nothing in
 * this class calls onMapReady or onSearchResult.
 */
package com.ch999.talsavik.preseter;

import android.content.Context;

import com.ch999.talsavik.data.LocationCity;
import com.ch999.talsavik.data.MapPoiEntity;
import com.ch999.talsavik.util.ContextJsonCallback;
import com.scorpio.baselib.http.HttpRequest;
import com.scorpio.baselib.http.callback.JsonGenericsSerializator;
import com.scorpio.mylib.utils.LatLngData;

import config.HostConfig;
import okhttp3.Call;

/**
 * 地图选址的后端请求: 定位点所在城市, 周边地址
 */
public class MapSearchPresenter {

    public interface Callback {
        void onMapPoiLoaded(MapPoiEntity mapPoiEntity);

        void onGpsCityResolved(LocationCity city, boolean fromFix);

        void onMapReady();

        void onSearchResult(String keycode);

        void onMapError(String error);
    }

    private final Context context;
    private final Callback callback;

    public MapSearchPresenter(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * The city (and county id) of a point; a failure is reported through onMapError. fromFix comes
     * back with the reply, so it tells which request the reply answers.
     */
    public void getGpsCity(Context context, String lat, String lng, boolean fromFix) {
        // Uses the context parameter, not the field, both as the request tag and for the callback,
        // so a caller can tie this request to a different context.
        new HttpRequest().get().url(HostConfig.getApiHost() + "web/api/map/gpsCity/v1")
                .addParam("lat", lat).addParam("lng", lng).tag(context).build()
                .execute(new ContextJsonCallback<LocationCity>(context, new JsonGenericsSerializator()) {
                    @Override
                    public void onSucc(Object data, String extra, String msg, int id) {
                        callback.onGpsCityResolved((LocationCity) data, fromFix);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // e.getMessage() can be null, so onMapError may receive null.
                        callback.onMapError(e.getMessage());
                    }
                });
    }

    /** Addresses around a point (map coordinates), nearest first. */
    public void getNearbyPoi(LatLngData point) {
        // The coordinates go into the query as String.valueOf of the doubles, so they are sent at
        // full precision.
        new HttpRequest().get().url(HostConfig.getApiHost() + "web/api/map/nearby/v1")
                .addParam("lat", String.valueOf(point.getLatitude())).addParam("lng", String.valueOf(point.getLongitude()))
                .tag(context).build()
                .execute(new ContextJsonCallback<MapPoiEntity>(context, new JsonGenericsSerializator()) {
                    @Override
                    public void onSucc(Object data, String extra, String msg, int id) {
                        // The cast depends on the callback's type argument; a reply that parsed to
                        // another type throws here.
                        callback.onMapPoiLoaded((MapPoiEntity) data);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onMapError(e.getMessage());
                    }
                });
    }
}
