/*
 * Pairs a type value with its item count as two public text fields, with no accessors.
 */
package com.aldalor.model;

public class NT_Summary {
    public String typevalue = "";
    public String itemCount = "";

    public NT_Summary(String typevalue, String itemCount) {
        this.typevalue = typevalue;
        this.itemCount = itemCount;
    }


}
