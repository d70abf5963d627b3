/*
 * Bean for one product sku: its ppid, name and stock status, with plain getters and setters.
 */
package com.ch999.talsavik.data;

/** One sku of a product; stockStatus 5 means out of stock. */
public class ProductSkusBean {
    /**
     * Compare getStockStatus() with this value to tell an out-of-stock sku. No other status value
     * is named here.
     */
    public static final int STOCK_STATUS_OUT = 5;

    private int ppid;
    private String name;
    private int stockStatus;

    public int getPpid() { return ppid; }
    public void setPpid(int ppid) { this.ppid = ppid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getStockStatus() { return stockStatus; }
    public void setStockStatus(int stockStatus) { this.stockStatus = stockStatus; }
}
