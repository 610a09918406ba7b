/*
 * Carries one logged entry of six strings (id, description, number of sets, repetitions, weight
 * per repetition and log time) as a serializable bean. Values are stored exactly as given, with no
 * parsing or checks, so any numeric use is left to callers. Because the class implements
 * Serializable, all six String fields take part in default serialization.
 */
package com.aldalor.model;

import java.io.Serializable;

public class Strength_LogBean implements Serializable
{
    /**
     * These initial strings are always replaced by the only constructor, so they never appear in a
     * constructed object.
     */
    private String KEY_ID = "id"; 
    private String KEY_DESCRIPTION = "Description"; 
    private String KEY_NUM_OF_SETS = "No_Of_Sets";
    private String KEY_REPETITION = "Repetition";
    private String KEY_WEIGHT_PER_REP = "Weight_Per_Repetition";
    private String KEY_LOG_TIME = "log_Time";
    
    /**
     * Parameters are positional and all Strings, in the order id, description, sets, repetition,
     * weight per rep, log time. A swapped pair compiles silently.
     */
    public Strength_LogBean(String id,String KEY_DESCRIPTION,String KEY_NUM_OF_SETS,String KEY_REPETITION,String KEY_WEIGHT_PER_REP,String KEY_LOG_TIME )
    {
    	this.KEY_ID = id;
    	this.KEY_DESCRIPTION = KEY_DESCRIPTION;
    	this.KEY_NUM_OF_SETS = KEY_NUM_OF_SETS;
    	this.KEY_REPETITION = KEY_REPETITION;
    	this.KEY_WEIGHT_PER_REP = KEY_WEIGHT_PER_REP;
    	this.KEY_LOG_TIME = KEY_LOG_TIME;
    	
    }
    
 // Getting ID
    public String getKEY_ID(){
        return this.KEY_ID;
    }
     
    // Setting id
    public void setKEY_ID(String id){
        this.KEY_ID = id;
    }
    
 // Getting Description
    public String getKEY_DESCRIPTION(){
        return this.KEY_DESCRIPTION;
    }
     
    // Setting Description
    public void setKEY_DESCRIPTION(String description){
        this.KEY_DESCRIPTION = description;
    }
    
//  Getting No_of_sets
    public String getKEY_NUM_OF_SETS(){
        return this.KEY_NUM_OF_SETS;
    }
     
    // Setting No_of_sets
    public void setKEY_NUM_OF_SETS(String no_of_sets){
        this.KEY_NUM_OF_SETS = no_of_sets;
    }
    
     public String getKEY_REPETITION() {
		return KEY_REPETITION;
	}

	public void setKEY_REPETITION(String kEY_REPETITION) {
		KEY_REPETITION = kEY_REPETITION;
	}

	public String getKEY_WEIGHT_PER_REP() {
		return KEY_WEIGHT_PER_REP;
	}

	public void setKEY_WEIGHT_PER_REP(String kEY_WEIGHT_PER_REP) {
		KEY_WEIGHT_PER_REP = kEY_WEIGHT_PER_REP;
	}

	// Getting log time
    public String getKEY_LOG_TIME(){
        return this.KEY_LOG_TIME;
    }
     
    // Setting log time
    public void setKEY_LOG_TIME(String log_time){
        this.KEY_LOG_TIME = log_time;
    }
	
}
