/*
 * Parts of a reverse-geocoding address as read from the map service's JSON: province, city,
 * district, area code, and a nested street number made of street, number and direction. There are
 * only getters, so the JSON parser fills the fields.
 */
package com.ch999.talsavik.model;

/** 逆地理编码结果的地址组成 (省、市、区、区划编码、门牌), 字段照地图服务的 JSON */
public class AddressComponent {
    /**
     * The fields are typed Object, so a value that arrives as any JSON type still parses; a caller
     * must check a value's type before using it.
     */
    private Object province;
    private Object city;
    private Object district;
    private Object adcode;
    private StreetNumber streetNumber;

    public Object getProvince() {
        return province;
    }

    public Object getCity() {
        return city;
    }

    public Object getDistrict() {
        return district;
    }

    public Object getAdcode() {
        return adcode;
    }

    public StreetNumber getStreetNumber() {
        return streetNumber;
    }

    /** 门牌: 街道、门牌号、方位 */
    public static class StreetNumber {
        private Object street;
        private Object number;
        private Object direction;

        public Object getStreet() {
            return street;
        }

        public Object getNumber() {
            return number;
        }

        public Object getDirection() {
            return direction;
        }
    }
}
