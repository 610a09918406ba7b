/*
 * Shows the profile of one surgeon, taken from the static list
 * ContactSurgenActivity.GetResponceArray at ContactSurgenActivity.view_profile_position. onCreate
 * inflates the profile layout into the base layout and fills the name, title and business fields.
 * It loads the about text and the address into two WebViews, loads the profile image, and wires
 * the touch and click handlers. The about and address controls toggle which WebView is visible.
 * The call and email controls set the shared callChosen flag and then build a DialogForEMailOkBtn,
 * which reads that flag both when it is built and when OK is pressed. The appointment button
 * forwards the surgeon's name, email and phone to AppointmentPage. addContact writes the surgeon
 * into the device contacts in one provider batch and reports the outcome through
 * DialogForAppointmentOkBtn, which reads addContactResult when it is built.
 */
package com.aldalor.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.aldalor.model.Surgeons_Bean;
import com.aldalor.utils.AldaLorUtils;
import com.bridanor.android.service.CommonPostMethodBridanor;

import java.util.ArrayList;
import java.util.List;

public class SurgeonViewProfile extends BaseActivity {
	/**
	 * llContent is the base container looked up in onCreate; lldesign holds the inflated profile
	 * layout that is added to it.
	 */
	LinearLayout llContent, lldesign;
	LayoutInflater inflator;
	Button our_surgeon_layout_userBtn, our_surgeon_layout_addressBtn, our_surgeon_layout_callBtn, our_surgeon_layout_LY_btnMakeAnAppointment,our_surgeon_layout_LY_btnAddToContact,
			our_surgeon_layout_mailBtn;
	WebView our_surgeon_layout_aboutDocTitle, our_surgeon_layout_aboutDocTitle2;
	TextView our_surgeon_layout_name, our_surgeon_layout_name_designation,
			our_surgeon_layout_clinicname,our_surgeon_layout_aboutocTitle;
	/**
	 * Shared by the four call and email listeners and by DialogForEMailOkBtn; it starts false and
	 * keeps its last value between clicks.
	 */
	boolean callChosen = false;
	LinearLayout our_surgeon_layout_llchild_scroll,
			our_surgeon_layout_user_allImageBase,our_surgeon_for_hidable_ll3;
	/**
	 * Static, so the value survives across instances of this activity; it starts as "0" and
	 * becomes "1" before AppointmentPage is started, and is sent there as the "id" extra.
	 */
	public static String id = "0";

	DialogForEMailOkBtn dialogForEMailOkBtn;
    DialogForAppointmentOkBtn addToContactSurgeonOkBtn;
	ImageLoader imageloader;
	LinearLayout our_surgeon_layout_userImageView,
			our_surgeon_layout_callImageView, our_surgeon_layout_addressImageView, our_surgeon_layout_mailImageView;
	ScrollView our_surgeon_ScrollView_main, our_surgeon_layout_scroll;
	ImageView our_surgeon_layout_1mageView;
	/**
	 * 1 means the contact batch was about to be applied, 0 means failure; only
	 * DialogForAppointmentOkBtn reads it, at construction.
	 */
	int addContactResult = 0;
	/**
	 * These start empty and are only overwritten by the appointment click when the surgeon's value
	 * is non-empty, so a blank value is sent as "".
	 */
	String contact_surgen_strname = "",contact_surgen_email = "",contact_surgen_strPhone = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// baseLinearLayout must already be in the view hierarchy after super.onCreate; otherwise
		// llContent is null and addView throws.
		llContent = ((LinearLayout) findViewById(R.id.baseLinearLayout));
		lldesign = new LinearLayout(this);
		lldesign = (LinearLayout) getLayoutInflater().inflate(
				R.layout.our_surgeon_profile, null);
		llContent.addView(lldesign);
		// Every lookup goes through llContent after lldesign was added, so these ids are found
		// inside the inflated profile layout.
		our_surgeon_layout_userBtn = (Button) llContent
				.findViewById(R.id.our_surgeon_layout_userBtn);
		our_surgeon_layout_callBtn = (Button) llContent
				.findViewById(R.id.our_surgeon_layout_callBtn);
		our_surgeon_layout_addressBtn = (Button) llContent
				.findViewById(R.id.our_surgeon_layout_addressBtn);
		our_surgeon_layout_mailBtn = (Button) llContent
				.findViewById(R.id.our_surgeon_layout_mailBtn);
		our_surgeon_ScrollView_main = (ScrollView) llContent
				.findViewById(R.id.our_surgeon_ScrollView_main);
		
