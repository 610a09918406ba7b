/*
 * Turns JSON server replies into lists of string arrays or model beans, and for calendar replies
 * also sets device alarms. Most methods read the top-level "response" object, pull fixed keys from
 * it or from its "info" child, and build a new list. On null input or a parse error each method
 * falls back in its own way: an empty list, a list with one default bean, a marker array, or null.
 * getLocalNotificationParse is the one that keeps state: it writes the per-event instance fields,
 * and setAlarm then reads title and RQS_1 from them, so each alarm must be set right after its own
 * event's fields are written.
 */
package com.bridanor.android.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.aldalor.activity.AlarmReceiver;
import com.aldalor.controller.BridaNor_ParseMethodInterface;
import com.aldalor.model.BariatricInfo_Bean;
import com.aldalor.model.Calendar_Bean;
import com.aldalor.model.Contact_John_Bean;
import com.aldalor.model.Ditician_Bean;
import com.aldalor.model.Graph_Bean;
import com.aldalor.model.LeaderBoardTodayBean;
import com.aldalor.model.LocalEventBean;
import com.aldalor.model.Map_Bean;
import com.aldalor.model.MyJourney_bean;
import com.aldalor.model.Surgeons_Bean;
import com.aldalor.model.UserBoardTodayBean;
import com.aldalor.utils.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The parsing methods keep nothing between calls apart from getLocalNotificationParse, which
 * overwrites the fields below for every calendar entry. One instance therefore holds the values of
 * only the most recent entry.
 */
public class BridaNor_CommonMethodParsing implements BridaNor_ParseMethodInterface {

	/**
	 * Request code for the next PendingIntent. It is redrawn at random before each alarm so that
	 * alarms for different events are separate PendingIntents and do not replace one another.
	 */
	private int RQS_1 = 1;
	
	/**
	 * Reminder time (the day before the event, at the event's clock time) that is compared against
	 * DateTimeCurrent.
	 */
	private Date DateTimeCompare;
	/**
	 * Current time, cut to whole seconds by formatting and then parsing it again.
	 */
	private Date DateTimeCurrent;
	
	/**
	 * Reminder day written as year-month-day with no zero padding, for example from a month parsed
	 * out of "03" as 3. SimpleDateFormat numeric parsing still accepts the shorter fields.
	 */
	private String DateStrFormatToCompare;
	/**
	 * The two-letter am/pm suffix taken from the event's start time.
	 */
	private String EventTimeAmPm;
	/**
	 * Start time rebuilt as "h:m:00 am|pm" so it fits the 12-hour pattern used for parsing.
	 */
	private String TimeStrFormat;
	/**
	 * Stage stored in preferences; an alarm is set only when this exact string appears in the
	 * event's stage list.
	 */
	private String UserStage;
	/**
	 * Copies of the current event's fields. setAlarm reads title as the alarm intent's "title"
	 * extra.
	 */
	private String timeStr;
	private String title;
	private String des;
	private String venue;
	private String dateStr;
	private String StartTime;
	private String StageStr;
	/**
	 * The bean being processed; it is replaced on each loop pass in getLocalNotificationParse.
	 */
	LocalEventBean eventBean;
	
	/**
	 * Hour in 24-hour form after the am/pm conversion, used to set calSet.
	 */
	private int EventTimeHrs;
	
	private int EventTimeMin;
	private int Eventyear;
	private int Eventmonth;
	private int DayEvent;
	private int EventMonthMinusOne;
	
	/**
	 * The event's stages after splitting on commas; each part keeps any spaces around it.
	 */
	private String str_Stages[];
	@Override
	public ArrayList<String[]> getRegistrationModelParse(String JsonString) {
		String[] key;
		JSONObject jsonobObject = null;
		ArrayList<String[]> ParsResponce = new ArrayList<String[]>();
		if (JsonString != null) {
			try {
				jsonobObject = new JSONObject(JsonString);

				ParsResponce = new ArrayList<String[]>();
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
				if (!myjson1.getString("msg").equals("Email already exist")) {
					
					  key = new String[] { myjson1.getString("message"),myjson1.getString("msg"),myjson1.getString("user_id"),myjson1.getString("first_name") };
					  ParsResponce.add(key);
				}

			} catch (Exception e) {
				// Adding an empty list changes nothing, so on a failure the list stays empty. The
				// other empty-list fallbacks in this class behave the same way.
				ParsResponce.addAll(new ArrayList<String[]>());
			}
		} else {
			ParsResponce.addAll(new ArrayList<String[]>());
		}
		return ParsResponce;
	}

