/*
 * Shows one doctor's contact card inside the base activity's container and lets the user read the
 * about or address text, call, email, ask a question or add the doctor to the device contacts.
 * onCreate builds the views, shows any cached list through handle, then starts
 * YourAsyncTaskContact_John when online; the task fetches and parses the response, caches the raw
 * string and calls handle again. Every action reads element 0 of the shared GetResponceArray
 * field, and each of the two dialogs reads an activity flag (callChosen or addContactResult) that
 * its callers set before building it. getRoundedCornerBitmap shapes the placeholder photo.
 */
package com.aldalor.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.aldalor.controller.BridaNor_ParseMethodInterface;
import com.aldalor.controller.PostMethodInterface;
import com.aldalor.model.Contact_John_Bean;
import com.aldalor.utils.AldaLorUtils;
import com.aldalor.utils.CacheUtils;
import com.bridanor.android.service.BridaNor_CommonMethodParsing;
import com.bridanor.android.service.CommonPostMethodBridanor;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale") public class ContactDoctorActivity extends BaseActivity{
	
	/**
	 * Loads the doctor's thumbnail by URL into the photo view; it is created in onCreate before
	 * either call to handle, which uses it.
	 */
	private ImageLoader imageloader;
	/**
	 * HTML view whose content the about and address tabs swap; handle first fills it with the
	 * about text.
	 */
	private WebView contact_doctor_aboutocTitle;;
	private TextView contact_doctor_name;
	private TextView contact_doctor_designation;
	private LinearLayout contact_doctor_llchild_scroll;
	private TextView contact_doctor_clinicname;
	/**
	 * Tab strip whose background drawable is swapped to mark whether the about or the location tab
	 * is selected.
	 */
	private LinearLayout  contact_doctor_layout_user_allImageBase;
	
	private LinearLayout contact_doctor_layout_callImageView;
	private LinearLayout contact_doctor_layout_mailImageView;
	private LinearLayout contact_doctor_layout_addressImageView;
	private LinearLayout contact_doctor_layout_userImageView;
	private ImageView contact_doctor_layout_1mageView;
	private Button contact_doctor_layout_LY_btnAskMe;
	private Button contact_doctor_layout_LY_btnAddToContact;
	private Button contact_doctor_layout_mailBtn;
	private Button contact_doctor_layout_callBtn;
	private Button contact_doctor_layout_addressBtn;
	private Button contact_doctor_layout_userBtn;
	
	// dialog button
	private DialogForEMailOkBtn dialogForEMailOkBtn;
	/**
	 * Result dialog for the add-to-contact action; its text is fixed from addContactResult when it
	 * is constructed.
	 */
	private DialogForAppointmentOkBtn addToContactOkBtn;
	// hide able LinearLayout
	private LinearLayout for_hidable_ll;
	/**
	 * The activity itself, kept for the cache, connectivity checks and dialogs inside the
	 * listeners.
	 */
	private Context context;
	/**
	 * 1 only between the start of a contact insert and the OK tap on its result dialog, which
	 * resets it; 0 otherwise. DialogForAppointmentOkBtn reads it at construction and on OK.
	 */
	private int addContactResult=0 ;
	/**
	 * Mode flag shared with DialogForEMailOkBtn: true means call, false means email. It is read
	 * both when the dialog is built and when OK is tapped.
	 */
	private boolean callChosen=false;
	private LinearLayout llContent;
	private LinearLayout lldesign;
	
	/**
	 * Raw server response, written on the background thread and read in onPostExecute, which
	 * caches it only when it is non-null.
	 */
	private String GetResponceForParse="";
	/**
	 * Parsed doctor records; only element 0 is ever read. The whole list is replaced by the cache
	 * in onCreate and by the background task, so handlers guard against null and empty lists.
	 */
	ArrayList<Contact_John_Bean> GetResponceArray=new ArrayList<Contact_John_Bean>();
	
	private ScrollView ScrollView_main;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		context=this;
		llContent=(LinearLayout)findViewById(R.id.baseLinearLayout);
		lldesign=new LinearLayout(this);
		// The contact layout is inflated without a parent and appended to the base container,
		// which is what lets the activity's findViewById calls below reach its views.
		lldesign=(LinearLayout)getLayoutInflater().inflate(R.layout.contact_doctor_layout, null);
		llContent.addView(lldesign);
		
		contact_doctor_llchild_scroll=(LinearLayout)findViewById(R.id.contact_doctor_llchild_scroll);
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Second layout added inside the scroll child; the hidable layout and the HTML view belong
		// to it, so they are looked up on v.
		View v = inflater.inflate(R.layout.inflate, null);
		contact_doctor_llchild_scroll.addView(v);
		
		contact_doctor_name=(TextView)findViewById(R.id.contact_doctor_layout_doctorname);
		contact_doctor_designation=(TextView)findViewById(R.id.contact_doctor_layout_doctordesignation);
		
		ScrollView_main=(ScrollView)findViewById(R.id.ScrollView_main);
		
		for_hidable_ll=(LinearLayout)v.findViewById(R.id.for_hidable_ll3);
		
		contact_doctor_clinicname =(TextView)findViewById(R.id.contact_doctor_layout_doctorclinicname);
		
		contact_doctor_layout_user_allImageBase=(LinearLayout)findViewById(R.id.contact_doctor_layout_user_allImageBase);
		contact_doctor_aboutocTitle=(WebView)v.findViewById(R.id.contact_doctor_aboutocTitle11);
		
		contact_doctor_layout_callImageView=(LinearLayout)findViewById(R.id.contact_doctor_layout_callImageView);
		contact_doctor_layout_mailImageView=(LinearLayout)findViewById(R.id.contact_doctor_layout_mailImageView);
		contact_doctor_layout_addressImageView=(LinearLayout)findViewById(R.id.contact_doctor_layout_addressImageView);
		contact_doctor_layout_1mageView=(ImageView)findViewById(R.id.contact_doctor_layout_1mageView);
		contact_doctor_layout_userImageView=(LinearLayout)findViewById(R.id.contact_doctor_layout_userImageView);
		
		contact_doctor_layout_LY_btnAskMe=(Button)findViewById(R.id.contact_doctor_layout_LY_btnAskMe);
		contact_doctor_layout_LY_btnAddToContact=(Button)findViewById(R.id.contact_doctor_layout_LY_btnAddToContact);
		contact_doctor_layout_mailBtn=(Button)findViewById(R.id.contact_doctor_layout_mailBtn);
		contact_doctor_layout_callBtn=(Button)findViewById(R.id.contact_doctor_layout_callBtn);
		contact_doctor_layout_userBtn=(Button)findViewById(R.id.contact_doctor_layout_userBtn);
		contact_doctor_layout_addressBtn=(Button)findViewById(R.id.contact_doctor_layout_addressBtn);
		
		contact_doctor_aboutocTitle.setSelected(true);
		
		imageloader = new ImageLoader(context);
		
		// Reading the cache first lets the card show data at once, even with no connection.
		GetResponceArray=CacheUtils.getContactDoctorData(context);
		if(GetResponceArray!=null){
			// The size test passes for any list, so handle runs whenever the cache returned a
			// non-null list, including an empty one.
			if(GetResponceArray.size()>=0)
				handle(GetResponceArray);
		}
		// When online the refresh always runs. Offline, the popup appears only with nothing to
		// show; an empty cached list has already had a blank entry appended by handle, so it
		// counts as data here.
		if(AldaLorUtils.isConnectivityAvailable(context)){
			new YourAsyncTaskContact_John().execute();
		}else if(GetResponceArray==null ||GetResponceArray.size()==0){
			AldaLorUtils.showDialogPopUp(context, "The application requires working internet connection.");
		}
		
		// Touching the hidable layout locks ScrollView_main and hides the layout; the scroll
		// view's own touch listener below reverses both. Returning true consumes the event. The
		// cast needs ScrollView_main to be a LockableScrollView.
		for_hidable_ll.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// suddenly interrupt Scroll
				LockableScrollView sc = (LockableScrollView) findViewById(R.id.ScrollView_main);
				sc.setScrollingEnabled(false);
				for_hidable_ll.setVisibility(View.GONE);
				return true;
			}
		});
		
		// Returning false lets the scroll view still process the touch after scrolling is switched
		// back on.
		ScrollView_main.setOnTouchListener(new OnTouchListener() {
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		    	// get back scroll
		    	LockableScrollView sc = (LockableScrollView) findViewById(R.id.ScrollView_main);
		    	sc.setScrollingEnabled(true);
				for_hidable_ll.setVisibility(View.VISIBLE);
                //We don't want to handle this.
		        return false;
		    }
		});
		
		// The call button and the call image behave identically; unlike the email pair, neither
		// checks connectivity, and nothing happens while no record is loaded.
		contact_doctor_layout_callBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(GetResponceArray!=null && GetResponceArray.size()>0){
					// Call mode; set before the dialog is built because its constructor picks the
					// text from callChosen.
					callChosen=true;
					dialogForEMailOkBtn = new DialogForEMailOkBtn(
							ContactDoctorActivity.this,
							getString(R.string.appointment_dialog_text1));
					dialogForEMailOkBtn.setCancelable(false);
					dialogForEMailOkBtn.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					dialogForEMailOkBtn.show();
				}
			
			}
		});
		
		// Same behaviour as the call button above.
		contact_doctor_layout_callImageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(GetResponceArray!=null && GetResponceArray.size()>0){
					callChosen=true;
					dialogForEMailOkBtn = new DialogForEMailOkBtn(
							ContactDoctorActivity.this,
							getString(R.string.appointment_dialog_text1));
					dialogForEMailOkBtn.setCancelable(false);
					dialogForEMailOkBtn.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					dialogForEMailOkBtn.show();
				}
			
			}
		});
		
		// Location tab: renders address, city and pin as HTML, joined by the platform line
		// separator. The tab background switches even when there is no record to show.
		contact_doctor_layout_addressBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(GetResponceArray!=null && GetResponceArray.size()>0){
					contact_doctor_aboutocTitle.loadDataWithBaseURL(null, GetResponceArray.get(0).getAddress()+System.getProperty("line.separator")+
							GetResponceArray.get(0).getCity()+System.getProperty("line.separator")+
							GetResponceArray.get(0).getPin(), "text/html", "utf-8", null);
				}
				contact_doctor_layout_user_allImageBase.setBackgroundResource(R.drawable.ask_our_dietitian_location_down);
			
			}
		});
		// Same behaviour as the location button above.
		contact_doctor_layout_addressImageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(GetResponceArray!=null && GetResponceArray.size()>0){
					contact_doctor_aboutocTitle.loadDataWithBaseURL(null, GetResponceArray.get(0).getAddress()+System.getProperty("line.separator")+
							GetResponceArray.get(0).getCity()+System.getProperty("line.separator")+
							GetResponceArray.get(0).getPin(), "text/html", "utf-8", null);
				}
				contact_doctor_layout_user_allImageBase.setBackgroundResource(R.drawable.ask_our_dietitian_location_down);
			
			}
		});
		
		// About tab: reloads the about HTML that handle first displayed and marks the about tab
		// selected.
		contact_doctor_layout_userBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(GetResponceArray!=null && GetResponceArray.size()>0)
					contact_doctor_aboutocTitle.loadDataWithBaseURL(null, GetResponceArray.get(0).getAbout(), "text/html", "utf-8", null);
				contact_doctor_layout_user_allImageBase.setBackgroundResource(R.drawable.ask_our_dietitian_about_down);
				
			
			}
		});
		contact_doctor_layout_userImageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(GetResponceArray!=null && GetResponceArray.size()>0)
					contact_doctor_aboutocTitle.loadDataWithBaseURL(null, GetResponceArray.get(0).getAbout(), "text/html", "utf-8", null);
				contact_doctor_layout_user_allImageBase.setBackgroundResource(R.drawable.ask_our_dietitian_about_down);
				
			
			}
		});
		
		// Email mode. Offline, a popup replaces the dialog; online with no record loaded, nothing
		// happens.
		contact_doctor_layout_mailBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(AldaLorUtils.isConnectivityAvailable(ContactDoctorActivity.this)){
					// Email mode; needs connectivity, and loaded data because the dialog reads item 0.
					if(GetResponceArray!=null && GetResponceArray.size()>0){
						callChosen=false;
						dialogForEMailOkBtn = new DialogForEMailOkBtn(
								ContactDoctorActivity.this,
								getString(R.string.appointment_dialog_text1));
						dialogForEMailOkBtn.setCancelable(false);
						dialogForEMailOkBtn.getWindow().setBackgroundDrawable(
								new ColorDrawable(Color.TRANSPARENT));
						dialogForEMailOkBtn.show();
					}
				}else{
					AldaLorUtils.showDialogPopUp(
							ContactDoctorActivity.this, "The application requires working internet connection.");
				}	
			}
		});
		
		// Same behaviour as the email button above.
		contact_doctor_layout_mailImageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(AldaLorUtils.isConnectivityAvailable(ContactDoctorActivity.this)){
					if(GetResponceArray!=null && GetResponceArray.size()>0){
						callChosen=false;
						dialogForEMailOkBtn = new DialogForEMailOkBtn(
								ContactDoctorActivity.this,
								getString(R.string.appointment_dialog_text1));
						dialogForEMailOkBtn.setCancelable(false);
						dialogForEMailOkBtn.getWindow().setBackgroundDrawable(
								new ColorDrawable(Color.TRANSPARENT));
						dialogForEMailOkBtn.show();
					}
				}else{
					AldaLorUtils.showDialogPopUp(
							ContactDoctorActivity.this, "The application requires working internet connection.");
				}	
			}
		});
		
		
		// Builds a plain-text ACTION_SEND addressed to element 0's email and sends it straight to
		// a mail app with no chooser. The Flurry event is logged on every tap, including offline
		// ones and taps that start nothing.
		contact_doctor_layout_LY_btnAskMe.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				
				if(AldaLorUtils.isConnectivityAvailable(context)){
					if(GetResponceArray!=null && GetResponceArray.size()>0){
						final Intent emailIntent = new Intent(
								android.content.Intent.ACTION_SEND);
						emailIntent.setType("text/plain");
						emailIntent.putExtra(Intent.EXTRA_EMAIL,
								new String[] { GetResponceArray.get(0).getEmail() });
						emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Ask " + GetResponceArray.get(0).getName()+ " A Question");
						emailIntent.putExtra(Intent.EXTRA_TEXT, "Enter Your Question Here");

						final PackageManager pm = getPackageManager();
						final List<ResolveInfo> matches = pm
								.queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
						ResolveInfo best = null;
						// Later matches overwrite earlier ones, so the last activity in the
						// PackageManager's list whose class name contains "mail" (in any case) is
						// used; with two such apps the second wins, and with none no activity is
						// started.
						for (final ResolveInfo info : matches)
							if (info.activityInfo.name.toLowerCase().contains(
									"mail"))
								best = info;
						if (best != null) {
							emailIntent.setClassName(best.activityInfo.packageName,
									best.activityInfo.name);
							startActivity(emailIntent);
						}
					}
					
					
				}else{					
					AldaLorUtils.showDialogPopUp(context, "The application requires working internet connection.");	
				}
				
				FlurryAgent.logEvent("Ask A Question Information");
			}
		});
		
		// Inserts element 0 as a new device contact in one batch of ContentProviderOperation
		// inserts, then reports success or failure through DialogForAppointmentOkBtn.
		contact_doctor_layout_LY_btnAddToContact.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(GetResponceArray!=null && GetResponceArray.size()>0){
					try{
						// Any exception in this block, including a null name, lands in the outer
						// catch and shows the failure dialog with addContactResult 0.
						if(!(GetResponceArray.get(0).getName().equals("")) || !(GetResponceArray.get(0).getName().equals(""))){
							String address=GetResponceArray.get(0).getAddress();

							// split the address at its commas into street, city and the rest
							String streeet = null;
							try {
								streeet=address.substring(0, address.indexOf(","));
							} catch (Exception e1) {
								e1.printStackTrace();
							}
							// With no comma, the substring above throws, streeet stays null, this
							// length call throws and lnt stays 0, so lastste becomes the whole
							// address.
							int lnt = 0;
							try {
								lnt=streeet.length()+ (1);
							} catch (Exception e1) {
								e1.printStackTrace();
							}
							String lastste = null;
							try {
								lastste=address.substring(lnt, address.length());
							} catch (Exception e1) {
								e1.printStackTrace();
							}
							String city = null;
							try {
								city=lastste.substring(0, lastste.indexOf(","));
							} catch (Exception e1) {
								e1.printStackTrace();
							}
							// With fewer than two commas city is null, lnt1 stays 0 and
							// laststecity is the whole address.
							int lnt1=0;
							try {
								lnt1 = city.length()+lnt+ (1);
							} catch (Exception e1) {
								e1.printStackTrace();
							}
							String laststecity = null;
							try {
								laststecity=address.substring(lnt1, address.length());
							} catch (Exception e1) {
								e1.printStackTrace();
							}



							// Every data row below takes its raw contact id from the result at
							// index 0 through withValueBackReference, so the raw contact insert
							// must stay first in the list.
							ArrayList<ContentProviderOperation> ops =
							        new ArrayList<ContentProviderOperation>();

							// The raw contact is created with null account type and name.
							ops.add(ContentProviderOperation.newInsert(
								    ContactsContract.RawContacts.CONTENT_URI)
								    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
								    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
							
							// Rows for name, phone and email are added only when the value is
							// non-null.
							if(GetResponceArray.get(0).getName() != null){
							    ops.add(ContentProviderOperation.newInsert(
							            ContactsContract.Data.CONTENT_URI)
							            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
							            .withValue(ContactsContract.Data.MIMETYPE,
							            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
							            .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, GetResponceArray.get(0).getName())
							            .build());
								Log.d("test", "2222222222");
							}
							
							if(GetResponceArray.get(0).getPhone_no() != null){
							    ops.add(ContentProviderOperation.
							            newInsert(ContactsContract.Data.CONTENT_URI)
							            .withValueBackReference(
							                    ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,0)
							            .withValue(ContactsContract.Data.MIMETYPE, 
							                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
							            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, GetResponceArray.get(0).getPhone_no())
							            .withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
							                    ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
							            .build());
							}
							
							if(GetResponceArray.get(0).getEmail() != null){
							    ops.add(ContentProviderOperation.
							            newInsert(ContactsContract.Data.CONTENT_URI)
							            .withValueBackReference(
							                    ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID,0)
							            .withValue(ContactsContract.Data.MIMETYPE, 
							                    ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
							            .withValue(ContactsContract.CommonDataKinds.Email.DATA, GetResponceArray.get(0).getEmail())
							            .withValue(ContactsContract.CommonDataKinds.Email.TYPE,
							                    ContactsContract.CommonDataKinds.Email.TYPE_WORK).build());
							}
							
							// Organization row only when both title and business are non-empty; a
							// null title or business throws here and lands in the outer catch.
							// TYPE is given twice, and the later TYPE_WORK value is the one kept
							// in the builder's values.
							if(!(GetResponceArray.get(0).getTitle().equals("")) && !(GetResponceArray.get(0).getBusiness().equals(""))){
								ops.add(ContentProviderOperation.
							            newInsert(ContactsContract.Data.CONTENT_URI)
							            .withValueBackReference(
							                    ContactsContract.CommonDataKinds.Organization.RAW_CONTACT_ID, 0)
							            .withValue(ContactsContract.Data.MIMETYPE, 
							                    ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
							            .withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, GetResponceArray.get(0).getBusiness())
							            .withValue(ContactsContract.CommonDataKinds.Organization.TYPE, 
							            		ContactsContract.CommonDataKinds.Organization.TITLE)
							            .withValue(ContactsContract.CommonDataKinds.Organization.TITLE, GetResponceArray.get(0).getTitle())
							            .withValue(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK)
							            .build());
							}
							
							// The postal row is always added. With the example above, STREET
							// becomes "14 Main St ,  Springfield" and CITY " IL 62701", the text
							// after the second comma.
							ops.add(ContentProviderOperation.
						            newInsert(ContactsContract.Data.CONTENT_URI)
						            .withValueBackReference(
						                    ContactsContract.CommonDataKinds.StructuredPostal.RAW_CONTACT_ID, 0)
						            .withValue(ContactsContract.Data.MIMETYPE, 
						            		ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
						            // An address with fewer than two commas leaves city null and goes whole into the street.
						            .withValue(ContactsContract.CommonDataKinds.StructuredPostal.STREET, city==null ? address : streeet+" , "+city)
						            .withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK)
						            .withValue(ContactsContract.CommonDataKinds.StructuredPostal.CITY, city==null ? null : laststecity)
						            .withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK).build());
							
							// Adds a group membership row with a fixed group row id of 6 rather
							// than one looked up at run time.
							ops.add(ContentProviderOperation.
					        newInsert(ContactsContract.Data.CONTENT_URI)
					        .withValueBackReference(
					        		ContactsContract.Data.RAW_CONTACT_ID , 0)
					        .withValue(ContactsContract.Data.MIMETYPE,
					        		ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE)
					        .withValue(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID, 6)
					        .build());
							Log.d("test", "333333");

							try {
								// Set to 1 before the batch so the dialog built after it shows
								// success. If applyBatch throws, the flag stays 1 and only the
								// toast appears, with no dialog.
								addContactResult=1;
							    // apply all insertions/changes at once
							    getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
							    addToContactOkBtn = new DialogForAppointmentOkBtn(
								ContactDoctorActivity.this,
								getString(R.string.appointment_dialog_text1));
								addToContactOkBtn.setCancelable(false);
								addToContactOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
								addToContactOkBtn.show();
								Log.d("test", "4444");
							}catch (Exception e) {
								// Display warning
								Log.d("test", "5555");
							    Context ctx = getApplicationContext();
							    CharSequence txt = "contactCreationFailure";
							    int duration = Toast.LENGTH_SHORT;
							    Toast toast = Toast.makeText(ctx, txt, duration);
							    toast.show();

							    // Log exception
							    Log.e("test", "Exceptoin encoutered while inserting contact: " + e);
							}
						}else{
							// Empty name: shows the failure dialog and appends a blank record;
							// element 0 is unchanged, so later taps behave the same way.
							addContactResult=0;
							addToContactOkBtn = new DialogForAppointmentOkBtn(
									ContactDoctorActivity.this,
									getString(R.string.appointment_dialog_text1));
								addToContactOkBtn.setCancelable(false);
								addToContactOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
								addToContactOkBtn.show();
								GetResponceArray.add(new Contact_John_Bean());
							
						}
						
					} catch (Exception e) {
						// Any exception from the block above, such as a null name, title or
						// business, ends here with the failure dialog.
						addContactResult=0;
						addToContactOkBtn = new DialogForAppointmentOkBtn(
								ContactDoctorActivity.this,
								getString(R.string.appointment_dialog_text1));
							addToContactOkBtn.setCancelable(false);
							addToContactOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
							addToContactOkBtn.show();
					}
				}
			}
		});
		
	}
	
	  /**
	   * Refreshes the doctor record off the UI thread, then caches the raw response and redisplays
	   * it on the UI thread.
	   */
	  class YourAsyncTaskContact_John extends AsyncTask<Void, Void, Void> {

			private ProgressDialog _ProgressDialog;

			@Override
			protected void onPreExecute() {
				
				// The loading spinner is shown only when nothing is on screen yet; with cached
				// data the refresh runs silently.
				if(GetResponceArray==null || GetResponceArray.size()==0)
					_ProgressDialog = ProgressDialog.show(
							ContactDoctorActivity.this, "",
							"Loading", true);
				
			}

			@Override
			protected Void doInBackground(Void... params) {
				try {
					
					PostMethodInterface CommonPost =new CommonPostMethodBridanor();
					// CLINIC_ID selects which doctor record the server returns.
					GetResponceForParse=CommonPost.contact_john(CLINIC_ID);
					// A failed request (null) keeps the doctor already shown; with none, the
					// parser's empty entry stands in as before.
					if(GetResponceForParse==null && GetResponceArray!=null)
						return null;
					
					BridaNor_ParseMethodInterface CommonMethodPars=new BridaNor_CommonMethodParsing();
					// The parser's result replaces the shared list; the new empty list is
					// overwritten at once.
					GetResponceArray=new ArrayList<Contact_John_Bean>();
					GetResponceArray=CommonMethodPars.getContactJohnModelParse(GetResponceForParse);
					
					
				} catch (Exception e) {
					// Errors are only printed; onPostExecute still runs and calls handle with
					// whatever the list holds.
					e.printStackTrace();
				}

				return null;

			}

			@Override
			protected void onPostExecute(Void result) {
				
				
				if (_ProgressDialog != null && _ProgressDialog.isShowing()) {
					_ProgressDialog.dismiss();
				}
				// The raw response is cached unparsed for the next launch. A failed request (null)
				// leaves the cached copy as it is.
				if(GetResponceForParse!=null)
					CacheUtils.setContactDoctorData(context, GetResponceForParse);

				// handle runs on the UI thread with the refreshed list.
				ContactDoctorActivity.this.handle(GetResponceArray);
			}
		}
	
	/**
	 * Reads the GetResponceArray field rather than its argument; both callers pass that field. Any
	 * exception is printed and leaves the views as they were.
	 */
	private void handle(ArrayList<Contact_John_Bean> getResponceArray1) {
		try {
			
			if(GetResponceArray!=null && GetResponceArray.size()!=0){
				// Name is first and last name joined by a space; the designation line shows the
				// title and the clinic line shows the business.
				contact_doctor_name.setText(GetResponceArray.get(0).getFirst_name()+" "+GetResponceArray.get(0).getLast_name());
				contact_doctor_designation.setText(GetResponceArray.get(0).getTitle());
			
				contact_doctor_clinicname.setText(GetResponceArray.get(0).getBusiness());
			
				// The placeholder is shown with rounded corners first, and the thumbnail loader is
				// then pointed at the same view.
				Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.noimage_available);
			    contact_doctor_layout_1mageView.setImageBitmap(getRoundedCornerBitmap(bmp));
				
				contact_doctor_aboutocTitle.loadDataWithBaseURL(null, GetResponceArray.get(0).getAbout(), "text/html", "utf-8", null);
					
				try {
					Doctor_intro_activity.imageFlag=true;
					// The view's tag holds the same thumbnail URL that is passed to displayImage
					// below.
					contact_doctor_layout_1mageView.setTag(CommonPostMethodBridanor.SERVER_URL + "apps/uploads/profile/small_thumb/"+GetResponceArray.get(0).getImage()+"");
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
				try {
					Doctor_intro_activity.imageFlag=true;
					imageloader.displayImage(CommonPostMethodBridanor.SERVER_URL + "apps/uploads/profile/small_thumb/"+GetResponceArray.get(0).getImage()+"",this, contact_doctor_layout_1mageView );
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				// For an empty list a blank record is appended, so later size()>0 checks pass and
				// read blank fields. For a null list the add throws and the outer catch prints it.
				GetResponceArray.add(new Contact_John_Bean());
			}
			
			
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Result dialog for adding a contact. The message argument is not used; the text comes from
	 * addContactResult.
	 */
	public class DialogForAppointmentOkBtn extends Dialog
	
	implements android.view.View.OnClickListener {
		
		Button cancel;
		Context mcontext;
		
		Button okButton;
		TextView dialog_txt;
		
		
		
		public void onClick(View v) {

			
		}

		public DialogForAppointmentOkBtn(final Context context, String message1) {
			super(context);

			this.mcontext = context;
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			setContentView(R.layout.dialog_appointment);

			okButton = (Button) findViewById(R.id.dialog_ok_btn);
			dialog_txt = (TextView) findViewById(R.id.dialog_txt);
			
			// The text is chosen once, from the value addContactResult holds at construction time.
			if(addContactResult==1){
				dialog_txt.setText("Contact has been added");
			}else{
				dialog_txt.setText("Failed add contact");
			}
			
			// OK always dismisses; after a success it also finishes the activity and clears the
			// flag.
			okButton.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					// On success, addContactResult is reset and the whole activity is closed as well as
					// the dialog. A second dismiss() is harmless.
					if(addContactResult==1){
						addContactResult=0;
						dismiss();
						finish();
					}
					
					dismiss();
					
				}
			});

		}
		
		
	}
	
	
	/**
	 * Confirmation dialog shared by the call and email actions; callChosen selects which one.
	 */
	@SuppressLint("DefaultLocale") public class DialogForEMailOkBtn extends Dialog

	implements android.view.View.OnClickListener {

		Context mcontext1;

		Button okButton;
		Button cancel;
		TextView dialog_txt;

		/**
		 * Reads element 0 at construction, so callers check that GetResponceArray is non-empty
		 * before building it. The message argument is not used.
		 */
		public DialogForEMailOkBtn(final Context context, String message1) {
			super(context);

			this.mcontext1 = context;
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			setContentView(R.layout.dialog_invitation);

			okButton = (Button) findViewById(R.id.invitation_dialog_yes_btn);
			cancel = (Button) findViewById(R.id.invitation_dialog_no_btn);
			dialog_txt = (TextView) findViewById(R.id.invitation_dialog_txt);
			
			// callChosen is read here and again when OK is tapped, so callers set it before building
			// the dialog. True means call, false means email.
			if(callChosen==false){
				dialog_txt.setText("Email " + GetResponceArray.get(0).getEmail() + "?");
			}else{
				dialog_txt.setText("Call " + GetResponceArray.get(0).getPhone_no() + "?");
			}
			
			okButton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// The dialog is dismissed first, then the current callChosen decides between
					// email and call.
					DialogForEMailOkBtn.this.dismiss();
					
					if(callChosen==false){
						// Uses the same mail-app selection as the ask button, but a different
						// subject and body text.
						Intent emailIntent = new Intent(
								android.content.Intent.ACTION_SEND);
						emailIntent.setType("text/plain");
						emailIntent.putExtra(Intent.EXTRA_EMAIL,
								new String[] { GetResponceArray.get(0).getEmail() });
						emailIntent.putExtra(Intent.EXTRA_SUBJECT,
								"Subject: " + GetResponceArray.get(0).getName()+ " A Question");
						emailIntent.putExtra(Intent.EXTRA_TEXT,
								"Enter Your Question ");

						// The last listed activity whose class name contains "mail" is used; if
						// none matches, nothing starts and the dialog is already gone.
						final PackageManager pm = getPackageManager();
						final List<ResolveInfo> matches = pm
								.queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
						ResolveInfo best = null;
						for (final ResolveInfo info : matches)
							if (info.activityInfo.name.toLowerCase().contains(
									"mail"))
								best = info;
						if (best != null) {
							emailIntent.setClassName(best.activityInfo.packageName,
									best.activityInfo.name);
							startActivity(emailIntent);
						}
					}else{
						
						if(GetResponceArray.get(0).getPhone_no()!=null && !(GetResponceArray.get(0).getPhone_no().equals(""))){
							// ACTION_CALL dials directly without a confirmation screen and needs
							// the CALL_PHONE permission. It is skipped when the number is missing or empty.
							Intent callIntent = new Intent(Intent.ACTION_CALL);
							callIntent.setData(Uri.parse("tel:" + GetResponceArray.get(0).getPhone_no())); 
							startActivity(callIntent);
						}
						
					}
					
					
				}
			});
			
			// Cancel only dismisses; callChosen keeps its value until the next call or email tap
			// sets it.
			cancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					DialogForEMailOkBtn.this.dismiss();
					
				}
			});
			
		    
		}

		@Override
		public void onClick(View v) {
			
		}


	}
	
	
  /**
   * Static helper that fills an ACTION_SEND with the given recipients, subject and body. Unlike
   * the dialog flow, it always goes through the system chooser titled with title.
   */
  public static void sendEmail(Context context, String[] recipientList, String title, String subject, String body) {
      Intent emailIntent = new Intent(Intent.ACTION_SEND);
      emailIntent.setType("plain/text");
      emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipientList);
      emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
      emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
      
      context.startActivity(Intent.createChooser(emailIntent, title));    
  }
	
  /**
   * Returns a new ARGB_8888 bitmap the same size as the input with its corners rounded at a
   * 20-pixel radius. It first draws an opaque rounded rectangle, then draws the source with
   * SRC_IN, which keeps source pixels only where that rectangle is, leaving the corners
   * transparent. A 100x100 input gives a 100x100 output. The input bitmap is not changed.
   */
  public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
	  Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
			  .getHeight(), Config.ARGB_8888);
	  Canvas canvas = new Canvas(output);

	  final int color = 0xff424242;
	  final Paint paint = new Paint();
	  final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	  final RectF rectF = new RectF(rect);
	  final float roundPx = 20;

	  paint.setAntiAlias(true);
	  // Clears the new canvas to fully transparent so that the area outside the rounded rectangle
	  // stays empty.
	  canvas.drawARGB(0, 0, 0, 0);
	  paint.setColor(color);
	  canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

	  // SRC_IN keeps the source only where the destination has alpha, so the rectangle's color
	  // never shows; only its opacity matters.
	  paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
	  canvas.drawBitmap(bitmap, rect, rect, paint);

	  return output;
}

}
