/*
 * Gathers a user's profile and nutrition figures in one object: id, name, phone and email, then a
 * daily average, a monthly average and a goal for each of calories, carbohydrates, fat and
 * protein. All sixteen values are strings supplied together through the constructor, and each has
 * its own getter and setter, so the object stays mutable. Nothing is computed here: the class only
 * carries values worked out elsewhere, and numeric ones must be parsed before use.
 */
package com.aldalor.model;

public class NT_UserInfoBean {
    /**
     * This single declaration creates four separate private String fields, each with its own
     * initial text.
     */
    private String KEY_ID = "id", KEY_User_Name = "User_Name",
            KEY_User_Phone = "User_Phone", KEY_User_Email = "User_Email";

    /**
     * Each nutrient uses the same trio of fields, daily average, then monthly average, then goal,
     * and the constructor and accessors keep that order for calories, carbs, fat and protein.
     */
    private String KEY_Avg_Daily_Calories = "Avg_Daily_Calories";
    private String KEY_Avg_Month_Calories = "Avg_Month_Calories";

    private String KEY_Calories_Goal = "Calories_Goal";

    private String KEY_Avg_Daily_Carbs = "Avg_Daily_Carbs";
    private String KEY_Avg_Month_Carbs = "Avg_Month_Carbs";

    private String KEY_Carbs_Goal = "Carbs_Goal";

    private String KEY_Avg_Daily_Fat = "Avg_Daily_Fat";
    private String KEY_Avg_Month_Fat = "Avg_Month_Fat";

    private String KEY_Fat_Goal = "Fat_Goal";

    private String KEY_Avg_Daily_Protein = "Avg_Daily_Protein";
    private String KEY_Avg_Month_Protein = "Avg_Month_Protein";

    private String KEY_Protein_Goal = "Protein_Goal";

    /**
     * Takes sixteen positional string parameters: the identity fields first, then the nutrient
     * trios in the order calories, carbs, fat, protein, each given as daily, monthly, goal.
     * Because every parameter is a String, passing a monthly value where the daily one belongs
     * compiles silently and just swaps what the two getters return. Every initial value is
     * replaced, and a null argument is stored as null.
     */
    public NT_UserInfoBean(String iD, String USER_Name, String User_Phone,
                           String USER_Email, String Avg_Daily_Calories,
                           String Avg_Month_Calories, String Calories_Goal,
                           String Avg_Daily_Carbs, String Avg_Month_Carbs,
                           String Carbs_Goal, String Avg_Daily_Fat,
                           String Avg_Month_Fat, String Fat_Goal,
                           String Avg_Daily_Protein, String Avg_Month_Protein,
                           String Protein_Goal) {

        KEY_ID = iD;
        KEY_User_Name = USER_Name;
        KEY_User_Phone = User_Phone;
        KEY_User_Email = USER_Email;
        KEY_Avg_Daily_Calories = Avg_Daily_Calories;
        KEY_Avg_Month_Calories = Avg_Month_Calories;
        KEY_Calories_Goal = Calories_Goal;
        KEY_Avg_Daily_Carbs = Avg_Daily_Carbs;
        KEY_Avg_Month_Carbs = Avg_Month_Carbs;
        KEY_Carbs_Goal = Carbs_Goal;

        // The fat and protein trios follow the same daily, monthly, goal pattern as calories and
        // carbs above.
        KEY_Avg_Daily_Fat = Avg_Daily_Fat;
        KEY_Avg_Month_Fat = Avg_Month_Fat;
        KEY_Fat_Goal = Fat_Goal;
        KEY_Avg_Daily_Protein = Avg_Daily_Protein;
        KEY_Avg_Month_Protein = Avg_Month_Protein;
        KEY_Protein_Goal = Protein_Goal;
    }

    /**
     * Getters return the stored string unchanged, and setters replace it with no validation, so
     * any value is accepted, including null or non-numeric text.
     */
    public String getKEY_ID() {
        return KEY_ID;
    }

    public void setKEY_ID(String kEY_ID) {
        KEY_ID = kEY_ID;
    }

    public String getKEY_User_Name() {
        return KEY_User_Name;
    }