	@Override
	public ArrayList<String[]> getMainmenuModelParse(String JsonString) {
		
		JSONObject jsonobObject = null;
		String key[];
		ArrayList<String[]> ParsResponce = new ArrayList<String[]>();
		if (JsonString != null) {
			try {
				jsonobObject = new JSONObject(JsonString);

				ParsResponce = new ArrayList<String[]>();
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
				JSONArray menuArray = myjson1.getJSONArray("main_menu");
				// first entry is fixed to 0 and last to 50, menu ids in between
				key = new String[menuArray.length()+2];
					// Example: main_menu with ids "3" and "7" makes an array of length 4, built as
					// ["0","3","7","50"]. An empty menu makes ["0","50"]. If an entry has no "id",
					// the exception is thrown before the array is added, so the list is empty.
					for (int i = 0; i <= menuArray.length()+1; i++) {
						if(i==0){
							key[i] = String.valueOf(0);
						}
						else if((menuArray.length()+1 )==i){
							key[i] = String.valueOf(50);
						}
						else{
						JSONObject menuObject = menuArray.getJSONObject(i-1);
						key[i] = menuObject.getString("id");
						
						}
					}
					ParsResponce.add(key);

			} catch (Exception e) {
				ParsResponce.addAll(new ArrayList<String[]>());
			}
		} else {
			ParsResponce.addAll(new ArrayList<String[]>());
		}
		return ParsResponce;
	}

	@Override
	
	public ArrayList<MyJourney_bean> getMyjourneyModelParse(String JsonString) {
		
		JSONObject jsonobObject = null;
		
		ArrayList<MyJourney_bean> ParsResponce = new ArrayList<MyJourney_bean>();
		if (JsonString != null) {
			try {
				jsonobObject = new JSONObject(JsonString);

				MyJourney_bean myjourney_bean = new MyJourney_bean();
				
				
				ParsResponce = new ArrayList<MyJourney_bean>();
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
				String key[] = new String[myjson1.length()];
					if (true) {
						
						
							myjourney_bean.setName((myjson1
									.getString("first_name")));
							myjourney_bean.setLast_name((myjson1
									.getString("last_name")));
							myjourney_bean.setEmail((myjson1
									.getString("email")));
							myjourney_bean.setPhone_no((myjson1
									.getString("phone_no")));
							myjourney_bean.setStartWeight((myjson1
									.getString("starting_weight")));
							myjourney_bean.setEndWeight((myjson1
									.getString("target_weight")));
							myjourney_bean.setSurgery_date((myjson1
									.getString("surgery_date")));
							myjourney_bean.setJourney((myjson1
									.getString("journey")));
							myjourney_bean.setCurrent_weight((myjson1
									.getString("current_weight")));
							myjourney_bean.setSurgery_type((myjson1
									.getString("type_of_surgery")));
							myjourney_bean.setLocationId((myjson1
									.getString("location_id")));
							
					
						
					}
					// The bean is added only after every key has been read, so a missing key drops
					// the partly filled bean and the catch adds a new blank one in its place.
					ParsResponce.add(myjourney_bean);

			} catch (Exception e) {
				ParsResponce.add(new MyJourney_bean());
			}
		} else {
			ParsResponce.add(new MyJourney_bean());
		}
		return ParsResponce;
	}

	@Override
	public ArrayList<String[]> getWeighMeModelParse(String JsonString) {
		
		JSONObject jsonobObject = null;
		String key[];
		ArrayList<String[]> ParsResponce = new ArrayList<String[]>();
		if (JsonString != null) {
			try {
				jsonobObject = new JSONObject(JsonString);

				ParsResponce = new ArrayList<String[]>();
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
				key = new String[4];
					
						key[0] = myjson1.getString("message");
						key[1] = myjson1.getString("msg");
						ParsResponce.add(key);

			} catch (Exception e) {
				
				  // The array is added only after both getString calls succeed, so this marker is
				  // the list's only entry.
				  key = new String[]{"0"};
				  ParsResponce.add(key);
				ParsResponce.addAll(new ArrayList<String[]>());
			}
		} else {
			key = new String[]{"0"};
			ParsResponce.add(key);
		}
		return ParsResponce;
	}
	
	
	
