/*
 * One point of interest from a reverse-geocoding reply, with location, name, address, type, phone,
 * business area, direction and distance. Each is kept as an untyped Object taken from the map
 * service's JSON.
 */
package com.ch999.talsavik.model;

/** 逆地理编码结果中的一个 POI (地点), 字段照地图服务的 JSON; location 为 "经度,纬度" */
public class Poi {
    /**
     * As in Aoi, longitude comes first in this single text value, so split it before reading
     * either number.
     */
    private Object location;
    private Object name;
    private Object address;
    private Object type;
    private Object tel;
    private Object businessarea;
    private Object direction;
    private Object distance;

    public Object getLocation() {
        return location;
    }

    public Object getName() {
        return name;
    }

    public Object getAddress() {
        return address;
    }

    public Object getType() {
        return type;
    }

    public Object getTel() {
        return tel;
    }

    public Object getBusinessarea() {
        return businessarea;
    }

    public Object getDirection() {
        return direction;
    }

    public Object getDistance() {
        return distance;
    }
}