		our_surgeon_for_hidable_ll3 = (LinearLayout) llContent.findViewById(R.id.our_surgeon_for_hidable_ll3);
		our_surgeon_layout_1mageView = (ImageView) llContent
				.findViewById(R.id.our_surgeon_layout_1mageView);
		our_surgeon_layout_name = (TextView) llContent
				.findViewById(R.id.our_surgeon_layout_name);
		our_surgeon_layout_name_designation = (TextView) llContent
				.findViewById(R.id.our_surgeon_layout_name_designation);
		our_surgeon_layout_clinicname = (TextView) llContent
				.findViewById(R.id.our_surgeon_layout_clinicname);
		our_surgeon_layout_aboutDocTitle = (WebView) llContent
				.findViewById(R.id.our_surgeon_layout_aboutDocTitle1);
		our_surgeon_layout_aboutDocTitle2 = (WebView) llContent
				.findViewById(R.id.our_surgeon_layout_aboutDocTitle2);
		our_surgeon_layout_user_allImageBase = (LinearLayout) llContent
				.findViewById(R.id.our_surgeon_layout_user_allImageBase);
		our_surgeon_layout_LY_btnMakeAnAppointment = (Button) llContent
				.findViewById(R.id.our_surgeon_layout_LY_btnMakeAnAppointment);
		our_surgeon_layout_userImageView = (LinearLayout) llContent
				.findViewById(R.id.our_surgeon_layout_userImageView);
		our_surgeon_layout_callImageView = (LinearLayout) llContent
				.findViewById(R.id.our_surgeon_layout_callImageView);
		our_surgeon_layout_addressImageView = (LinearLayout) llContent
				.findViewById(R.id.our_surgeon_layout_addressImageView);
		our_surgeon_layout_mailImageView = (LinearLayout) llContent
				.findViewById(R.id.our_surgeon_layout_mailImageView);
		// All profile data comes from GetResponceArray at view_profile_position; an out-of-range
		// position throws IndexOutOfBoundsException here, outside any try, and onCreate fails.
		our_surgeon_layout_name
				.setText(ContactSurgenActivity.GetResponceArray
						.get(ContactSurgenActivity.view_profile_position)
						.getName());
		our_surgeon_layout_name_designation
				.setText(ContactSurgenActivity.GetResponceArray
						.get(ContactSurgenActivity.view_profile_position)
						.getTitle());
		our_surgeon_layout_clinicname
				.setText(ContactSurgenActivity.GetResponceArray
						.get(ContactSurgenActivity.view_profile_position)
						.getBusiness());
		
		// Returning false leaves the touch unconsumed, so the WebView still handles it itself.
		our_surgeon_layout_aboutDocTitle
		.setOnTouchListener(new OnTouchListener() {
	
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		
		// A null base URL with text/html renders the about string as HTML markup, not as plain
		// text.
		our_surgeon_layout_aboutDocTitle
				.loadDataWithBaseURL(null,
						ContactSurgenActivity.GetResponceArray
								.get(ContactSurgenActivity.view_profile_position)
								.getAbout(), "text/html", "utf-8", null);
	
		// The loader is built with the application context rather than the activity.
		imageloader = new ImageLoader(getApplicationContext());
		our_surgeon_layout_aboutDocTitle.setFocusableInTouchMode(true);
		// Touching this panel locks scrolling on the main scroll view, hides the panel, and
		// consumes the touch. The main scroll view must really be a LockableScrollView, or the
		// cast throws ClassCastException.
		our_surgeon_for_hidable_ll3
		.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				((LockableScrollView) SurgeonViewProfile.this.findViewById(R.id.our_surgeon_ScrollView_main))
						.setScrollingEnabled(false);
				our_surgeon_for_hidable_ll3.setVisibility(View.GONE);
				return true;
			}
		});

