/*
 * Bean for a package of goods: its name, tag, link and goods, where each goods item holds a ppid
 * and a picture url. It has only getters and setters, with no logic.
 */
package com.ch999.talsavik.data;

import java.util.ArrayList;
import java.util.List;

/** A recommended package of goods sold together. */
public class ProductPackageBean {
    private String name;
    private String tag;
    private String link;
    /**
     * The list starts empty, so getGoodsList returns non-null unless setGoodsList is given null.
     */
    private List<GoodsBean> goodsList = new ArrayList<>();

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public List<GoodsBean> getGoodsList() { return goodsList; }
    public void setGoodsList(List<GoodsBean> goodsList) { this.goodsList = goodsList; }

    public static class GoodsBean {
        /**
         * The ppid is text here, while ProductSkusBean keeps its ppid as an int.
         */
        private String ppid;
        private String picUrl;

        public String getPpid() { return ppid; }
        public void setPpid(String ppid) { this.ppid = ppid; }
        public String getPicUrl() { return picUrl; }
        public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
    }
}