	@Override
	public ArrayList<Calendar_Bean> getCalendarModelParse(String JsonString) {
		
		JSONObject jsonobObject = null;
		
		ArrayList<Calendar_Bean> ParsResponce = new ArrayList<Calendar_Bean>();
		if (JsonString != null) {
			try {
				jsonobObject = new JSONObject(JsonString);

				ParsResponce = new ArrayList<Calendar_Bean>();
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
				
				if (!myjson1.getString("message").equals("failed")) {
					JSONObject infoObject = (JSONObject) myjson1.get("info");
					JSONArray calendarArray = infoObject.getJSONArray("calendar");
					for (int i = 0; i < calendarArray.length(); i++) {
						JSONObject calendarObject = calendarArray.getJSONObject(i);
						Calendar_Bean calendar_bean = new Calendar_Bean();
						String key[] = new String[7];
						   
						    key[0] = calendarObject.getString("id");
							calendar_bean.setId(calendarObject.getString("id"));
							key[1] = calendarObject.getString("time");
							calendar_bean.setTime(calendarObject.getString("time"));
							key[2] = calendarObject.getString("title");
							calendar_bean.setTitle(calendarObject.getString("title"));
							key[3] = calendarObject.getString("day");
							calendar_bean.setDay(calendarObject.getString("day"));
							key[4] = calendarObject.getString("date");
							calendar_bean.setDate(calendarObject.getString("date"));
							key[5] = calendarObject.getString("where");
							calendar_bean.setWhere(calendarObject.getString("where"));
							key[6] = calendarObject.getString("description");
							calendar_bean.setDescription(calendarObject.getString("description"));
							// Each bean records the total number of entries, not its own position
							// in the list.
							calendar_bean.setLength(calendarArray.length());
							
						
						ParsResponce.add(calendar_bean);
					}

				}

			} catch (Exception e) {
				// Beans added before the failing entry are kept and a default bean is added after
				// them. For example, three entries where the third has no "where" give two filled
				// beans and one blank bean.
				ParsResponce.add(new Calendar_Bean());
			}
		} else {
			ParsResponce.add(new Calendar_Bean());
		}
		return ParsResponce;
	}

	

	@Override
	public ArrayList<String[]> getInvitationModelParse(String JsonString) {
		
		JSONObject jsonobObject = null;
		String key[];
		ArrayList<String[]> ParsResponce = new ArrayList<String[]>();
		if (JsonString != null) {
			try {
				jsonobObject = new JSONObject(JsonString);

				ParsResponce = new ArrayList<String[]>();
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
				key = new String[4];
					
						key[0] = myjson1.getString("message");
						key[1] = myjson1.getString("msg");
						ParsResponce.add(key);

			} catch (Exception e) {
				ParsResponce.addAll(new ArrayList<String[]>());
			}
		} else {
			ParsResponce.addAll(new ArrayList<String[]>());
		}
		return ParsResponce;
		
	}
	
	
	