// The counterpart of the panel handler: any touch on the main scroll view unlocks scrolling and
// shows the panel again. It returns false so the scroll view still processes the touch normally.
our_surgeon_ScrollView_main
		.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
			

				((LockableScrollView) SurgeonViewProfile.this.findViewById(R.id.our_surgeon_ScrollView_main))
						.setScrollingEnabled(true);
				our_surgeon_for_hidable_ll3.setVisibility(View.VISIBLE);
				return false;
			}
		});
		// The image URL is SERVER_URL + "uploads/profile/" + the image name, so an image "a.jpg"
		// gives SERVER_URL + "uploads/profile/a.jpg". Any exception is only printed, and the
		// activity goes on without the tag.
		try {
			Doctor_intro_activity.imageFlag = true;
			our_surgeon_layout_1mageView
					.setTag(CommonPostMethodBridanor.SERVER_URL + "uploads/profile/"
							+ ContactSurgenActivity.GetResponceArray.get(
									ContactSurgenActivity.view_profile_position)
									.getImage());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The same URL is passed to displayImage; a failure is printed and leaves the ImageView as
		// it was.
		try {
			Doctor_intro_activity.imageFlag = true;
			imageloader
					.displayImage(
							CommonPostMethodBridanor.SERVER_URL + "uploads/profile/"
									+ ContactSurgenActivity.GetResponceArray
											.get(ContactSurgenActivity.view_profile_position)
											.getImage(), this,
							our_surgeon_layout_1mageView);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Address, city and pin are joined with the platform line separator, but the content is
		// rendered as HTML, which collapses whitespace. So "Street 1", "Town", "12345" appear as
		// "Street 1 Town 12345" on one line.
		our_surgeon_layout_aboutDocTitle2
				.loadDataWithBaseURL(null,
						ContactSurgenActivity.GetResponceArray
								.get(ContactSurgenActivity.view_profile_position)
								.getAddress()
								+ System.getProperty("line.separator")
								+ ContactSurgenActivity.GetResponceArray
										.get(ContactSurgenActivity.view_profile_position)
										.getCity()
								+ System.getProperty("line.separator")
								+ ContactSurgenActivity.GetResponceArray
										.get(ContactSurgenActivity.view_profile_position)
										.getPin(), "text/html", "utf-8", null);
		our_surgeon_layout_aboutDocTitle
				.loadDataWithBaseURL(null,
						ContactSurgenActivity.GetResponceArray
								.get(ContactSurgenActivity.view_profile_position)
								.getAbout(), "text/html", "utf-8", null);
		// The address button and the address image view below do the same thing: they hide the
		// about WebView, show the address WebView and swap the background to the location-down
		// drawable.
		our_surgeon_layout_addressBtn
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						our_surgeon_layout_aboutDocTitle.setVisibility(View.GONE);
						our_surgeon_layout_aboutDocTitle2
								.setVisibility(View.VISIBLE);
						our_surgeon_layout_user_allImageBase
								.setBackgroundResource(R.drawable.ask_our_dietitian_location_down);
					}
				});
		
		our_surgeon_layout_addressImageView
		.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				our_surgeon_layout_aboutDocTitle.setVisibility(View.GONE);
				our_surgeon_layout_aboutDocTitle2
						.setVisibility(View.VISIBLE);
				our_surgeon_layout_user_allImageBase
						.setBackgroundResource(R.drawable.ask_our_dietitian_location_down);
			}
		});
		// The user button and the user image view below undo the address toggle: about is shown,
		// address is hidden, and the background becomes the about-down drawable.
		our_surgeon_layout_userBtn
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						our_surgeon_layout_aboutDocTitle
								.setVisibility(View.VISIBLE);
						our_surgeon_layout_aboutDocTitle2
								.setVisibility(View.GONE);
						our_surgeon_layout_user_allImageBase
								.setBackgroundResource(R.drawable.ask_our_dietitian_about_down);
					}
				});
		
		our_surgeon_layout_userImageView
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						our_surgeon_layout_aboutDocTitle
								.setVisibility(View.VISIBLE);
						our_surgeon_layout_aboutDocTitle2
								.setVisibility(View.GONE);
						our_surgeon_layout_user_allImageBase
								.setBackgroundResource(R.drawable.ask_our_dietitian_about_down);
					}
				});
		
		our_surgeon_layout_callBtn
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// This must be set before the dialog is built, because its constructor
						// reads callChosen to choose between the call and email text.
						callChosen = true;
						dialogForEMailOkBtn = new DialogForEMailOkBtn(
								SurgeonViewProfile.this,
								getString(R.string.appointment_dialog_text1));
						dialogForEMailOkBtn.getWindow().setBackgroundDrawable(
								new ColorDrawable(Color.TRANSPARENT));
						dialogForEMailOkBtn.show();
					}
				});
		// Same as the call button; neither call control checks connectivity before opening the
		// dialog.
		our_surgeon_layout_callImageView
		.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callChosen = true;
				dialogForEMailOkBtn = new DialogForEMailOkBtn(
						SurgeonViewProfile.this,
						getString(R.string.appointment_dialog_text1));
				dialogForEMailOkBtn.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				dialogForEMailOkBtn.show();
			}
		});
		// Email needs connectivity, so without it only a popup is shown and no dialog is built.
		// callChosen keeps whatever value it had before.
		our_surgeon_layout_mailBtn
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (AldaLorUtils.isConnectivityAvailable(SurgeonViewProfile.this)) {
							
							callChosen = false;
							dialogForEMailOkBtn = new DialogForEMailOkBtn(
									SurgeonViewProfile.this,
									getString(R.string.appointment_dialog_text1));
							dialogForEMailOkBtn.getWindow().setBackgroundDrawable(
									new ColorDrawable(Color.TRANSPARENT));
							dialogForEMailOkBtn.show();
						} else {
					 		
					 		AldaLorUtils.showDialogPopUp(SurgeonViewProfile.this, "The application requires working internet connection.");
				 	        
					 	      
						}
					}
				});
		// Mirrors the mail button's behaviour for the mail image view.
		our_surgeon_layout_mailImageView
		.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (AldaLorUtils.isConnectivityAvailable(SurgeonViewProfile.this)) {
					
					callChosen = false;
					dialogForEMailOkBtn = new DialogForEMailOkBtn(
							SurgeonViewProfile.this,
							getString(R.string.appointment_dialog_text1));
					dialogForEMailOkBtn.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					dialogForEMailOkBtn.show();
				} else {
			 		
			 		AldaLorUtils.showDialogPopUp(SurgeonViewProfile.this, "The application requires working internet connection.");
		 	        
		 	      
			}
			}
		});

		our_surgeon_layout_LY_btnMakeAnAppointment
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// getName() must not return null, because equals is called on it before
						// any other check. The same holds for getEmail() and getPhone_no() below.
						if(!ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position)
								.getName().equals("")
						       && ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position)
								.getName() != "")
						{
							// it's not null or blank
							contact_surgen_strname = ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position)
									.getName() ;

						}
						
						if(!ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position)
								.getEmail().equals("")
						       && ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position)
								.getEmail() != "")
						{
							// it's not null or blank
							contact_surgen_email = ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position)
									.getEmail() ;
							
						}
						
						if(!ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position)
								.getPhone_no().equals("")
						       && ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position)
								.getPhone_no() != "")
						{
							// it's not null or blank
							contact_surgen_strPhone = ContactSurgenActivity.GetResponceArray.get(ContactSurgenActivity.view_profile_position)
									.getPhone_no() ;
						}
					

						
						
						
						// Written to the static field as well as sent in the bundle, so other code
						// that reads SurgeonViewProfile.id sees "1" after this click.
						id = "1";
						Intent i = new Intent(SurgeonViewProfile.this, AppointmentPage.class);
						Bundle b = new Bundle();
						// The receiver reads the extras under the keys "name", "email", "phone"
						// and "id", all stored as CharSequence.
						b.putCharSequence("name", contact_surgen_strname);
						b.putCharSequence("email", contact_surgen_email);
						b.putCharSequence("phone", contact_surgen_strPhone);
						b.putCharSequence("id", id);
						i.putExtras(b);
						startActivity(i);

					}

				});

	}

	/**
	 * Takes its data from GetResponceArray at pos, not at view_profile_position. The whole body
	 * sits in a try, so any exception not caught inside shows the failure dialog.
	 */
	public void addContact(int pos) {
		try {
			if (!ContactSurgenActivity.GetResponceArray.get(pos).getName().equals("")
			&& !ContactSurgenActivity.GetResponceArray.get(pos).getName().equals("")) 
			{
				// Example: "12 High St,Springfield,54321" gives street "12 High St" and lnt 11,
				// then lastste "Springfield,54321" and city "Springfield". lnt1 is 11+11+1 = 23,
				// so zip is "54321". With no comma, substring(0, -1) throws, and street, city and
				// zip all stay null. With one comma, only street is set. A null address throws at
				// indexOf and is caught here too.
				String address = ContactSurgenActivity.GetResponceArray.get(pos)
					.getAddress();
				String street = null, city = null, zip = null;
				// address is split as "street,city,rest"
				try 
				{
					street = address.substring(0,
							address.indexOf(","));
			
					int lnt = street.length()+1;
					String lastste = address.substring(lnt, address.length());
			
					city = lastste.substring(0,
							lastste.indexOf(","));
			
					int lnt1 = city.length()+lnt+1;
					zip = address.substring(lnt1, address.length());
			
						} 
				catch (Exception e) 
					{
						e.printStackTrace();
					}
			
			
				// Op 0 inserts the raw contact with null account type and name. Every later op
				// uses withValueBackReference(..., 0) to take the id that op 0 produces, so op 0
				// must stay first in the list.
				ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
				
				ops.add(ContentProviderOperation.newInsert(
						ContactsContract.RawContacts.CONTENT_URI)
						.withValue(
								ContactsContract.RawContacts.ACCOUNT_TYPE,
								null)
						.withValue(
								ContactsContract.RawContacts.ACCOUNT_NAME,
								null).build());
				
				ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
			             .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
			             .withValue(ContactsContract.Data.MIMETYPE,
			            		 ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
			            .withValue(
								ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
								ContactSurgenActivity.GetResponceArray
										.get(pos)
										.getName()).build());
				 Log.d("test", "2222222222");


				// The phone row is stored as a work number; the email row below is also typed as
				// work.
				ops.add(ContentProviderOperation.newInsert(
						ContactsContract.Data.CONTENT_URI)
						.withValueBackReference(
								ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
								0)
						.withValue(
								ContactsContract.Data.MIMETYPE,
								ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
						.withValue(
								ContactsContract.CommonDataKinds.Phone.NUMBER,
								ContactSurgenActivity.GetResponceArray
										.get(pos).getPhone_no())
						.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
								ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
						.build());
			
				ops.add(ContentProviderOperation.newInsert(
						ContactsContract.Data.CONTENT_URI)
						.withValueBackReference(
								ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID,
								0)
						.withValue(
								ContactsContract.Data.MIMETYPE,
								ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
						.withValue(
								ContactsContract.CommonDataKinds.Email.DATA,
								ContactSurgenActivity.GetResponceArray.get(pos)
										.getEmail())
						.withValue(
								ContactsContract.CommonDataKinds.Email.TYPE,
								ContactsContract.CommonDataKinds.Email.TYPE_WORK)
						.build());
				
				
				// DATA2 is given twice; the builder keeps values by key, so the later TYPE_WORK
				// replaces "data4". DATA4 carries the surgeon's title.
				ops.add(ContentProviderOperation.
						  newInsert(ContactsContract.Data.CONTENT_URI)
				             .withValueBackReference(ContactsContract.CommonDataKinds.Organization.RAW_CONTACT_ID, 0)
				             .withValue(ContactsContract.Data.MIMETYPE,
						             ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
				             .withValue(ContactsContract.CommonDataKinds.Organization.COMPANY,
						             ContactSurgenActivity.GetResponceArray
												 .get(pos)
												    .getBusiness())
				             .withValue(ContactsContract.Data.DATA2, 
						             		"data4")
				             .withValue(ContactsContract.CommonDataKinds.Organization.DATA4, 
		            		 	 ContactSurgenActivity.GetResponceArray
									 .get(pos)
									   .getTitle())
				             .withValue(ContactsContract.Data.DATA2, 
						             		ContactsContract.CommonDataKinds.Organization.TYPE_WORK).build());
				 
			  
					
					   // STREET gets the whole address when city could not be parsed, otherwise
					   // "street , city". CITY receives the parsed zip, which is null if fewer
					   // than two commas were found.
					   ops.add(android.content.ContentProviderOperation
					  .newInsert(ContactsContract.Data.CONTENT_URI)
					   .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID,
					    0) 
					   .withValue(
					     ContactsContract.Data.MIMETYPE,
					     ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
					  .withValue(
					    ContactsContract.CommonDataKinds.StructuredPostal.STREET,city==null ? address : street+" , "+city)
					  .withValue(ContactsContract.Data.DATA2, 
						             		ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME)
					  .withValue(
						     ContactsContract.CommonDataKinds.StructuredPostal.CITY,
						     zip)
						    .withValue(ContactsContract.Data.DATA2, 
						             		ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME)
					   .build());
				 
				  // Adds a group-membership row that links the new raw contact to group row id 4.
				  ops.add(ContentProviderOperation.
						  newInsert(ContactsContract.Data.CONTENT_URI)
					             .withValueBackReference(ContactsContract.CommonDataKinds.GroupMembership.RAW_CONTACT_ID, 0)
					             .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE)
					             .withValue(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID, 4).build());
					Log.d("test", "333333");

			
				try {
					
					
					// The dialog constructor reads addContactResult to pick its text, so it is set before
					// the dialog is built. If applyBatch throws, no dialog is shown; a toast is
					// shown instead and addContactResult stays 1.
					addContactResult = 1;
					
					
					
					// applyBatch runs all ops against the contacts authority. A failure surfaces
					// as RemoteException or OperationApplicationException, and both land in the
					// catch below.
					getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);

					addToContactSurgeonOkBtn = new DialogForAppointmentOkBtn(
							SurgeonViewProfile.this,
							getString(R.string.appointment_dialog_text1));
					addToContactSurgeonOkBtn.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					addToContactSurgeonOkBtn.show();
					Log.d("test", "4444");
				} catch (Exception e) {
					Log.d("test", "5555");
					// The literal "contactCreationFailure" is shown as the toast text, and the
					// exception is logged under the "test" tag.
					Context context = getApplicationContext();
					CharSequence text = "contactCreationFailure";
					int duration = Toast.LENGTH_SHORT;

					Toast toast = Toast.makeText(context, text, duration);
					toast.show();
					Log.e("test",
							"Exceptoin encoutered while inserting contact: "
									+ e);
				}
			}
			else {
				// addContactResult is set to 0 before the dialog is built so the failure text is shown.
				addContactResult = 0;
				// Reached when the name is empty: the failure dialog is shown without touching the
				// contacts provider.
				addToContactSurgeonOkBtn = new DialogForAppointmentOkBtn(
						SurgeonViewProfile.this,
						getString(R.string.appointment_dialog_text1));
				addToContactSurgeonOkBtn.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				addToContactSurgeonOkBtn.show();
				
				// Appends a new empty Surgeons_Bean to the shared static list, so the list grows
				// by one on each call that takes this path.
				ContactSurgenActivity.GetResponceArray.add(new Surgeons_Bean());
			}
		}catch (Exception e) {
			// Catches anything the inner blocks do not, such as an out-of-range pos or a null
			// name. It shows the failure dialog and also appends an empty bean to the shared list.
			addContactResult = 0;
			addToContactSurgeonOkBtn = new DialogForAppointmentOkBtn(
					SurgeonViewProfile.this,
					getString(R.string.appointment_dialog_text1));
			addToContactSurgeonOkBtn.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			addToContactSurgeonOkBtn.show();
			
			ContactSurgenActivity.GetResponceArray.add(new Surgeons_Bean());
		}
	}
	
	
	
	
	/**
	 * This dialog reports the add-contact result. Its text is fixed at construction from addContactResult.
	 */
	public class DialogForAppointmentOkBtn extends Dialog implements
			android.view.View.OnClickListener {

		Button okButton, cancel;
		TextView dialog_txt;
		Context mcontext;

		/**
		 * message1 is not read; the text comes only from addContactResult.
		 */
		public DialogForAppointmentOkBtn(Context context, String message1) {
			super(context);
			this.mcontext = context;
			// requestWindowFeature has to run before setContentView, because Android throws once
			// content has been added to the window.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_appointment);
			okButton = (Button) findViewById(R.id.dialog_ok_btn);
			dialog_txt = (TextView) findViewById(R.id.dialog_txt);
			
			// addContactResult is read from the enclosing activity, so its value at construction decides
			// the message. Later changes do not update an open dialog.
			if (addContactResult == 1) {
				dialog_txt.setText("Successfully add contact");
			} else {
				dialog_txt.setText("Failed add contact");
			}
			
			// The OK button only closes the dialog; nothing is retried or changed.
			okButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			
		}

		/**
		 * Required by the implemented interface; clicks are handled by the button's own listener
		 * instead.
		 */
		@Override
		public void onClick(View v) {

		}

	}
	
	
	
	
	/**
	 * This dialog asks for confirmation before calling or emailing the current surgeon, as chosen
	 * by callChosen.
	 */
	@SuppressLint("DefaultLocale")
	public class DialogForEMailOkBtn extends Dialog implements
			android.view.View.OnClickListener {

		Button okButton, cancel;
		TextView dialog_txt;
		Context mcontext1;

		public DialogForEMailOkBtn(Context context, String message1) {
			super(context);
			this.mcontext1 = context;
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			// Uses the invitation layout, which has yes and no buttons and a message view.
			setContentView(R.layout.dialog_invitation);

			okButton = (Button) findViewById(R.id.invitation_dialog_yes_btn);
			cancel = (Button) findViewById(R.id.invitation_dialog_no_btn);
			dialog_txt = (TextView) findViewById(R.id.invitation_dialog_txt);
			
			// callChosen is read here when the dialog is built, and read again when OK is clicked. It
			// must be set before construction: true means call, false means email.
			if (!callChosen) {
				dialog_txt.setText("Email "
						+ ContactSurgenActivity.GetResponceArray
								.get(ContactSurgenActivity.view_profile_position)
								.getEmail() + "?");
			}  else {
				dialog_txt.setText("Call "
						+ ContactSurgenActivity.GetResponceArray
								.get(ContactSurgenActivity.view_profile_position)
								.getPhone_no() + "?");
			}

			okButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The dialog is dismissed before any intent is started, so it closes even when
					// no activity is launched.
					dismiss();

					if (!callChosen) {
						// ACTION_SEND with text/plain carries a one-element recipient array, a
						// subject of name + " A Question" such as "Dr X A Question", and a fixed
						// body.
						Intent emailIntent = new Intent(
								android.content.Intent.ACTION_SEND);

						emailIntent.setType("text/plain");
			
						emailIntent
								.putExtra(
										android.content.Intent.EXTRA_EMAIL,
										new String[] { ContactSurgenActivity.GetResponceArray
																	.get(ContactSurgenActivity.view_profile_position)
																	.getEmail() });
												
						emailIntent							
								.putExtra(
										android.content.Intent.EXTRA_SUBJECT,
										ContactSurgenActivity.GetResponceArray
																 .get(ContactSurgenActivity.view_profile_position)
																   .getName()
								+ " A Question");
			
						emailIntent
								.putExtra(android.content.Intent.EXTRA_TEXT,
										"This is ..");
			
						// Only activities that accept the intent as a default are listed; the
						// result may be empty.
						final PackageManager pm = getPackageManager();
						final List<ResolveInfo> matches = pm
								.queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
			
						// prefer the last matching activity whose name contains "mail"
						ResolveInfo best = null;
						for (final ResolveInfo info : matches)
						{
							// toLowerCase makes the match case-insensitive; the class-level
							// DefaultLocale suppression covers this call without a Locale.
							if (info.activityInfo.name.toLowerCase()
									.contains("mail")) 
							{
								best = info;
							}

						}
						// If no activity name contains "mail", no intent is started and the user
						// gets no further feedback.
						if (best != null)
						{
							emailIntent.setClassName(
									best.activityInfo.packageName,
									best.activityInfo.name);
							startActivity(emailIntent);
						}
					}
					else {
						
						// A blank or missing phone number makes OK only dismiss the dialog.
						if((ContactSurgenActivity.GetResponceArray
								.get(ContactSurgenActivity.view_profile_position)
								    .getPhone_no() == null || ContactSurgenActivity.GetResponceArray
								.get(ContactSurgenActivity.view_profile_position)
								    .getPhone_no().equals("")))
						{
							// it's blank
						}
						else
						{
							// it's not blank
							Intent callIntent = new Intent(Intent.ACTION_CALL);
				            // The number is appended after "tel:" without encoding, so "5550100"
				            // becomes "tel:5550100".
				            callIntent.setData(Uri.parse("tel:" + ContactSurgenActivity.GetResponceArray
									.get(ContactSurgenActivity.view_profile_position)
									.getPhone_no() ));
				            startActivity(callIntent);
				        }	  
					} 
				}
			});
			// No only closes the dialog, so callChosen and every other field stay as they were.
			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}

		/**
		 * Required by the implemented interface; the yes and no buttons use their own listeners.
		 */
		@Override
		public void onClick(View v) {

		}

	}
}
