/*
 * Stores one search result row: an item id, an item name, a date string and a repeat count, all as
 * text. The constructor sets every field, and each can be changed afterwards through its setter.
 */
package com.aldalor.model;

public class NT_SearchBean {
    private String item_id = "";
    private String item_name = "";
    private String nf_date = "";
    /**
     * Kept as text even though it is a count, so callers must parse it before comparing or adding.
     */
    private String repeatCount = "";

    public NT_SearchBean(String item_id, String item_name, String nf_date,
                         String repeatCount) {
        this.item_id = item_id;
        this.item_name = item_name;
        this.nf_date = nf_date;
        this.repeatCount = repeatCount;

    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getNf_date() {
        return nf_date;
    }

    public void setNf_date(String nf_date) {
        this.nf_date = nf_date;
    }

    public String getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(String repeatCount) {
        this.repeatCount = repeatCount;
    }

}
