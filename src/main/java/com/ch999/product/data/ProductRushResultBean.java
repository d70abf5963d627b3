package com.ch999.product.data;

/** The answer to a flash-sale order: its record id. */
public class ProductRushResultBean {
    /**
     * A string, not a number. It is null until set.
     */
    private String recordId;

    public String getRecordId() { return recordId; }
    public void setRecordId(String recordId) { this.recordId = recordId; }
}