	@Override
	public ArrayList<String[]> getReceipsModelParse(String JsonString) {
		
		JSONObject jsonobObject = null;
		String key[];
		ArrayList<String[]> ParsResponce = new ArrayList<String[]>();
		if (JsonString != null) {
			try {
				jsonobObject = new JSONObject(JsonString);

				ParsResponce = new ArrayList<String[]>();
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
				JSONArray recipeArray = myjson1.getJSONArray("recipes");
				
					for (int i = 0; i < recipeArray.length(); i++) {
					    key = new String[3];
						JSONObject recipeObject = recipeArray.getJSONObject(i);
						key[0] = recipeObject.getString("name");
						key[1] = recipeObject.getString("recipe");
						key[2] = recipeObject.getString("picture");
						ParsResponce.add(key);
						
					}

			} catch (Exception e) {
				ParsResponce.addAll(new ArrayList<String[]>());
			}
		} else {
			ParsResponce.addAll(new ArrayList<String[]>());
		}
		return ParsResponce;
	}
	

	
	@Override
	public ArrayList<String[]> getAppointmentModelParse(String JsonString) {
		JSONObject jsonobObject = null;
		String key[];
		ArrayList<String[]> ParsResponce = new ArrayList<String[]>();
		if (JsonString != null) {
			try {
				jsonobObject = new JSONObject(JsonString);

				ParsResponce = new ArrayList<String[]>();
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
				key = new String[4];
					
						key[0] = myjson1.getString("message");
						key[1] = myjson1.getString("msg");
						ParsResponce.add(key);

			} catch (Exception e) {
				ParsResponce.addAll(new ArrayList<String[]>());
			}
		} else {
			ParsResponce.addAll(new ArrayList<String[]>());
		}
		return ParsResponce;
		
	}
	
	
	
	
	@Override
	public ArrayList<Surgeons_Bean> getSurgeonsModelParse(String JsonString) {
		
		JSONObject jsonobObject = null;
		
		ArrayList<Surgeons_Bean> ParsResponce = new ArrayList<Surgeons_Bean>();
		if (JsonString != null) {
			try {
				jsonobObject = new JSONObject(JsonString);

				ParsResponce = new ArrayList<Surgeons_Bean>();
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
				
				if (!myjson1.getString("message").equals("failed")) {
					JSONObject infoObject = (JSONObject) myjson1.get("info");
					JSONArray surgeonArray = infoObject.getJSONArray("our_surgeons");
					for (int i = 0; i < surgeonArray.length(); i++) {
						JSONObject surgeonObject = surgeonArray.getJSONObject(i);
						Surgeons_Bean surgeond_bean = new Surgeons_Bean();
						
							surgeond_bean.setSurgeon_id(surgeonObject.getString("surgeon_id"));
							surgeond_bean.setImage(surgeonObject.getString("image"));
							surgeond_bean.setName(surgeonObject.getString("name"));
							surgeond_bean.setTitle(surgeonObject.getString("title"));
							surgeond_bean.setBusiness(surgeonObject.getString("business"));
							surgeond_bean.setPhone_no(surgeonObject.getString("phone_no"));
							surgeond_bean.setAddress(surgeonObject.getString("address"));
							surgeond_bean.setCity(surgeonObject.getString("city"));
							surgeond_bean.setPin(surgeonObject.getString("pin_code"));
							surgeond_bean.setEmail(surgeonObject.getString("email"));
							surgeond_bean.setAbout(surgeonObject.getString("about"));
							surgeond_bean.setLength(surgeonArray.length());
							
						
						ParsResponce.add(surgeond_bean);
					}
									
					}

			} catch (Exception e) {
				ParsResponce.add(new Surgeons_Bean());
			}
		} else {
			ParsResponce.add(new Surgeons_Bean());
		}
		return ParsResponce;
		
	}
	
	
	@Override
	public ArrayList<Contact_John_Bean> getContactJohnModelParse(String JsonString) {
		
		JSONObject jsonobObject = null;
		
		ArrayList<Contact_John_Bean> ParsResponce = new ArrayList<Contact_John_Bean>();
		if (JsonString != null) {
			try {
				jsonobObject = new JSONObject(JsonString);

				ParsResponce = new ArrayList<Contact_John_Bean>();
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
				
				
				Contact_John_Bean john_bean = new Contact_John_Bean();
					
							john_bean.setImage(myjson1.getString("image"));
							john_bean.setFirst_name(myjson1.getString("first_name"));
							john_bean.setName(myjson1.getString("name"));
							john_bean.setLast_name(myjson1.getString("last_name"));
							john_bean.setTitle(myjson1.getString("title"));
							john_bean.setBusiness(myjson1.getString("business"));
							john_bean.setPhone_no(myjson1.getString("phone_no"));
							john_bean.setAddress(myjson1.getString("address"));
							john_bean.setCity(myjson1.getString("city"));
							john_bean.setPin(myjson1.getString("pin_code"));
							john_bean.setEmail(myjson1.getString("email"));
							john_bean.setAbout(myjson1.getString("about"));
							// The length is the number of keys in the response object, for example
							// 12 if the reply has 12 fields, not a count of list entries.
							john_bean.setLength(myjson1.length());
							
						
						ParsResponce.add(john_bean);

			} catch (Exception e) {
				ParsResponce.add(new Contact_John_Bean());
			}
		} else {
			ParsResponce.add(new Contact_John_Bean());
		}
		return ParsResponce;
		
	}

	@Override
	public ArrayList<Map_Bean> getMapModelParse(String JsonString) {
		JSONObject jsonobObject = null;
	    
		
		ArrayList<Map_Bean> ParsResponce = null	;
		if (JsonString != null) {
			try {
				jsonobObject = new JSONObject(JsonString);

				ParsResponce = new ArrayList<Map_Bean>();
				Map_Bean map_bean = new Map_Bean();
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
				
	
				// These getString calls run before the bean is filled, so a missing title,
				// latitude or longitude throws first and the catch returns a single blank bean.
				String key[] = new String[] { myjson1.getString("title"),myjson1.getString("latitude"),myjson1.getString("longitude") };
				
					
					    map_bean.setTitle(myjson1.getString("title"));
					    map_bean.setLatitude(myjson1.getString("latitude"));
					    map_bean.setLongitude(myjson1.getString("longitude"));
						ParsResponce.add(map_bean);

			} catch (Exception e) {
				// The list is still null if the JSON text itself could not be parsed, so it is
				// created here before the default bean is added.
				if (ParsResponce == null) {
					ParsResponce = new ArrayList<Map_Bean>();
				}
				ParsResponce.add(new Map_Bean());
				e.printStackTrace();
			}
		}
		return ParsResponce;
		
	}

