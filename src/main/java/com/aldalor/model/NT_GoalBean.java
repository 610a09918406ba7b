/*
 * Holds one goal entry as an id plus a key and value pair, all as text; the constructor sets all
 * three, and the setters can replace each one.
 */
package com.aldalor.model;

public class NT_GoalBean {
    /**
     * The constructor always overwrites these empty-string defaults, so a null argument is stored
     * as null, not as an empty string.
     */
    private String item_ID = "";
    private String item_Key = "";
    private String item_Value = "";


    public NT_GoalBean(String item_id, String item_key, String item_value) {
        item_ID = item_id;
        item_Key = item_key;
        item_Value = item_value;

    }


    public String getItem_Key() {
        return item_Key;
    }

    public void setItem_Key(String item_key) {
        item_Key = item_key;
    }

    public String getItem_Value() {
        return item_Value;
    }

    public void setItem_Value(String item_value) {
        item_Value = item_value;
    }

    public String getItem_ID() {
        return item_ID;
    }

    public void setItem_ID(String item_ID) {
        this.item_ID = item_ID;
    }
}
