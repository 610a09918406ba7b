/*
 * Gathers a fixed set of label strings as public static final constants, so other code can refer
 * to each label by name instead of retyping its text. The class holds no state and has no methods.
 * Each value is a compile-time constant, which Java copies into every class that reads it, so an
 * edited value only reaches a caller once that caller is recompiled. Spacing and spelling inside
 * the quotes are part of each value.
 */
package com.aldalor.util.flurry;

public class FlurryEvent
{
	/**
	 * The value starts with a space, which is part of the string, so code comparing against this
	 * label must include it.
	 */
	public static final String Calender_View_Page = " Calender Information";
	public static final String Timeline_Add_Picture = "Timeline Add Picture Information";
	public static final String Share_with_friend_Page = "Share With A Friend Information";
	public static final String Recipes_Page = "Recipes Information";
	public static final String View_Recipes = "Recipes Detail Information";
	public static final String AboutUsPage = "About Us Information";
	public static final String Our_website = "Newsletter Information";
	public static final String Log_exercise_page = "exercise log Information";
	/**
	 * Like the calendar label, this value begins with a space.
	 */
	public static final String make_entry_exercise_page = " Add Entry in exercise Information";
	/**
	 * Contains two spaces between the words, kept exactly as written.
	 */
	public static final String exercise_page = "exercise  Information";
	public static final String Click_Yes_to_Event = "Click Yes Event Information";
	public static final String FoodLog_page = "Food Log Information";
	public static final String FIt_bit = "Fitbit Login Information";
	public static final String Userboard_fitbit = "User Board Information";
	public static final String Leaderboard_fitbit = "Leaderbaord Information";
	public static final String Log_Weight_Page = "Weigh Me Information";
	public static final String Weigh_me_Graph_information = "Weigh Me Graph Information";
	public static final String Faq_Page = "FAQ Information";
	public static final String Log_Water_page = "Water Log Information";
	public static final String Click_Tick_Water_page = "Add Water Information";
	public static final String WeightLossSurgeryPage = "Weight Loss Surgery Information";
	public static final String CONSIDERING_SURGERY_INFO = "Considering Surgery Information";
	public static final String ONLINE_SEMINAR_INFO = "Online Seminar Information";
	public static final String Get_book = "Get Our Book Today Information";
	/**
	 * Unlike most labels here, this one and a few others do not end with the word Information.
	 */
	public static final String RSVP_TO_SEMINARS = "RSVP To Seminars";
	public static final String Timeline_Page = "Timeline Information";
	public static final String SUPPORT_GROUP_SECTION = "Support Group Section Browse";
	public static final String Nutrition_Tracker_Browse = "Nutrition Tracker Section Browse";
	public static final String View_Our_Team = "Our Team Information";
	public static final String View_profile_page = "Our Team Profile Information";
	public static final String MapPage = "Map Information";
	public static final String DischargeInstructionsPage = "Discharge Instructions Information";
	public static final String ViewDischargeInstructions = "Discharge Paperwork Detail Information";
	public static final String View_Vitamins_Supplements = "Vitamins & Supplements Detail Information";
	/**
	 * Spells the prefix with spaces around the hyphen, while the next constant uses none, so the
	 * two labels differ in more than the word Detail.
	 */
	public static final String ViewPeriOperativeDiet = "Pre - Op Diet Detail Information";
	public static final String PeriOperativeDietPage = "Pre-Op Diet Information";
	public static final String ViewBeforeAfter = "Before And After Detail Information";
	/**
	 * Uses an ampersand where the detail label above spells out And, and the characters must match
	 * exactly wherever this value is compared.
	 */
	public static final String BeforeAfterPage = "Before & After Information";
	public static final String ViewWeightLossSurgery = "Weight Loss Surgery Detail Information";
	public static final String Vitamins_SupplementsPage = "Vitamins & Supplements Information";
	public static final String ViewMyJourney = "My Journey Information";
	public static final String View_Ask_A_Dietitian = "Ask A Dietitian Information";
	public static final String Ask_A_Question_from_Dietitian = "Ask A Question From Dietitian Information";
	public static final String Contact_Us = "Contact Us Information";
	public static final String REQUEST_Appointment_Submit = "Request Appointment Submit Information";
	public static final String Appointment_Requests = "Appointment Requests";
	/**
	 * This and the next constant hold the same text as AboutUsPage, so all three names produce
	 * identical strings and cannot be told apart by value.
	 */
	public static final String MedicalWeightLosss = "About Us Information";
	public static final String MedicalWeightLosssDetail = "About Us Information";
	public static final String View_Faq = "FAQ Detail Information";
	public static final String Step_chalng_info = "Step Challenge Information";
	public static final String Weigh_me_chart_information = "Weigh Me Chart Information";
	public static final String Message_section = "Message Information";
	public static final String Invitation_section = "Invitation Information";
	public static final String PLEASE_CONATCT_ME = "Please Contact Me Information";
	public static final String Contact_Us_Ask_me_question = "Ask A Question Information";
	public static final String Where_are_you_in_your_journey_Update_in_Timeline = "Where are you in your journey Update in Timeline Information";
}