	@Override
	public ArrayList<Surgeons_Bean> getSurgeonsModelParseSurgeons(String JsonString) {
		
		JSONObject jsonobObject = null;
		
		ArrayList<Surgeons_Bean> ParsResponce = new ArrayList<Surgeons_Bean>();
		if (JsonString != null) {
			try {
				jsonobObject = new JSONObject(JsonString);

				ParsResponce = new ArrayList<Surgeons_Bean>();
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
				
				if (!myjson1.getString("message").equals("failed")) {
					JSONObject infoObject = (JSONObject) myjson1.get("info");
					JSONArray surgeonArray = infoObject.getJSONArray("our_surgeons");
					for (int i = 0; i < surgeonArray.length(); i++) {
						JSONObject surgeonObject = surgeonArray.getJSONObject(i);
						Surgeons_Bean surgeond_bean = new Surgeons_Bean();
						
							surgeond_bean.setName(surgeonObject.getString("name"));
							
						
						ParsResponce.add(surgeond_bean);
					}
									
					}

			} catch (Exception e) {
				ParsResponce.add(new Surgeons_Bean());
			}
		} else {
			ParsResponce.add(new Surgeons_Bean());
		}
		return ParsResponce;
		
	}

	@Override
	public ArrayList<String[]> getBariatricModelParse(String JsonString) {
		
		JSONObject jsonobObject = null;
		String key[];
		ArrayList<String[]> ParsResponce = new ArrayList<String[]>();
		if (JsonString != null) {
			try {
				jsonobObject = new JSONObject(JsonString);

				ParsResponce = new ArrayList<String[]>();
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
				BariatricInfo_Bean bariatric_bean;
				if (!myjson1.getString("message").equals("failed")) {
					JSONObject infoObject = (JSONObject) myjson1.get("info");
					
						 key = new String[] { infoObject.getString("first_name"), infoObject.getString("last_name"), infoObject.getString("image"),infoObject.getString("practice"), infoObject.getString("title") };
						 bariatric_bean = new BariatricInfo_Bean();
						bariatric_bean.setFirst_name(infoObject.getString("first_name"));
						bariatric_bean.setLast_name(infoObject.getString("last_name"));
						bariatric_bean.setImage(infoObject.getString("image"));
						bariatric_bean.setFirst_name(infoObject.getString("practice"));
						bariatric_bean.setTitle(infoObject.getString("title"));
						
						ParsResponce.add(key);
					}

			} catch (Exception e) {
				ParsResponce.addAll(new ArrayList<String[]>());
			}
		} else {
			ParsResponce.addAll(new ArrayList<String[]>());
		}
		return ParsResponce;
	}

	@Override
	public ArrayList<Ditician_Bean> getDiticianModelParse(String JsonString) {
		JSONObject jsonobObject = null;
		
		ArrayList<Ditician_Bean> ParsResponce = new ArrayList<Ditician_Bean>();
		if (JsonString != null) {
			try {
				jsonobObject = new JSONObject(JsonString);

				ParsResponce = new ArrayList<Ditician_Bean>();
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
				if (!myjson1.getString("message").equals("failed")) {
					JSONObject infoObject = (JSONObject) myjson1.get("info");
						Ditician_Bean ditician = new Ditician_Bean();
						
						  ditician.setImage(infoObject.getString("image"));
						  ditician.setFirst_name(infoObject.getString("first_name"));
						  ditician.setLast_name(infoObject.getString("last_name"));
						  ditician.setTitle(infoObject.getString("title"));
						  ditician.setBusiness(infoObject.getString("business"));
						  ditician.setPhone_no(infoObject.getString("phone_no"));
						  ditician.setAddress(infoObject.getString("address"));
						  ditician.setCity(infoObject.getString("city"));
						  ditician.setPin(infoObject.getString("pin_code"));
						  ditician.setEmail(infoObject.getString("email"));
						  ditician.setAbout(infoObject.getString("about"));
						  // Stores the number of keys in the info object.
						  ditician.setLenght(infoObject.length());
						  						
						ParsResponce.add(ditician);
					}

			} catch (Exception e) {
				ParsResponce.add(new Ditician_Bean());
			}
		} else {
			ParsResponce.add(new Ditician_Bean());
		}
		
	 return ParsResponce;
	}

	@Override
	public ArrayList<String[]> getEditProfileModelParse(String JsonString) {
		return null;
	}

