/*
 * Holds nutrition totals for one item and date: calories, fat, carbohydrates, water, protein and
 * sugar, each as text. The constructor takes all eight values in a fixed order, and the setters
 * allow later edits. The class does no arithmetic, so the totals arrive already computed.
 */
package com.aldalor.model;

public class NT_TotalCalcBean {
    /**
     * These initial texts matter only until the constructor runs, because it replaces every one of
     * them.
     */
    private String KEY_itemID = "itemID";
    private String KEY_totalCal = "totalCal";
    private String KEY_totalFat = "totalFat";
    private String KEY_totalcabs = "totalcabs";
    private String KEY_totalWater = "totalWater";
    private String KEY_totalProtein = "totalProtein";
    private String KEY_date = "date";
    private String KEY_totalSuger = "totalSuger";


    /**
     * Argument order is itemID, calories, fat, carbs, water, protein, date, sugar, so date sits
     * between protein and sugar. Because every parameter is a String, swapped arguments compile
     * without error.
     */
    public NT_TotalCalcBean(String itemID, String totalCal, String totalFat, String totalcabs, String totalWater, String totalProtein, String date, String totalSuger){
        KEY_itemID = itemID;
        KEY_totalCal = totalCal;
        KEY_totalFat = totalFat;
        KEY_totalcabs = totalcabs;
        KEY_totalWater = totalWater;
        KEY_totalProtein = totalProtein;
        KEY_date = date;
        KEY_totalSuger = totalSuger;
    }


    public String getKEY_itemID() {
        return KEY_itemID;
    }

    public void setKEY_itemID(String kEY_itemID) {
        KEY_itemID = kEY_itemID;
    }

    public String getKEY_totalCal() {
        return KEY_totalCal;
    }

    public void setKEY_totalCal(String kEY_totalCal) {
        KEY_totalCal = kEY_totalCal;
    }

    public String getKEY_totalFat() {
        return KEY_totalFat;
    }

    public void setKEY_totalFat(String kEY_totalFat) {
        KEY_totalFat = kEY_totalFat;
    }

    public String getKEY_totalcabs() {
        return KEY_totalcabs;
    }

    public void setKEY_totalcabs(String kEY_totalcabs) {
        KEY_totalcabs = kEY_totalcabs;
    }

    public String getKEY_totalWater() {
        return KEY_totalWater;
    }

    public void setKEY_totalWater(String kEY_totalWater) {
        KEY_totalWater = kEY_totalWater;
    }

    public String getKEY_totalProtein() {
        return KEY_totalProtein;
    }

    public void setKEY_totalProtein(String kEY_totalProtein) {
        KEY_totalProtein = kEY_totalProtein;
    }

    public String getKEY_date() {
        return KEY_date;
    }

    public void setKEY_date(String kEY_date) {
        KEY_date = kEY_date;
    }

    public String getKEY_totalSuger() {
        return KEY_totalSuger;
    }

    public void setKEY_totalSuger(String kEY_totalSuger) {
        KEY_totalSuger = kEY_totalSuger;
    }
}
