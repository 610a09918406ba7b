/*
 * Holds one record of fourteen string values (an item id, twelve values w0 through w11, and a
 * date) as a mutable bean. The constructor fills it, and paired getters and setters read or
 * replace each value. No parsing or validation happens here, so every value stays exactly the text
 * it was given, including null.
 */
package com.aldalor.model;

public class NT_WaterBean
{
    /**
     * Every field's empty-string initializer is overwritten by the only constructor. A field is
     * therefore empty only if the caller passed an empty string, and null if the caller passed
     * null.
     */
    private String KEY_itemID = ""; 
    private String KEY_w0 = ""; 
    private String KEY_w1 = "";
    private String KEY_w2 = "";
    private String KEY_w3 = "";
    private String KEY_w4 = "";
    private String KEY_w5 = "";
    private String KEY_w6 = "";
    private String KEY_w7 = "";
    private String KEY_w8 = "";
    private String KEY_w9 = "";
    private String KEY_w10 = "";
    private String KEY_w11 = "";
    private String KEY_date = "";
    
    /**
     * Takes all fourteen values by position as Strings, in the order id, w0 to w11, then date.
     * Because every parameter has the same type, swapping two arguments still compiles and
     * silently stores values in the wrong fields.
     */
    public NT_WaterBean(String KEY_itemID,String KEY_w0,String KEY_w1,String KEY_w2,String KEY_w3,String KEY_w4,String KEY_w5,String KEY_w6,String KEY_w7,String KEY_w8,String KEY_w9,String KEY_w10,String KEY_w11,String KEY_date )
    {
    	this.KEY_itemID = KEY_itemID;
    	this.KEY_w0 = KEY_w0;
    	this.KEY_w1 = KEY_w1;
    	this.KEY_w2 = KEY_w2;
    	this.KEY_w3 = KEY_w3;
    	this.KEY_w4 = KEY_w4;
    	this.KEY_w5 = KEY_w5;
    	this.KEY_w6 = KEY_w6;
    	this.KEY_w7 = KEY_w7;
    	this.KEY_w8 = KEY_w8;
    	this.KEY_w9 = KEY_w9;
    	this.KEY_w10 = KEY_w10;
    	this.KEY_w11 = KEY_w11;
    	this.KEY_date = KEY_date;
    	
    }
    
	public String getKEY_itemID() {
		return KEY_itemID;
	}
	/**
	 * Each setter stores the given reference with no check, so it accepts null or any text.
	 */
	public void setKEY_itemID(String kEY_itemID) {
		KEY_itemID = kEY_itemID;
	}
	public String getKEY_w0() {
		return KEY_w0;
	}
	public void setKEY_w0(String kEY_w0) {
		KEY_w0 = kEY_w0;
	}
	public String getKEY_w1() {
		return KEY_w1;
	}
	public void setKEY_w1(String kEY_w1) {
		KEY_w1 = kEY_w1;
	}
	public String getKEY_w2() {
		return KEY_w2;
	}
	public void setKEY_w2(String kEY_w2) {
		KEY_w2 = kEY_w2;
	}
	public String getKEY_w3() {
		return KEY_w3;
	}
	public void setKEY_w3(String kEY_w3) {
		KEY_w3 = kEY_w3;
	}
	public String getKEY_w4() {
		return KEY_w4;
	}
	public void setKEY_w4(String kEY_w4) {
		KEY_w4 = kEY_w4;
	}
	public String getKEY_w5() {
		return KEY_w5;
	}
	public void setKEY_w5(String kEY_w5) {
		KEY_w5 = kEY_w5;
	}
	public String getKEY_w6() {
		return KEY_w6;
	}
	public void setKEY_w6(String kEY_w6) {
		KEY_w6 = kEY_w6;
	}
	public String getKEY_w7() {
		return KEY_w7;
	}
	public void setKEY_w7(String kEY_w7) {
		KEY_w7 = kEY_w7;
	}
	public String getKEY_w8() {
		return KEY_w8;
	}
	public void setKEY_w8(String kEY_w8) {
		KEY_w8 = kEY_w8;
	}
	public String getKEY_w9() {
		return KEY_w9;
	}
	public void setKEY_w9(String kEY_w9) {
		KEY_w9 = kEY_w9;
	}
	public String getKEY_w10() {
		return KEY_w10;
	}
	public void setKEY_w10(String kEY_w10) {
		KEY_w10 = kEY_w10;
	}
	public String getKEY_w11() {
		return KEY_w11;
	}
	public void setKEY_w11(String kEY_w11) {
		KEY_w11 = kEY_w11;
	}
	public String getKEY_date() {
		return KEY_date;
	}
	public void setKEY_date(String kEY_date) {
		KEY_date = kEY_date;
	} 
	
	
	
}
