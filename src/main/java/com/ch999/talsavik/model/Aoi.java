/*
 * One area of interest from a reverse-geocoding reply. Its fields are untyped Objects filled from
 * the map service's JSON and have only getters, so a caller must check the type of each value.
 */
package com.ch999.talsavik.model;

/** 逆地理编码结果中的一个 AOI (区域), 字段照地图服务的 JSON; location 为 "经度,纬度" */
public class Aoi {
    private Object location;
    private Object name;
    private Object type;
    private Object area;
    private Object distance;

    public Object getLocation() {
        return location;
    }

    public Object getName() {
        return name;
    }

    public Object getType() {
        return type;
    }

    public Object getArea() {
        return area;
    }

    public Object getDistance() {
        return distance;
    }
}
