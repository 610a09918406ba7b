/*
 * Shows one dietitian's profile (name, title, business, an HTML "about" text in a WebView and a
 * thumbnail) and lets the user switch to the address, call, email or save the dietitian as a phone
 * contact. onCreate fills the screen from the cached list first, then, when online,
 * YourAsyncTaskDietitian fetches and parses a fresh response off the main thread, caches the raw
 * text and calls handle again. Every reader uses only element 0 of the shared GetResponceArray
 * list. Call and email share one confirmation dialog, steered by the callChosen field that each
 * click handler sets before building it. Adding a contact runs one ContactsContract batch and
 * reports through a result dialog driven by addContactResult.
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
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
import com.aldalor.model.Ditician_Bean;
import com.aldalor.utils.AldaLorUtils;
import com.aldalor.utils.CacheUtils;
import com.bridanor.android.service.BridaNor_CommonMethodParsing;
import com.bridanor.android.service.CommonPostMethodBridanor;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * onCreate calls no setContentView of its own, so the baseLinearLayout it looks up has to exist in
 * the content set up by super.onCreate.
 */
public class AskForDietitian extends BaseActivity {

	private LinearLayout DiticianllContent, Diticianlldesign,
			ask_diati_for_hidable_ll3;
	private LinearLayout askfor_llchild_scroll;
	private LinearLayout diticien_layout_user_allImageBase,
			diticien_layout_addressImageView, diticien_layout_mailImageView,
			diticien_layout_callImageView, diticien_layout_userImageView;
	private TextView diticien_layout_textViewmain, diticien_layout_designation,
			diticien_clinicname;
	private ImageView ditician_1mageView;
	private Button diticien_layout_callBtn, diticien_layout_userBtn,
			diticien_layout_addressBtn, diticien_layout_mailBtn,
			diticien_layoutLY_btnAddToContact, diticien_layout_LY_btnAskMe;
	private ScrollView ask_diatiac_ScrollView_main;
	private WebView ditician_main_aboutDocTitle;
	private Context mContext;
	private ImageLoader imageloader;
	/**
	 * Shared between the UI thread and the background task. It is filled from the cache, then
	 * replaced by the parsed response. Null or empty means there is nothing to show, and every
	 * get(0) is guarded by that check or by a caller's check. The add-to-contact failure paths
	 * append an empty Ditician_Bean to it.
	 */
	private ArrayList<Ditician_Bean> GetResponceArray;

	/**
	 * True means the confirmation dialog offers a phone call and false means an email. Click
	 * handlers write it and DialogForEMailOkBtnAskDietician reads it twice.
	 */
	private boolean callChosen = false;
	/**
	 * Raw server text from the last background request, or null when the request failed.
	 * onPostExecute writes it to the cache only when it is non-null.
	 */
	private String GetResponceForParse = null;
	private DialogForAppointmentOkBtn addToContactOkBtn;
	/**
	 * 1 means the last contact batch was about to be applied. DialogForAppointmentOkBtn reads it
	 * to pick its message.
	 */
	private int addContactResult = 0;
	private DialogForEMailOkBtnAskDietician dialogForEMailOkBtnAskDietician;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;
		// Replaced just below by the cache read, which may return null. Later code checks for null
		// before use.
		GetResponceArray = new ArrayList<Ditician_Bean>();

		DiticianllContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		Diticianlldesign = new LinearLayout(this);
		Diticianlldesign = (LinearLayout) getLayoutInflater().inflate(R.layout.askfor_ditician, null);
		// Once attached, the askfor_ditician views can be found through DiticianllContent, and the
		// lookups below depend on this.
		DiticianllContent.addView(Diticianlldesign);