	@Override
	public ArrayList<Graph_Bean> getGraph(String JsonString) {
		JSONObject jsonobObject = null;
		
		ArrayList<Graph_Bean> ParsResponce = new ArrayList<Graph_Bean>();
		if (JsonString != null) {
			try {
				jsonobObject = new JSONObject(JsonString);
				ParsResponce = new ArrayList<Graph_Bean>();
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
				if (!myjson1.getString("message").equals("failed")) { 
					          JSONArray weightsArray =  myjson1.getJSONArray("weights");
					          Graph_Bean graph_Bean1 = new Graph_Bean();
					          graph_Bean1.setStart_weight(myjson1.getString("starting_weight"));
					          graph_Bean1.setTarget_weight(myjson1.getString("target_weight"));
					          graph_Bean1.setCurrent_weight(myjson1.getString("current_weight"));
					          
					          ParsResponce.add(graph_Bean1);
					          for(int i=0;i<weightsArray.length();i++) {
					        	   // Each weights entry must itself be a JSON array, because its
					        	   // text is parsed again with new JSONArray(s) below.
					        	   String s = weightsArray.get(i).toString();
					        	  // the "Weight" object is cut out of the raw entry text
					        	  org.json.JSONObject last = new org.json.JSONObject(s.substring(s.indexOf("{"), s.lastIndexOf("}") + 1));
					        	  JSONArray timeline = new JSONArray(s);
					             int in = timeline.length();
					            // One bean is added for each element of the entry array, and each
					            // of them takes its weight and date from the "Weight" object
					            // inside last. Example: [{"Weight":{"weight":"80","date":"Jan"}}]
					            // adds one bean with weight "80" and month "Jan".
					            for(int k=0;k<timeline.length();k++){
					        	  JSONObject entryObject = timeline.getJSONObject(k);
					              JSONObject weightObject = last.getJSONObject("Weight");
					              Graph_Bean graph_Bean = new Graph_Bean();
					              graph_Bean.setWeight(weightObject.getString("weight"));
					              graph_Bean.setMonth(weightObject.getString("date"));
					              ParsResponce.add(graph_Bean);
					            
					            }
					          }
						 
					}

			} catch (Exception e) {
				// The summary bean and any weight beans already added stay in the list, and a
				// blank bean is added after them.
				ParsResponce.add(new Graph_Bean());
			}
		} else {
			ParsResponce.add(new Graph_Bean());
		}
		
		 return ParsResponce;
	}
	
	private void extraction(JSONObject jsonObject2, int year) {
		
	}

	@Override
	public ArrayList<String[]> getaddToJoin(String JsonString) {
		JSONObject jsonobObject = null;
		ArrayList<String[]>	ParsResponce = new ArrayList<String[]>();
		if(JsonString !=null){
			try {
				jsonobObject= new JSONObject(JsonString);
				ParsResponce = new ArrayList<String[]>();
				JSONObject myjson1 = jsonobObject.getJSONObject("response");
				
				if(!myjson1.getString("message").equals("failed")){
					JSONArray weightsArray = myjson1.getJSONArray("weights");
					for(int i=0;i<weightsArray.length();i++){
						weightsArray.getJSONObject(i);
						String []key = new String[weightsArray.length()];
						 ParsResponce.add(key);
						}
					
				}
			} catch (Exception e)
			{
				ParsResponce.addAll(new ArrayList<String[]>());
			}
			

		}
		else {
			ParsResponce.addAll(new ArrayList<String[]>());

		}
		return ParsResponce;
	}

