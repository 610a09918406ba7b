/*
 * Represents one exercise log entry: an id, exercise codes, calories burned, minutes, log time and
 * description, all kept as text. The constructor fills every field, the setters allow later edits,
 * and the class implements Serializable for Java object serialization.
 */
package com.aldalor.model;

import java.io.Serializable;

public class Exercise_LogBean implements Serializable {
    private String id = "id";
    private String KEY_CODES = "Codes";
    private String KEY_CALORIES_BURNED = "CaloriesBurned";
    private String KEY_MINUTES = "Minutes";
    private String KEY_LOG_TIME = "Log_Time";
    private String KEY_DESCRIPTION = "Description";



    /**
     * Parameters map in order to id, codes, calories, minutes, log time and description. The id
     * parameter shadows the field, so the field is written as this.id, while the other fields need
     * no qualifier. The constructor always overwrites the initial field values.
     */
    public Exercise_LogBean(String id,String Code,String Calories,String minuts, String Log, String Description){
        this.id = id;
        KEY_CODES = Code;
        KEY_CALORIES_BURNED = Calories;
        KEY_MINUTES = minuts;
        KEY_LOG_TIME = Log;
        KEY_DESCRIPTION = Description;
    }

    public String getId() {
        return id;
    }


    public void setId(String id) {
        this.id = id;
    }


    public String getKEY_CODES() {
        return KEY_CODES;
    }


    public void setKEY_CODES(String kEY_CODES) {
        KEY_CODES = kEY_CODES;
    }


    public String getKEY_CALORIES_BURNED() {
        return KEY_CALORIES_BURNED;
    }


    public void setKEY_CALORIES_BURNED(String kEY_CALORIES_BURNED) {
        KEY_CALORIES_BURNED = kEY_CALORIES_BURNED;
    }


    public String getKEY_MINUTES() {
        return KEY_MINUTES;
    }


    public void setKEY_MINUTES(String kEY_MINUTES) {
        KEY_MINUTES = kEY_MINUTES;
    }


    public String getKEY_LOG_TIME() {
        return KEY_LOG_TIME;
    }


    public void setKEY_LOG_TIME(String kEY_LOG_TIME) {
        KEY_LOG_TIME = kEY_LOG_TIME;
    }


    public String getKEY_DESCRIPTION() {
        return KEY_DESCRIPTION;
    }


    public void setKEY_DESCRIPTION(String kEY_DESCRIPTION) {
        KEY_DESCRIPTION = kEY_DESCRIPTION;
    }

}
