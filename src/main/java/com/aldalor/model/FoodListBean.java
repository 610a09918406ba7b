/*
 * Describes one meal entry: id, name, content, picture, owning user id, month, a display
 * date-time, a separate date-time used for sorting, and a share picture. The fields are public and
 * also have getters and setters, so callers may use either path and both read and write the same
 * state. Three constructors cover an empty instance, a fully populated one with an id, and one
 * without an id.
 */
package com.aldalor.model;

public class FoodListBean {


    /**
     * This is a primitive int, so it is 0 whenever a constructor does not set it.
     */
    public int mealId;
    public String mealName;
    public String mealContent;
    public String mealPic;
    public String mealUserId;
    public String mealMonth;
    public String mealDateTime;
    /**
     * Kept apart from mealDateTime, so the displayed text and the value used for sorting can
     * differ; this class does no parsing or ordering itself.
     */
    public String mealSortDateTime;
    public String mealSharePic;

    /**
     * Leaves mealId at 0 and every string null until the fields are set, either directly or
     * through the setters.
     */
    public FoodListBean() {
    }

    public FoodListBean(int mealId, String mealName, String mealContent, String mealPic, String mealUserId, String mealMonth, String mealDateTime, String mealSortDateTime, String mealSharePic) {
        this.mealId = mealId;
        this.mealName = mealName;
        this.mealContent = mealContent;
        this.mealPic = mealPic;
        this.mealUserId = mealUserId;
        this.mealMonth = mealMonth;
        this.mealDateTime = mealDateTime;
        this.mealSortDateTime = mealSortDateTime;
        this.mealSharePic = mealSharePic;
    }

    /**
     * Takes no id, so mealId stays 0 unless setMealId or the public field is set afterwards.
     */
    public FoodListBean(String mealName, String mealContent, String mealPic, String mealUserId, String mealMonth, String mealDateTime, String mealSortDateTime, String mealSharePic) {
        this.mealName = mealName;
        this.mealContent = mealContent;
        this.mealPic = mealPic;
        this.mealUserId = mealUserId;
        this.mealMonth = mealMonth;
        this.mealDateTime = mealDateTime;
        this.mealSortDateTime = mealSortDateTime;
        this.mealSharePic = mealSharePic;
    }

    public int getMealId() {
        return mealId;
    }

    public void setMealId(int mealId) {
        this.mealId = mealId;
    }

    public String getMealName() {
        return mealName;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;
    }

    public String getMealContent() {
        return mealContent;
    }

    public void setMealContent(String mealContent) {
        this.mealContent = mealContent;
    }

    public String getMealPic() {
        return mealPic;
    }

    public void setMealPic(String mealPic) {
        this.mealPic = mealPic;
    }

    public String getMealUserId() {
        return mealUserId;
    }

    public void setMealUserId(String mealUserId) {
        this.mealUserId = mealUserId;
    }

    public String getMealMonth() {
        return mealMonth;
    }

    public void setMealMonth(String mealMonth) {
        this.mealMonth = mealMonth;
    }

    public String getMealDateTime() {
        return mealDateTime;
    }

    public void setMealDateTime(String mealDateTime) {
        this.mealDateTime = mealDateTime;
    }

    public String getMealSortDateTime() {
        return mealSortDateTime;
    }

    public void setMealSortDateTime(String mealSortDateTime) {
        this.mealSortDateTime = mealSortDateTime;
    }

    public String getMealSharePic() {
        return mealSharePic;
    }

    public void setMealSharePic(String mealSharePic) {
        this.mealSharePic = mealSharePic;
    }
}