	@Override
	public ArrayList<LeaderBoardTodayBean> getLeaderBoardToday(
			String JsonString) {
		JSONObject jsonobObject = null;
		ArrayList<LeaderBoardTodayBean> ParsResponce = new ArrayList<LeaderBoardTodayBean>();
		if (JsonString != null) {
			try {
				jsonobObject = new JSONObject(JsonString);
				ParsResponce = new ArrayList<LeaderBoardTodayBean>();
				JSONObject jsonobj = jsonobObject.getJSONObject("response");
				JSONArray jsonArray = jsonobj.getJSONArray("FitbitStep");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject stepObject = jsonArray.getJSONObject(i);
				LeaderBoardTodayBean boardTodayBean = new LeaderBoardTodayBean();
				boardTodayBean.setUsername(stepObject.getString("username"));
				boardTodayBean.setImprove(stepObject.getString("improve"));
				boardTodayBean.setStep(stepObject.getString("step"));
				boardTodayBean.setImage(stepObject.getString("image"));
				boardTodayBean.setLast_sync(stepObject.getString("last_sync"));
				boardTodayBean.setUser_id(stepObject.getString("user_id"));
				
				ParsResponce.add(boardTodayBean);
			}
			
			}  catch (Exception e) {
                ParsResponce.add(new LeaderBoardTodayBean());
            }
		} else {
			ParsResponce.add(new LeaderBoardTodayBean());
		}
		return ParsResponce;
		}

	@Override
	public ArrayList<UserBoardTodayBean> getUserBoardToday(String JsonString) {
		JSONObject jsonobObject = null;
		ArrayList<UserBoardTodayBean> ParsResponce = new ArrayList<UserBoardTodayBean>();
		if (JsonString != null) {
			try {
				jsonobObject = new JSONObject(JsonString);
				ParsResponce = new ArrayList<UserBoardTodayBean>();
				JSONObject jsonobj = jsonobObject.getJSONObject("response");
				JSONArray jsonArray = jsonobj.getJSONArray("FitbitStep");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject stepObject = jsonArray.getJSONObject(i);
				UserBoardTodayBean boardTodayBean = new UserBoardTodayBean();
				boardTodayBean.setUsername(stepObject.getString("username"));
				boardTodayBean.setImprove(stepObject.getString("improve"));
				boardTodayBean.setStep(stepObject.getString("step"));
				boardTodayBean.setStepgoal(stepObject.getString("stepgoal"));
				boardTodayBean.setUserimage(stepObject.getString("userimage"));
				boardTodayBean.setLast_sync(stepObject.getString("last_sync"));
				boardTodayBean.setCalories(stepObject.getString("calories"));
				boardTodayBean.setCaloriesgoal(stepObject.getString("caloriesgoal"));
				boardTodayBean.setWeight(stepObject.getString("weight"));
				ParsResponce.add(boardTodayBean);
		}
			
			
			}  catch (Exception e) {
                ParsResponce.add(new UserBoardTodayBean());
            }
		}
		else {
			ParsResponce.add(new UserBoardTodayBean());
		}
		return ParsResponce;
		}

	@Override
	public ArrayList<LocalEventBean> getLocalNotificationParse(
			Context context, String JsonString) {

		JSONObject jsonobObject = null;

		ArrayList<LocalEventBean> ParsResponce = null;
		if (JsonString != null) {

			try {
				jsonobObject = new JSONObject(JsonString);

				ParsResponce = new ArrayList<LocalEventBean>();
				
				JSONObject responseObject = jsonobObject
						.getJSONObject("response");
				
				JSONObject infoObject = responseObject
						.getJSONObject("info");
				
				JSONArray jsonArray = infoObject
						.getJSONArray("calendar");
				// The try block wraps the whole loop, so an exception in any one entry, including
				// bad date or time text, stops processing of all the entries after it.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject calenderObject = jsonArray.getJSONObject(i);

					eventBean = new LocalEventBean();
					eventBean.setId(calenderObject.getString("id"));
					eventBean.setDescription(calenderObject
							.getString("description"));
					eventBean.setTitle(calenderObject.getString("title"));
					eventBean.setType(calenderObject.getString("type"));
					eventBean.setEventDate(calenderObject
							.getString("event_date"));
					eventBean.setStartTime(calenderObject
							.getString("start_time"));
					eventBean.setWhere(calenderObject.getString("where"));
					eventBean.setDate(calenderObject.getString("date"));
					eventBean.setDay(calenderObject.getString("day"));
					eventBean.setTime(calenderObject.getString("time"));
					eventBean.setStage(calenderObject.getString("stage"));
					// The bean is added before any scheduling work, so it stays in the result even
					// if scheduling this entry throws.
					ParsResponce.add(eventBean);
					
					des = eventBean.getDescription();
					title = eventBean.getTitle();
					StartTime = eventBean.getStartTime();
					 dateStr = eventBean.getDate();
					 venue = eventBean.getWhere();
					  timeStr = eventBean.getTime();
					  StageStr = eventBean.getStage();
					 // An empty stage string means the event is returned but no alarm is set.
					 if(!StageStr.equalsIgnoreCase("")){
						  str_Stages = eventBean.getStage().split(",");
					      // event_date is split on "-" into year, month and day. Leading zeros are
					      // dropped by parseInt, so "03" becomes 3.
					      String[] str_date = eventBean.getEventDate().split("-");
					      Eventyear = Integer.parseInt(str_date[0]);
					      Eventmonth = Integer.parseInt(str_date[1]);
					      DayEvent = Integer.parseInt(str_date[2]);
					      // start time is expected as "hh:mm am" / "hh:mm pm"
					      String str_time = eventBean.getStartTime();
					      // substring(0,2) needs a two-digit hour. Text like "7:30 pm" makes
					      // parseInt throw, which ends the loop.
					      EventTimeHrs = Integer.parseInt(str_time.substring(0,2));
					   int EventTime_12hrs_format = Integer.parseInt(str_time.substring(0,2));
						  EventTimeMin = Integer.parseInt(str_time.substring(3, 5));
						  EventTimeAmPm = str_time.substring(6, 8);
						  // Worked examples: "07:30 pm" gives 7 % 12 = 7, plus 12 = 19. "12:15 am"
						  // gives 0. "12:15 pm" gives 0 + 12 = 12.
						  EventTimeHrs = EventTimeHrs % 12;
						  if (EventTimeAmPm.equalsIgnoreCase("pm"))
								EventTimeHrs += 12;
							// Keeps the original 12-hour value and suffix, for example "7:30:00
							// pm", because the parsing pattern below uses hh and aa.
							TimeStrFormat = String.valueOf(EventTime_12hrs_format)
									+":"+EventTimeMin+":"+"00"+" "+EventTimeAmPm;
							SimpleDateFormat formater  = new SimpleDateFormat( "yyyy-MM-dd hh:mm:ss aa" );
							
							// Formatting and then parsing drops the milliseconds, so both dates in
							// the comparison have whole-second precision.
							DateTimeCurrent = formater.parse(formater.format(Calendar.getInstance().getTime()));
							
						  Calendar calSet = Calendar.getInstance();

							calSet.setTimeInMillis(System.currentTimeMillis());

							// clear() sets every field to zero, milliseconds included, so the
							// alarm time comes only from the set call below.
							calSet.clear();
							
							// alarm goes off one day before the event
							calSet.set(Eventyear,Eventmonth-1,DayEvent,EventTimeHrs, EventTimeMin,0);
							// add(DATE, -1) moves back into the previous month, or the previous
							// year in January, when the event falls on the first of a month.
							calSet.add(Calendar.DATE, -1);
							int DayEventMinusOne = calSet.get(Calendar.DATE);
							// On day 1 the reminder is in the previous month, so the month and
							// year are read from calSet. On any other day the event's own year and
							// month still apply.
							if(DayEvent == 1)
							{
								EventMonthMinusOne = calSet.get(Calendar.MONTH) + 1;
								DateStrFormatToCompare = (calSet.get(Calendar.YEAR) +"-"+ EventMonthMinusOne +"-"+ DayEventMinusOne);
							}
							else
							{
								DateStrFormatToCompare = (Eventyear +"-"+ Eventmonth +"-"+ DayEventMinusOne);
							}
							// The stage must equal one of the split parts exactly. A stage list
							// "1, 2" splits into "1" and " 2", so a stored "2" does not match.
							UserStage = PreferenceUtils.getSeekBarValue(context);
							 DateTimeCompare = formater.parse(DateStrFormatToCompare+" "+TimeStrFormat);
							
							// Sets an alarm only when the reminder moment is now or later and the
							// user's stage is listed for the event. Reminders that have already
							// passed are skipped.
							if (DateTimeCurrent.compareTo(DateTimeCompare) <= 0 &&Arrays.asList(str_Stages).contains(UserStage)) {
								// A new code in 0..50000 for each alarm. If two events draw the
								// same code, the later setAlarm cancels and replaces the earlier
								// alarm.
								RQS_1 = randInt(0, 50000);

								setAlarm(context, calSet);
							}
					 }

				}
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
		return ParsResponce;
	}

	
	/**
	 * Math.random() is in [0,1). Multiplying by the range size and truncating gives min..max
	 * inclusive. Example with (0, 50000): 0.5 × 50001 = 25000.5, which becomes 25000.
	 */
	private int randInt(int min, int max) {
		return min + (int) (Math.random() * (max - min + 1));
	}

	
	/**
	 * Sets a one-time RTC_WAKEUP alarm at targetCal's wall-clock time. When it fires, it
	 * broadcasts to AlarmReceiver with the event title from the title field.
	 */
	private void setAlarm(Context context, Calendar targetCal) {

		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.putExtra("title", title);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 
				RQS_1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		AlarmManager alarmManager = (AlarmManager) context.getSystemService(
				Context.ALARM_SERVICE);
		
		// Cancelling first clears any pending alarm that has the same request code and a matching
		// intent. Extras are not part of that match, so it is cleared whatever title it carried.
		alarmManager.cancel(pendingIntent);
		alarmManager.set(AlarmManager.RTC_WAKEUP, targetCal.getTimeInMillis(),
				pendingIntent);
	}
}
