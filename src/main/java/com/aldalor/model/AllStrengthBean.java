/*
 * Holds one strength-exercise entry as text: id, description, number of sets, repetitions, weight
 * per repetition, frequency and a type. Values come in through the constructor and can later be
 * replaced one at a time through the setters, so every holder of a shared reference sees each
 * change. It implements Serializable, so it can be written with Java object serialization.
 */
package com.aldalor.model;

import java.io.Serializable;

public class AllStrengthBean implements Serializable {
    private String KEY_ID = "id";
    private String KEY_DESCRIPTION = "Description";
    private String KEY_NO_OF_SETS = "No_Of_Sets";
    private String KEY_REPETITION = "Repetition";
    private String KEY_WEIGHT_PER_REPETITION = "Weight_Per_Repetition";
    private String KEY_FREQUENCY = "Frequency";
    /**
     * Type is not a constructor parameter, so it keeps this initial value until setKEY_Type is
     * called.
     */
    private String KEY_Type = "Type";

    /**
     * Each argument replaces the matching field's initial value in order, with no checks; sets,
     * repetitions and weight stay as text, so any arithmetic on them needs parsing by the caller.
     */
    public AllStrengthBean(String ID, String Description, String No_of_Sets,
                           String Repetition, String Weight_per_repetition,
                           String Frequency) {

        KEY_ID = ID;
        KEY_DESCRIPTION = Description;
        KEY_NO_OF_SETS = No_of_Sets;
        KEY_REPETITION = Repetition;
        KEY_WEIGHT_PER_REPETITION = Weight_per_repetition;
        KEY_FREQUENCY = Frequency;

    }

    public String getKEY_ID() {
        return KEY_ID;
    }

    public void setKEY_ID(String kEY_ID) {
        KEY_ID = kEY_ID;
    }

    public String getKEY_DESCRIPTION() {
        return KEY_DESCRIPTION;
    }

    public void setKEY_DESCRIPTION(String kEY_DESCRIPTION) {
        KEY_DESCRIPTION = kEY_DESCRIPTION;
    }

    public String getKEY_NO_OF_SETS() {
        return KEY_NO_OF_SETS;
    }


    public void setKEY_NO_OF_SETS(String kEY_NO_OF_SETS) {
        KEY_NO_OF_SETS = kEY_NO_OF_SETS;
    }

    public String getKEY_REPETITION() {
        return KEY_REPETITION;
    }

    public void setKEY_REPETITION(String kEY_REPETITION) {
        KEY_REPETITION = kEY_REPETITION;
    }

    public String getKEY_WEIGHT_PER_REPETITION() {
        return KEY_WEIGHT_PER_REPETITION;
    }

    public void setKEY_WEIGHT_PER_REPETITION(String kEY_WEIGHT_PER_REPETITION) {
        KEY_WEIGHT_PER_REPETITION = kEY_WEIGHT_PER_REPETITION;
    }

    public String getKEY_FREQUENCY() {
        return KEY_FREQUENCY;
    }

    public void setKEY_FREQUENCY(String kEY_FREQUENCY) {
        KEY_FREQUENCY = kEY_FREQUENCY;
    }


    public String getKEY_Type() {
        return KEY_Type;
    }


    public void setKEY_Type(String kEY_Type) {
        KEY_Type = kEY_Type;
    }

}
