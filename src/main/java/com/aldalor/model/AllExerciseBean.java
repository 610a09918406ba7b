/*
 * Holds one exercise record as seven text values given to the constructor: codes, METs,
 * description, calories burned, current weight, minutes and frequency. Only getters exist and the
 * fields are private, so an instance cannot change after construction. It implements Serializable,
 * so it can be written with Java object serialization.
 */
package com.aldalor.model;

import java.io.Serializable;

public class AllExerciseBean implements Serializable {
    /**
     * The constructor takes no id and there is no setter, so KEY_ID keeps this initial value for
     * the object's whole life; the constructor replaces the other initial values.
     */
    private String KEY_ID = "id";
    private String KEY_CODES = "Codes";
    private String KEY_METS = "Mets";
    private String KEY_DESCRIPTION = "Description";
    private String KEY_CALORIES_BURNED = "CaloriesBurned";
    private String KEY_CURRENT_WEIGHT = "CurrentWeight";
    private String KEY_MINUTES = "Minutes";

    private String KEY_FREQUENCY = "Frequency";

    /**
     * Arguments are stored in parameter order with no checks, so a null argument makes the
     * matching getter return null, and numeric-looking values stay as text for callers to parse.
     */
    public AllExerciseBean(String codes, String mets, String description,
                           String caloriesBuurned, String calCurrentWeight,
                           String minutes, String frequency) {
        KEY_CODES = codes;
        KEY_METS = mets;
        KEY_DESCRIPTION = description;
        KEY_CALORIES_BURNED = caloriesBuurned;
        KEY_CURRENT_WEIGHT = calCurrentWeight;
        KEY_MINUTES = minutes;
        KEY_FREQUENCY = frequency;
    }

    public String getKEY_ID() {
        return KEY_ID;
    }

    public String getKEY_CODES() {
        return KEY_CODES;
    }

    public String getKEY_METS() {
        return KEY_METS;
    }

    public String getKEY_DESCRIPTION() {
        return KEY_DESCRIPTION;
    }

    public String getKEY_CALORIES_BURNED() {
        return KEY_CALORIES_BURNED;
    }

    public String getKEY_CURRENT_WEIGHT() {
        return KEY_CURRENT_WEIGHT;
    }

    public String getKEY_MINUTES() {
        return KEY_MINUTES;
    }

    public String getKEY_FREQUENCY() {
        return KEY_FREQUENCY;
    }
}