    public void setKEY_User_Name(String kEY_User_Name) {
        KEY_User_Name = kEY_User_Name;
    }

    public String getKEY_User_Phone() {
        return KEY_User_Phone;
    }

    public void setKEY_User_Phone(String kEY_User_Phone) {
        KEY_User_Phone = kEY_User_Phone;
    }

    public String getKEY_User_Email() {
        return KEY_User_Email;
    }

    public void setKEY_User_Email(String kEY_User_Email) {
        KEY_User_Email = kEY_User_Email;
    }

    /**
     * Averages and goals come back exactly as supplied, so comparing a daily average with its goal
     * needs both parsed as numbers first. As text, "900" sorts after "2000" because the character
     * '9' comes after '2'.
     */
    public String getKEY_Avg_Daily_Calories() {
        return KEY_Avg_Daily_Calories;
    }

    public void setKEY_Avg_Daily_Calories(String kEY_Avg_Daily_Calories) {
        KEY_Avg_Daily_Calories = kEY_Avg_Daily_Calories;
    }

    public String getKEY_Avg_Month_Calories() {
        return KEY_Avg_Month_Calories;
    }

    public void setKEY_Avg_Month_Calories(String kEY_Avg_Month_Calories) {
        KEY_Avg_Month_Calories = kEY_Avg_Month_Calories;
    }

    public String getKEY_Calories_Goal() {
        return KEY_Calories_Goal;
    }

    public void setKEY_Calories_Goal(String kEY_Calories_Goal) {
        KEY_Calories_Goal = kEY_Calories_Goal;
    }

    public String getKEY_Avg_Daily_Carbs() {
        return KEY_Avg_Daily_Carbs;
    }

    public void setKEY_Avg_Daily_Carbs(String kEY_Avg_Daily_Carbs) {
        KEY_Avg_Daily_Carbs = kEY_Avg_Daily_Carbs;
    }

    public String getKEY_Avg_Month_Carbs() {
        return KEY_Avg_Month_Carbs;
    }

    public void setKEY_Avg_Month_Carbs(String kEY_Avg_Month_Carbs) {
        KEY_Avg_Month_Carbs = kEY_Avg_Month_Carbs;
    }

    public String getKEY_Carbs_Goal() {
        return KEY_Carbs_Goal;
    }

    public void setKEY_Carbs_Goal(String kEY_Carbs_Goal) {
        KEY_Carbs_Goal = kEY_Carbs_Goal;
    }

    public String getKEY_Avg_Daily_Fat() {
        return KEY_Avg_Daily_Fat;
    }

    public void setKEY_Avg_Daily_Fat(String kEY_Avg_Daily_Fat) {
        KEY_Avg_Daily_Fat = kEY_Avg_Daily_Fat;
    }

    public String getKEY_Avg_Month_Fat() {
        return KEY_Avg_Month_Fat;
    }

    public void setKEY_Avg_Month_Fat(String kEY_Avg_Month_Fat) {
        KEY_Avg_Month_Fat = kEY_Avg_Month_Fat;
    }

    public String getKEY_Fat_Goal() {
        return KEY_Fat_Goal;
    }

    public void setKEY_Fat_Goal(String kEY_Fat_Goal) {
        KEY_Fat_Goal = kEY_Fat_Goal;
    }

    public String getKEY_Avg_Daily_Protein() {
        return KEY_Avg_Daily_Protein;
    }

    public void setKEY_Avg_Daily_Protein(String kEY_Avg_Daily_Protein) {
        KEY_Avg_Daily_Protein = kEY_Avg_Daily_Protein;
    }

    public String getKEY_Avg_Month_Protein() {
        return KEY_Avg_Month_Protein;
    }

    public void setKEY_Avg_Month_Protein(String kEY_Avg_Month_Protein) {
        KEY_Avg_Month_Protein = kEY_Avg_Month_Protein;
    }

    public String getKEY_Protein_Goal() {
        return KEY_Protein_Goal;
    }

    public void setKEY_Protein_Goal(String kEY_Protein_Goal) {
        KEY_Protein_Goal = kEY_Protein_Goal;
    }
}