		// Looked up from the activity, so this container must sit inside the askfor_ditician
		// layout attached above. The row layout inflated next goes into it.
		askfor_llchild_scroll = (LinearLayout) findViewById(R.id.askfor_llchild_scroll);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.ask_dietitian_infalte_row, null);

		askfor_llchild_scroll.addView(view);

		diticien_layout_user_allImageBase = (LinearLayout) DiticianllContent.findViewById(R.id.diticien_layout_user_allImageBase);

		diticien_layout_addressImageView = (LinearLayout) DiticianllContent.findViewById(R.id.diticien_layout_addressImageView);

		diticien_layout_mailImageView = (LinearLayout) DiticianllContent.findViewById(R.id.diticien_layout_mailImageView);

		diticien_layout_mailImageView = (LinearLayout) DiticianllContent.findViewById(R.id.diticien_layout_mailImageView);

		// Taken from the inflated row itself, like the WebView below, and not from the whole
		// content.
		ask_diati_for_hidable_ll3 = (LinearLayout) view.findViewById(R.id.ask_diati_for_hidable_ll3);

		diticien_layout_callImageView = (LinearLayout) DiticianllContent.findViewById(R.id.diticien_layout_callImageView);

		diticien_layout_userImageView = (LinearLayout) DiticianllContent.findViewById(R.id.diticien_layout_userImageView);

		ditician_1mageView = (ImageView) DiticianllContent.findViewById(R.id.ditician_1mageView);

		diticien_layout_textViewmain = (TextView) DiticianllContent.findViewById(R.id.diticien_layout_textViewmain);

		diticien_layout_designation = (TextView) DiticianllContent.findViewById(R.id.diticien_layout_designation);

		diticien_clinicname = (TextView) DiticianllContent.findViewById(R.id.diticien_clinicname);

		ditician_main_aboutDocTitle = (WebView) view.findViewById(R.id.ditician_main_aboutDocTitle);

		ask_diatiac_ScrollView_main = (ScrollView) DiticianllContent.findViewById(R.id.ask_diatiac_ScrollView_main);

		diticien_layout_callBtn = (Button) DiticianllContent.findViewById(R.id.diticien_layout_callIBtn);

		diticien_layout_userBtn = (Button) DiticianllContent.findViewById(R.id.diticien_layout_userBtn);

		diticien_layout_addressBtn = (Button) DiticianllContent.findViewById(R.id.diticien_layout_addressBtn);

		diticien_layout_mailBtn = (Button) DiticianllContent.findViewById(R.id.diticien_layout_mailBtn);

		diticien_layout_LY_btnAskMe = (Button) DiticianllContent.findViewById(R.id.diticien_layout_LY_btnAskMe);

		diticien_layoutLY_btnAddToContact = (Button) DiticianllContent.findViewById(R.id.diticien_layoutLY_btnAddToContact);

		ditician_main_aboutDocTitle.setFocusableInTouchMode(true);

		imageloader = new ImageLoader(mContext);

		// Showing cached data first fills the screen before any network result arrives.
		GetResponceArray = CacheUtils.getAskForDietitianData(mContext);
		if (GetResponceArray != null && GetResponceArray.size() >= 0) {
			handle(GetResponceArray);
		}
		// A refresh runs whenever the device is online, even when cached data is already shown.
		// The popup appears only when offline with nothing cached.
		if (AldaLorUtils.isConnectivityAvailable(mContext))
			new YourAsyncTaskDietitian().execute();
		else if ((GetResponceArray == null || GetResponceArray.size() == 0))
			AldaLorUtils.showDialogPopUp(mContext, "The application requires working internet connection.");

		// Touching the strip hides it and locks the scroll view. Returning true consumes the
		// touch. The view with that id must be a LockableScrollView, or the cast throws
		// ClassCastException.
		ask_diati_for_hidable_ll3.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				((LockableScrollView) findViewById(R.id.ask_diatiac_ScrollView_main)).setScrollingEnabled(false);
				ask_diati_for_hidable_ll3.setVisibility(View.GONE);

				return true;
			}
		});
		// Touching the scroll view re-enables scrolling and shows the strip again. Returning false
		// lets the ScrollView still handle the same touch.
		ask_diatiac_ScrollView_main.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				((LockableScrollView) findViewById(R.id.ask_diatiac_ScrollView_main)).setScrollingEnabled(true);
				ask_diati_for_hidable_ll3.setVisibility(View.VISIBLE);

				return false;
			}
		});

		// Shows address, city and pin of entry 0 in the WebView as HTML. The location background
		// is set even when there is no data.
		diticien_layout_addressBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (GetResponceArray != null && GetResponceArray.size() > 0) {

					ditician_main_aboutDocTitle.loadDataWithBaseURL(null, GetResponceArray.get(0).getAddress() + System.getProperty("line.separator") + GetResponceArray.get(0).getCity() + System.getProperty("line.separator") +
							GetResponceArray.get(0).getPin(), "text/html", "utf-8", null);
				}
				diticien_layout_user_allImageBase.setBackgroundResource(R.drawable.ask_our_dietitian_location_down);
			}
		});
		// Puts the HTML "about" text back into the WebView and switches the background to the
		// about image.
		diticien_layout_userBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (GetResponceArray != null && GetResponceArray.size() > 0)
					ditician_main_aboutDocTitle.loadDataWithBaseURL(null, GetResponceArray.get(0).getAbout(), "text/html", "utf-8", null);

				diticien_layout_user_allImageBase.setBackgroundResource(R.drawable.ask_our_dietitian_about_down);

			}
		});

		// Image-view twin of the address button, with the same behaviour.
		diticien_layout_addressImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (GetResponceArray != null && GetResponceArray.size() > 0) {
					ditician_main_aboutDocTitle.loadDataWithBaseURL(null, GetResponceArray.get(0).getAddress() + System.getProperty("line.separator") + GetResponceArray.get(0).getCity() + System.getProperty("line.separator") +
							GetResponceArray.get(0).getPin(), "text/html", "utf-8", null);
				}
				diticien_layout_user_allImageBase.setBackgroundResource(R.drawable.ask_our_dietitian_location_down);
			}
		});

		// Image-view twin of the about button.
		diticien_layout_userImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (GetResponceArray != null && GetResponceArray.size() > 0)

					ditician_main_aboutDocTitle.loadDataWithBaseURL(null, GetResponceArray.get(0).getAbout(), "text/html", "utf-8", null);

				diticien_layout_user_allImageBase.setBackgroundResource(R.drawable.ask_our_dietitian_about_down);

			}
		});

		diticien_layout_callBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (GetResponceArray != null && GetResponceArray.size() > 0) {

					// callChosen must be set before the dialog is built. Its constructor reads callChosen to
					// pick the "Call"/"Email" text, and its OK button reads it again to pick the
					// intent.
					callChosen = true;
					dialogForEMailOkBtnAskDietician = new DialogForEMailOkBtnAskDietician(AskForDietitian.this, getString(R.string.appointment_dialog_text1));
					// A transparent window background lets only the dialog layout's own drawing
					// show.
					dialogForEMailOkBtnAskDietician.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					dialogForEMailOkBtnAskDietician.show();
				}
			}
		});

		// Same as the call button. Unlike the email handlers, it does not check connectivity.
		diticien_layout_callImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (GetResponceArray != null && GetResponceArray.size() > 0) {

					callChosen = true;
					dialogForEMailOkBtnAskDietician = new DialogForEMailOkBtnAskDietician(AskForDietitian.this, getString(R.string.appointment_dialog_text1));
					dialogForEMailOkBtnAskDietician.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					dialogForEMailOkBtnAskDietician.show();
				}
			}
		});

		// Email is offered only when online. Offline, the popup shows instead and callChosen is
		// left unchanged.
		diticien_layout_mailBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (AldaLorUtils.isConnectivityAvailable(AskForDietitian.this)) {

					if (GetResponceArray != null && GetResponceArray.size() > 0) {
						callChosen = false;
						dialogForEMailOkBtnAskDietician = new DialogForEMailOkBtnAskDietician(AskForDietitian.this, getString(R.string.appointment_dialog_text1));
						dialogForEMailOkBtnAskDietician.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
						dialogForEMailOkBtnAskDietician.show();
					}
				}

				else {
					AldaLorUtils.showDialogPopUp(AskForDietitian.this, "The application requires working internet connection.");
				}
			}
		});

		diticien_layout_mailImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (AldaLorUtils.isConnectivityAvailable(AskForDietitian.this)) {

					if (GetResponceArray != null && GetResponceArray.size() > 0) {
						callChosen = false;
						dialogForEMailOkBtnAskDietician = new DialogForEMailOkBtnAskDietician(AskForDietitian.this, getString(R.string.appointment_dialog_text1));
						dialogForEMailOkBtnAskDietician.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
						dialogForEMailOkBtnAskDietician.show();
					}
				}

				else {
					AldaLorUtils.showDialogPopUp(AskForDietitian.this, "The application requires working internet connection.");
				}
			}
		});

		// Opens a mail app straight away, with no confirmation dialog, using subject "Ask <first
		// name> A Question". The Flurry event is logged on every click, even with no data or no
		// connection.
		diticien_layout_LY_btnAskMe.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (GetResponceArray != null && GetResponceArray.size() > 0) {
					if (AldaLorUtils.isConnectivityAvailable(mContext)) {

						Intent emailIntent = new Intent(Intent.ACTION_SEND);
						emailIntent.setType("text/plain");
						emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { GetResponceArray.get(0).getEmail() });
						emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Ask " + GetResponceArray.get(0).getFirst_name() + " A Question");
						emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Enter Your Question Here");

						final PackageManager pm = getPackageManager();
						final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
						// The loop keeps overwriting best, so the last matching activity wins. If
						// three activities match and the first and third have "mail" in their
						// class name, the third is used. When none matches, nothing is started.
						ResolveInfo best = null;
						for (final ResolveInfo info : matches)
							if (info.activityInfo.name.toLowerCase().contains("mail"))
								best = info;
						if (best != null) {
							emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
							startActivity(emailIntent);
						}
					} else {
						AldaLorUtils.showDialogPopUp(mContext, "The application requires working internet connection.");
					}
				}
				FlurryAgent.logEvent("Ask A Question From Dietitian Information");
			}
		});

		// Builds one raw contact with name, phone, email, organization, postal and group rows and
		// applies them as a single batch. Any exception escaping the inner code lands in the outer
		// catch, which shows the failure dialog.
		diticien_layoutLY_btnAddToContact.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					if (GetResponceArray != null && GetResponceArray.size() > 0) {
						// Continues only for a non-empty first name. A null first name throws here
						// and reaches the outer catch.
						if (!GetResponceArray.get(0).getFirst_name().equals("") && !GetResponceArray.get(0).getFirst_name().equals("")) {

							// Split the address into street, city and the remaining part
							String address = GetResponceArray.get(0).getAddress();
							// Worked split of "12 Main St, Springfield, 560001": street = "12 Main
							// St", lenth = 11, lastte = " Springfield, 560001", city = "
							// Springfield", lenth1 = 12 + 11 + 1 = 24, laststecity = " 560001".
							// Each failed step is caught and leaves its variable null or 0.
							String street = null, city = null, lastte = null;
							String laststecity = null;
							int lenth = 0;
							int lenth1 = 0;

							try {

								// With no comma, indexOf returns -1 and substring(0, -1) throws.
								// street stays null, so lenth stays 0 and lastte becomes the whole
								// address.
								street = address.substring(0, address.indexOf(","));
							} catch (Exception e) {
								new String();
							}
							try {
								lenth = street.length() + 1;
							} catch (Exception e) {
								new String();
							}

							try {

								lastte = address.substring(lenth, address.length());
							} catch (Exception e) {
								new String();
							}
							try {

								city = lastte.substring(0, lastte.indexOf(","));
							} catch (Exception e) {
								new String();
							}
							try {

								lenth1 = city.length() + lenth + 1;
							} catch (Exception e) {
								new String();
							}
							try {

								// When city is null, lenth1 is still 0, so laststecity is the
								// whole address. The postal row then discards it in favour of a
								// null CITY.
								laststecity = address.substring(lenth1, address.length());
							} catch (Exception e) {
								new String();
							}

							ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
							// The later rows use withValueBackReference(..., 0) to take the raw
							// contact id from this operation's result, so this insert must stay
							// first in ops.
							ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI).withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
									.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
							// DISPLAY_NAME gets only the first name; the last name is not stored.
							if (GetResponceArray.get(0).getFirst_name() != null) {
								ops.add(ContentProviderOperation.newInsert(
										ContactsContract.Data.CONTENT_URI)
										.withValueBackReference(
												ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
												0)
										.withValue(
												ContactsContract.Data.MIMETYPE,
												ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
										.withValue(
												ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
												GetResponceArray.get(0).getFirst_name()).build());
								Log.d("test", "2222222222");

							}
							// The phone is stored with TYPE_WORK.
							if (GetResponceArray.get(0).getPhone_no() != null) {
								ops.add(ContentProviderOperation
										.newInsert(
												ContactsContract.Data.CONTENT_URI)
										.withValueBackReference(
												ContactsContract.Data.RAW_CONTACT_ID,
												0)
										.withValue(
												ContactsContract.Data.MIMETYPE,
												ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
										.withValue(
												ContactsContract.CommonDataKinds.Phone.NUMBER,
												GetResponceArray.get(0)
														.getPhone_no())
										.withValue(
												ContactsContract.CommonDataKinds.Phone.TYPE,
												ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
										.build());
							}
							// The email is stored with TYPE_WORK.
							if (GetResponceArray.get(0).getEmail() != null) {
								ops.add(ContentProviderOperation
										.newInsert(
												ContactsContract.Data.CONTENT_URI)
										.withValueBackReference(
												ContactsContract.Data.RAW_CONTACT_ID,
												0)
										.withValue(
												ContactsContract.Data.MIMETYPE,
												ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
										.withValue(
												ContactsContract.CommonDataKinds.Email.DATA,
												GetResponceArray.get(0)
														.getEmail())
										.withValue(
												ContactsContract.CommonDataKinds.Email.TYPE,
												ContactsContract.CommonDataKinds.Email.TYPE_WORK)
										.build());

							}

							// The organization row is added only when both title and business are
							// non-empty. COMPANY gets the business and TITLE gets the title. TYPE
							// is put twice, and the later put of TYPE_WORK replaces the first.
							if (!GetResponceArray.get(0).getTitle().equals("")
									&& !GetResponceArray.get(0).getBusiness().equals("")) {
								ops.add(ContentProviderOperation
										.newInsert(
												ContactsContract.Data.CONTENT_URI)
										.withValueBackReference(
												ContactsContract.Data.RAW_CONTACT_ID,
												0)
										.withValue(
												ContactsContract.Data.MIMETYPE,
												ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
										.withValue(
												ContactsContract.CommonDataKinds.Organization.COMPANY,
												GetResponceArray.get(0)
														.getBusiness())
										.withValue(
												ContactsContract.CommonDataKinds.Organization.TYPE,
												"data4")
										.withValue(
												ContactsContract.CommonDataKinds.Organization.TITLE,
												GetResponceArray.get(0)
														.getTitle())
										.withValue(
												ContactsContract.CommonDataKinds.Organization.TYPE,
												ContactsContract.CommonDataKinds.Organization.TYPE_WORK)
										.build());

							}
							// This row is always added. An address with fewer than two commas
							// leaves city null and goes whole into the street. TYPE is put twice
							// with the same value.
							ops.add(ContentProviderOperation
									.newInsert(
											ContactsContract.Data.CONTENT_URI)
									.withValueBackReference(
											ContactsContract.Data.RAW_CONTACT_ID,
											0)
									.withValue(
											ContactsContract.Data.MIMETYPE,
											ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
									.withValue(
											ContactsContract.CommonDataKinds.StructuredPostal.STREET,
											city == null ? address : street + " , " + city)
									.withValue(
											ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
											ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME)
									.withValue(
											ContactsContract.CommonDataKinds.StructuredPostal.CITY,
											city == null ? null : laststecity)
									.withValue(
											ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
											ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME)
									.build());
							// Puts the contact in the group with the fixed row id 6; the id is not
							// looked up.
							ops.add(ContentProviderOperation
									.newInsert(
											ContactsContract.Data.CONTENT_URI)
									.withValueBackReference(
											ContactsContract.Data.RAW_CONTACT_ID,
											0)
									.withValue(
											ContactsContract.Data.MIMETYPE,
											ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE)
									.withValue(
											ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID,
											6).build());
							Log.d("test", "333333");

							try {
								// Set before the dialog is built, because its constructor reads
								// addContactResult to choose the message and then resets it to 0.
								addContactResult = 1;
								// All rows go in one applyBatch call. Any exception skips the
								// success dialog and shows the toast instead.
								getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
								// On success, the dialog's OK button also finishes this activity.
								addToContactOkBtn = new DialogForAppointmentOkBtn(AskForDietitian.this, getString(R.string.appointment_dialog_text1));
								addToContactOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
								addToContactOkBtn.show();
								Log.d("test", "4444");

							} catch (Exception e) {

								Log.d("test", "5555");
								// Display warning
								Context ctx = getApplicationContext();
								CharSequence txt = "contactCreationFailure";
								int duration = Toast.LENGTH_SHORT;
								Toast toast = Toast.makeText(ctx, txt, duration);
								toast.show();

								// Log exception
								Log.e("test",
										"Exceptoin encoutered while inserting contact: "
												+ e);
							}
						} else {
							// An empty first name shows the failure dialog. It also appends an
							// empty bean, so the list grows by one each time while element 0 stays
							// the same.
							addContactResult = 0;
							addToContactOkBtn = new DialogForAppointmentOkBtn(AskForDietitian.this, getString(R.string.appointment_dialog_text1));
							addToContactOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
							addToContactOkBtn.show();
							GetResponceArray.add(new Ditician_Bean());
						}
					}
				} catch (Exception e) {
					// Same reporting as the empty-name branch, for any exception raised outside
					// the batch call.
					addContactResult = 0;
					addToContactOkBtn = new DialogForAppointmentOkBtn(AskForDietitian.this, getString(R.string.appointment_dialog_text1));
					addToContactOkBtn.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
					addToContactOkBtn.show();
					GetResponceArray.add(new Ditician_Bean());
				}
			}
		});

	}

	/**
	 * onPreExecute and onPostExecute run on the UI thread and doInBackground runs on a worker
	 * thread. The worker writes GetResponceForParse and GetResponceArray, which onPostExecute then
	 * reads.
	 */
	class YourAsyncTaskDietitian extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;

		protected void onPreExecute() {
			// The spinner appears only when nothing is already on screen, so a cached profile
			// refreshes silently.
			if (GetResponceArray == null || GetResponceArray.size() == 0)
				_ProgressDialog = ProgressDialog.show(AskForDietitian.this, "", "Loading", true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface postmethod = new CommonPostMethodBridanor();
				GetResponceForParse = postmethod.ditician(CLINIC_ID);
				// A failed request (null) keeps the dietitian already shown; with none, the
				// parser's empty entry stands in as before.
				if (GetResponceForParse == null && GetResponceArray != null)
					return null;
				BridaNor_ParseMethodInterface commonMethodParse = new BridaNor_CommonMethodParsing();
				GetResponceArray = new ArrayList<Ditician_Bean>();
				// If the parser throws, GetResponceArray stays the empty list created just above.
				// handle then changes nothing, and the views keep their old text.
				GetResponceArray = commonMethodParse.getDiticianModelParse(GetResponceForParse);

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		protected void onPostExecute(Void result) {

			// _ProgressDialog is non-null only if onPreExecute created it.
			if (_ProgressDialog != null && _ProgressDialog.isShowing()) {
				_ProgressDialog.dismiss();
			}

			// Stores the raw response rather than the parsed list. A failed request (null) leaves
			// the cached copy as it is.
			if (GetResponceForParse != null)
				CacheUtils.setAskForDietitianData(mContext, GetResponceForParse);
			// Runs even after a failed request. With the list unchanged, the same entry is drawn
			// again.
			handle(GetResponceArray);
		}

	}

	/**
	 * Reads the GetResponceArray field, not its parameter. At both call sites they are the same
	 * list.
	 */
	private void handle(ArrayList<Ditician_Bean> getResponceArray2) {

		try {
			if (GetResponceArray != null && GetResponceArray.size() != 0) {
				// The name is first + " " + last. By Java string concatenation, a null part shows
				// as "null".
				diticien_layout_textViewmain.setText(GetResponceArray.get(0).getFirst_name() + " " + GetResponceArray.get(0).getLast_name());
				diticien_layout_designation.setText(GetResponceArray.get(0).getTitle());
				diticien_clinicname.setText(GetResponceArray.get(0).getBusiness());

				// A null base URL loads the HTML with no origin for relative links.
				ditician_main_aboutDocTitle.loadDataWithBaseURL(null, GetResponceArray.get(0).getAbout(), "text/html", "utf-8", null);

				try {
					// Doctor_intro_activity.imageFlag is a static flag shared across activities
					// and is set to true before each image request.
					Doctor_intro_activity.imageFlag = true;
					// The tag holds the same URL passed to displayImage. For image "a.jpg" it is
					// SERVER_URL + "apps/uploads/profile/small_thumb/a.jpg". The separate try
					// blocks keep a tagging failure from skipping the load.
					ditician_1mageView.setTag(CommonPostMethodBridanor.SERVER_URL + "apps/uploads/profile/small_thumb/" + GetResponceArray.get(0).getImage());
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					Doctor_intro_activity.imageFlag = true;
					imageloader.displayImage(CommonPostMethodBridanor.SERVER_URL + "apps/uploads/profile/small_thumb/"
							+ GetResponceArray.get(0).getImage(), this, ditician_1mageView);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * Result dialog for adding a contact. It cannot be cancelled, and its OK button also finishes
	 * the activity. message1 is not used; the text depends only on addContactResult.
	 */
	public class DialogForAppointmentOkBtn extends Dialog implements android.view.View.OnClickListener {

		Context mcontext;

		Button okButton, cancel;

		TextView dialog_txt;
		public DialogForAppointmentOkBtn(Context context, String message1) {
			super(context);
			this.mcontext = context;
			// requestWindowFeature must come before setContentView, or Android throws
			// AndroidRuntimeException.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_appointment);
			setCancelable(false);
			okButton = (Button) findViewById(R.id.dialog_ok_btn);
			dialog_txt = (TextView) findViewById(R.id.dialog_txt);
			// addContactResult is reset here, so the next dialog reports failure unless addContactResult is
			// set to 1 again first.
			if (addContactResult == 1) {
				dialog_txt.setText("Contact has been added");
				addContactResult = 0;
			} else {
				dialog_txt.setText("Failed add contact");
			}

			okButton.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Dismissing before finish closes the dialog window before its activity goes
					// away.
					dismiss();
					finish();
				}
			});
		}

		/**
		 * Required by the implemented interface. The dialog is never registered as a listener, so
		 * this never runs.
		 */
		@Override
		public void onClick(View v) {

		}
	}

	/**
	 * Confirmation dialog for calling or emailing the dietitian. The text is fixed at construction
	 * from callChosen, and the OK action reads callChosen again when clicked.
	 */
	@SuppressLint("DefaultLocale")
	public class DialogForEMailOkBtnAskDietician extends Dialog implements android.view.View.OnClickListener {

		Context mcontext1;

		Button okButton, cancel;

		TextView dialog_txt;
		@SuppressLint("DefaultLocale")
		public DialogForEMailOkBtnAskDietician(Context context, String message1) {
			super(context);
			this.mcontext1 = context;
			// Again, requestWindowFeature must come before setContentView.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_invitation);
			setCancelable(false);
			okButton = (Button) findViewById(R.id.invitation_dialog_yes_btn);
			cancel = (Button) findViewById(R.id.invitation_dialog_no_btn);
			dialog_txt = (TextView) findViewById(R.id.invitation_dialog_txt);
			// get(0) relies on callers building this dialog only when GetResponceArray has at
			// least one entry.
			if (!callChosen) {
				dialog_txt.setText("Email " + GetResponceArray.get(0).getEmail() + "?");

			} else {

				dialog_txt.setText("Call " + GetResponceArray.get(0).getPhone_no() + "?");
			}

			okButton.setOnClickListener(new android.view.View.OnClickListener() {

				@SuppressLint("DefaultLocale")
				@Override
				public void onClick(View v) {
					// The dialog is dismissed before the chosen intent starts.
					dismiss();
					if (!callChosen) {

						Intent emailIntent = new Intent(Intent.ACTION_SEND);
						emailIntent.setType("text/plain");
						emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { GetResponceArray.get(0).getEmail() });
						// The subject is first name + " A Question", without the "Ask " prefix
						// used by the Ask-me button.
						emailIntent
								.putExtra(android.content.Intent.EXTRA_SUBJECT, GetResponceArray.get(0).getFirst_name() + " A Question");
						emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Enter Your Question Here");

						// Dialog has no getPackageManager or startActivity, so both calls go to
						// the enclosing activity. Mail-app selection works as in the Ask-me
						// handler: the last match wins, and nothing starts if none matches.
						final PackageManager pm = getPackageManager();
						final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
						ResolveInfo best = null;
						for (final ResolveInfo info : matches)
							if (info.activityInfo.name.toLowerCase().contains("mail"))
								best = info;
						if (best != null) {
							emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
							startActivity(emailIntent);
						}
					} else {
						
						// A call is placed only for a present, non-empty number. ACTION_CALL dials
						// straight away without a dialer screen and needs the CALL_PHONE permission.
						if(GetResponceArray.get(0).getPhone_no()!=null && !GetResponceArray.get(0).getPhone_no().equals("")){
							Intent callIntent = new Intent(Intent.ACTION_CALL);
							callIntent.setData(Uri.parse("tel:"+GetResponceArray.get(0).getPhone_no()));
							startActivity(callIntent);
							
						}
					}
				}
			});
			// Cancel only closes the dialog and leaves callChosen as it is.
			cancel.setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});

		}

		/**
		 * Interface stub. The buttons use their own listeners, so this is never called.
		 */
		@Override
		public void onClick(View v) {

		}
	}
}
