/*
 * Shows the clinic's surgeons one at a time in a Gallery that ignores touch and is moved only by
 * left and right arrow buttons, with the selected surgeon's name, title and business shown above
 * it. The list starts from a cached copy and, when a connection is available, a background task
 * fetches, parses and re-caches the raw response, then updates the adapter. The adapter's getView
 * for the selected item writes pos and profilePosition; the arrow handlers read pos to move the
 * selection, and the profile button copies profilePosition into the static view_profile_position
 * before opening the profile screen. GetResponceArray is a public static list shared by the task,
 * the adapter, addContact and the dialogs. addContact writes one surgeon into the device contacts
 * in one batch and reports the result in a dialog, and a second dialog offers to email or call the
 * first surgeon.
 */
package com.aldalor.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.aldalor.controller.BridaNor_ParseMethodInterface;
import com.aldalor.controller.PostMethodInterface;
import com.aldalor.model.Surgeons_Bean;
import com.aldalor.utils.AldaLorUtils;
import com.aldalor.utils.CacheUtils;
import com.bridanor.android.service.BridaNor_CommonMethodParsing;
import com.bridanor.android.service.CommonPostMethodBridanor;
import com.flurry.android.FlurryAgent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class ContactSurgenActivity extends BaseActivity {
	ScrollView contact_surgen_layout_scrollView;
	LinearLayout contact_surgen_layout_nextLL, contact_surgen_layout_btnPreviousLL;
	TextView contact_surgen_layout_doctorname, contact_surgen_layout_doctorclinicname, contact_surgen_layout_doctorphone, contact_surgen_layout_doctoremail, contact_surgen_layout_doctordaddress, contact_surgen_layout_doctordesignation, contact_doctor_aboutocTitle, contact_doctor_aboutDocName;
	String contact_surgen_strname, contact_surgen_strPhone;
	LinearLayout contact_surgen_layout_callImageView, contact_surgen_layout_mailImageView;
	String contact_surgen_email;
	TextView contact_surgen_layout_LY_btnAddToContact, contact_surgen_layout_LY_btnappointment;
	Button btn_right, btn_left;
	Button our_surgons_viewprofile_btn;
	TextView our_surgeon_textViewmain, our_surgeon_designation, our_surgeon_clinicname;
	/**
	 * The success and failure dialog reads this in its constructor: addContact sets 1 just before
	 * applyBatch and 0 on every failure path.
	 */
	int addContactResult = 0;
	DialogForAppointmentOkBtn addToContactSurgeonOkBtn;
	DialogForContactSurgeonEMailOkBtn contactSurgeonEMailOkBtn;
	private ImagePagerAdapter1 mImagePagerAdapter;
	Gallery pager1;
	public static int view_profile_position=0;
	ImageLoader imageloader;
	LinearLayout llContent;
	RelativeLayout lldesign, test;
	LayoutInflater inflator;
	ImageView gall_over_lapll;
	String GetResponceForParse = "";
	/**
	 * The cache load and each parse replace this list outright rather than filling it, so every
	 * reader must go through the field; the code treats a null value like an empty list.
	 */
	public static ArrayList<Surgeons_Bean> GetResponceArray = new ArrayList<Surgeons_Bean>();
	AlertDialog.Builder alertbox1;
	DisplayImageOptions options;
	/**
	 * The left arrow sets steppedLeft and the right arrow clears it; callChosen makes
	 * DialogForContactSurgeonEMailOkBtn offer a call instead of an email.
	 */
	boolean flag = false, Flag, Flag3, Flag4, Flag1, steppedLeft,
			callChosen;
	public static String id = "0";
	/**
	 * pos is the selected index last recorded by getView; getView and both arrows set
	 * profilePosition, and the profile button passes it on.
	 */
	int pos, posValue, profilePosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The screen's layout is inflated into the base activity's container, so every lookup
		// below searches llContent.
		llContent = (LinearLayout) findViewById(R.id.baseLinearLayout);
		lldesign = new RelativeLayout(this);
		lldesign = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.contact_surgen_layout, null);
		llContent.addView(lldesign);

		imageloader = new ImageLoader(getApplicationContext());
		gall_over_lapll = (ImageView) llContent
				.findViewById(R.id.gall_over_lapll);
		base_layout_back_imageview = (ImageView) llContent
				.findViewById(R.id.base_layout_back_imageview);
		btn_left = (Button) llContent
				.findViewById(R.id.our_surgeon_left_btn);
		btn_right = (Button) llContent
				.findViewById(R.id.our_surgeon_right_btn);
		our_surgons_viewprofile_btn = (Button) llContent
				.findViewById(R.id.our_surgons_viewprofile_btn);
		our_surgeon_textViewmain = (TextView) llContent
				.findViewById(R.id.our_surgeon_textViewmain);
		our_surgeon_designation = (TextView) llContent
				.findViewById(R.id.our_surgeon_designation);
		our_surgeon_clinicname = (TextView) llContent
				.findViewById(R.id.our_surgeon_clinicname);
		// No scrollbars, disabled, no touch listener: the gallery changes only through
		// setSelection calls from the arrow buttons.
		pager1 = (Gallery) llContent.findViewById(R.id.pager);
		pager1.setHorizontalScrollBarEnabled(false);
		pager1.setVerticalScrollBarEnabled(false);
		pager1.setEnabled(false);
		pager1.setClickable(false);
		pager1.setOnTouchListener(null);
		// Setting a listener makes the overlay clickable, so it takes taps itself even though the
		// listener does nothing.
		gall_over_lapll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		pager1.requestDisallowInterceptTouchEvent(true);
		// When the cache holds surgeons, the adapter is attached at once so they show before any
		// network refresh.
		GetResponceArray = CacheUtils
				.getContactSurgenData(getApplicationContext());
		if (GetResponceArray != null && GetResponceArray.size() > 0) {
			mImagePagerAdapter = new ImagePagerAdapter1();
			pager1.setAdapter(mImagePagerAdapter);
		}

		// With a connection the task runs even when cached data exists and refreshes the list in
		// place.
		if (AldaLorUtils.isConnectivityAvailable(ContactSurgenActivity.this)) {
			new YourAsyncTaskSurgeons().execute();
		} else {
			// No network and nothing cached: warn and hide navigation
			if (GetResponceArray == null || GetResponceArray.size() == 0) {
				AldaLorUtils
						.showDialogPopUp(ContactSurgenActivity.this,
								"The application requires working internet connection.");
				our_surgons_viewprofile_btn.setVisibility(View.INVISIBLE);
				btn_right.setVisibility(View.INVISIBLE);
			}
		}

		alertbox1 = new AlertDialog.Builder(this);
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.image_for_empty_url)
				.cacheOnDisc().imageScaleType(ImageScaleType.EXACT).build();

		// The try catches the get(0) failure when the list is null or empty. Example with 3
		// surgeons and pos 1: the selection moves to 2, profilePosition becomes 2, and the right
		// arrow is hidden because 2 is the last index.
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					if (pos + 1 < GetResponceArray.get(0).getLength()) {
						pager1.setSelection(pos + 1);
						btn_left.setVisibility(View.VISIBLE);
						profilePosition = pos + 1;
						// steppedLeft is true only after a left step that did not land on index 0. In
						// that case, profilePosition is set one past the newly selected index.
						if (steppedLeft) {
							pager1.setSelection(pos + 1);
							profilePosition = pos + 2;
							steppedLeft = false;
						}
						if (pos + 1 == GetResponceArray.get(0).getLength() - 1) {
							btn_right.setVisibility(View.GONE);

						}
					} else {
						// Already at or past the last index: the selection stays and only the left
						// arrow is shown.
						pager1.setSelection(pos);
						profilePosition = pos;
						btn_right.setVisibility(View.GONE);
						btn_left.setVisibility(View.VISIBLE);
					}
				}catch (Exception e) {
					e.printStackTrace();
				}

			}

		});

		btn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Example: pos 1 selects 0 and leaves steppedLeft false, and getView hides the
				// left arrow once pos is 0; pos 3 selects 2 and sets steppedLeft.
				if (pos > 0) {
					pager1.setSelection(pos - 1);
					btn_right.setVisibility(View.VISIBLE);
					profilePosition = pos - 1;
					steppedLeft = true;
					if (pos == 1) {
						steppedLeft = false;
					}
				} else {
					// At index 0 there is nothing to the left, so the left arrow is hidden and the
					// right one shown.
					pager1.setSelection(pos);
					profilePosition = pos;
					steppedLeft = false;
					btn_right.setVisibility(View.VISIBLE);
					btn_left.setVisibility(View.GONE);
				}
			}
		});

		our_surgons_viewprofile_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Other activities read the profile index from this static field. profilePosition is whatever
				// the arrows or the selected view's getView call left in it.
				view_profile_position=profilePosition;
				Intent i = new Intent(ContactSurgenActivity.this, SurgeonViewProfile.class);
				startActivity(i);
				FlurryAgent.logEvent("Our Team Profile Information");
			}
		});
	}

	 /**
	  * Refreshes GetResponceArray from the server; onPreExecute and onPostExecute run on the UI
	  * thread and doInBackground on a worker thread.
	  */
	 class YourAsyncTaskSurgeons extends AsyncTask<Void, Void, Void> {
		private ProgressDialog _ProgressDialog;

		@Override
		protected void onPreExecute() {
			// The blocking Loading dialog appears only when nothing is cached, so cached surgeons
			// stay visible during a refresh.
			if (GetResponceArray == null || GetResponceArray.size() == 0) {
				_ProgressDialog = ProgressDialog.show(
						ContactSurgenActivity.this, "", "Loading", true);
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				PostMethodInterface commonPost = new CommonPostMethodBridanor();
				// This replaces the shared list from the background thread. A failed request (null)
				// keeps the surgeons already shown; with none, the parser's empty entry stands in.
				GetResponceForParse = commonPost.surgeons(CLINIC_ID);
				if (GetResponceForParse == null && GetResponceArray != null)
					return null;
				BridaNor_ParseMethodInterface commonMethodPars = new BridaNor_CommonMethodParsing();
				GetResponceArray = commonMethodPars
						.getSurgeonsModelParse(GetResponceForParse);
				Log.d("GetResponceForParse------------------------------------", GetResponceForParse);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// update the UI (this is executed on UI thread)

			if (_ProgressDialog != null && _ProgressDialog.isShowing()) {
				_ProgressDialog.dismiss();
			}
			// The raw response text is cached, not the parsed list. A failed request (null)
			// leaves the cached copy as it is.
			if (GetResponceForParse != null)
				CacheUtils.setContactSurgenData(ContactSurgenActivity.this,
						GetResponceForParse);
			try {
				// The adapter is created here when the cache was empty at onCreate. Because it
				// reads the static field on every call, notifyDataSetChanged is enough for the
				// gallery to rebuild its views from the replaced list.
				if (mImagePagerAdapter == null) {
					mImagePagerAdapter = new ImagePagerAdapter1();
					pager1.setAdapter(mImagePagerAdapter);
				} else {
					mImagePagerAdapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * This adapter shares the activity's list. Building the selected view also updates the header
	 * fields and navigation state.
	 */
	private class ImagePagerAdapter1 extends BaseAdapter {

		ImagePagerAdapter1() {
		}

		@Override
		public int getCount() {
			// The count is the first entry's getLength value, not the list size, so entries
			// appended later do not change it; an empty list makes get(0) throw.
			return GetResponceArray.get(0).getLength();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is inflated on every call; convertView is never reused.
			View imageLayout = getLayoutInflater().inflate(
					R.layout.item_pager_image, null);
			ImageView imageView = (ImageView) imageLayout
					.findViewById(R.id.contact_surgen_layout_Surgen1mageView);

			// The image is disabled and not clickable, so it takes no touches inside the gallery.
			imageView.setEnabled(false);
			imageView.setClickable(false);
			if (position < GetResponceArray.get(0).getLength()) {

				// Only the selected surgeon's view writes the header, pos and profilePosition; the gallery
				// may build its neighbours too.
				if (position == pager1.getSelectedItemPosition()) {
					our_surgeon_textViewmain.setText(GetResponceArray.get(
							position).getName());
					our_surgeon_designation.setText(GetResponceArray.get(
							position).getTitle());
					our_surgeon_clinicname.setText(GetResponceArray.get(
							position).getBusiness());
					
					
					pos = position;
					Flag4 = true;
					Flag3 = false;
					profilePosition = position;
				}
				try {
					// The tag holds the same URL that the loader is given: SERVER_URL, then
					// apps/uploads/profile/, then the surgeon's image name.
					imageView
							.setTag(CommonPostMethodBridanor.SERVER_URL + "apps/uploads/profile/"
									+ GetResponceArray.get(position).getImage());

				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					imageloader.displayImage(
							CommonPostMethodBridanor.SERVER_URL + "apps/uploads/profile/"
									+ GetResponceArray.get(position).getImage(),
							ContactSurgenActivity.this, imageView);
				} catch (Exception e) {
					e.printStackTrace();

				}
				
				// This check runs for every view built, not only the selected one, so the left
				// arrow is hidden whenever the last recorded pos is 0, as on first display.
				if (pos == 0) {
					btn_left.setVisibility(View.GONE);
				}
			}
			return imageLayout;

		}
	}

	/**
	 * The parameter pos shadows the field pos, so the caller chooses the surgeon rather than the
	 * gallery selection.
	 */
	public void addContact(int pos) {
		try {
			String name = GetResponceArray.get(pos).getName();
			String docTitle = GetResponceArray.get(pos).getName();
			String street = null, city = null, laststecity = null;
			// A null name throws here and lands in the outer catch, which shows the failure
			// dialog.
			if (!name.equals("") && !docTitle.equals("")) {

				// Address is expected as "street,city,rest"
				String address = GetResponceArray.get(pos).getAddress();
				try {
					// This splits the address on its first two commas. For "12 Main
					// St,Springfield,IL 62701": street is "12 Main St" and lnt is 11; city is
					// "Springfield" and lnt1 is 23; laststecity is "IL 62701". If a comma is
					// missing, substring throws and the catch leaves the unset parts null. The
					// postal row then stores the whole address as the street.
					street = address.substring(0, address.indexOf(","));
					int lnt = street.length() + 1;
					String lastste = address.substring(lnt, address.length());
					city = lastste.substring(0, lastste.indexOf(","));
					int lnt1 = city.length() + lnt + 1;
					laststecity = address.substring(lnt1, address.length());
				} catch (Exception e) {
					e.printStackTrace();
				}

				// This first operation creates a raw contact with no sync account. Each later row
				// takes that contact's id from result 0 through withValueBackReference, so this
				// operation must stay first in the list.
				ArrayList<android.content.ContentProviderOperation> ops = new ArrayList<android.content.ContentProviderOperation>();
				ops.add(android.content.ContentProviderOperation
						.newInsert(
								android.provider.ContactsContract.RawContacts.CONTENT_URI)
						.withValue(
								android.provider.ContactsContract.RawContacts.ACCOUNT_TYPE,
								null)
						.withValue(
								android.provider.ContactsContract.RawContacts.ACCOUNT_NAME,
								null).build());

				// Inserting Display Name
				ops.add(android.content.ContentProviderOperation
						.newInsert(
								android.provider.ContactsContract.Data.CONTENT_URI)
						.withValueBackReference(
								android.provider.ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
								0)
						.withValue(
								android.provider.ContactsContract.Data.MIMETYPE,
								android.provider.ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
						.withValue(
								android.provider.ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
								GetResponceArray.get(pos).getName()).build());
				Log.d("test", "2222222222");

				// The surgeon's phone number is stored as a work number.
				ops.add(android.content.ContentProviderOperation
						.newInsert(
								android.provider.ContactsContract.Data.CONTENT_URI)
						.withValueBackReference(
								android.provider.ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
								0)
						.withValue(
								android.provider.ContactsContract.Data.MIMETYPE,
								android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
						.withValue(
								android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER,
								GetResponceArray.get(pos).getPhone_no())
						.withValue(
								android.provider.ContactsContract.CommonDataKinds.Phone.TYPE,
								android.provider.ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
						.build());

				// The email address is stored as a work email.
				ops.add(android.content.ContentProviderOperation
						.newInsert(
								android.provider.ContactsContract.Data.CONTENT_URI)
						.withValueBackReference(
								android.provider.ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
								0)
						.withValue(
								android.provider.ContactsContract.Data.MIMETYPE,
								android.provider.ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
						.withValue(
								android.provider.ContactsContract.CommonDataKinds.Email.ADDRESS,
								GetResponceArray.get(pos).getEmail())
						.withValue(
								android.provider.ContactsContract.CommonDataKinds.Email.TYPE,
								android.provider.ContactsContract.CommonDataKinds.Email.TYPE_WORK)
						.build());

				// Inserting Organisation details
				ops.add(android.content.ContentProviderOperation
						.newInsert(
								android.provider.ContactsContract.Data.CONTENT_URI)
						.withValueBackReference(
								android.provider.ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
								0)
						.withValue(
								android.provider.ContactsContract.Data.MIMETYPE,
								android.provider.ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
						.withValue(
								android.provider.ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,
								GetResponceArray.get(pos).getBusiness())
						.withValue(
								android.provider.ContactsContract.Data.DATA2,
								android.provider.ContactsContract.CommonDataKinds.Organization.TITLE)
						.withValue(
								android.provider.ContactsContract.CommonDataKinds.Organization.TITLE,
								GetResponceArray.get(pos).getTitle())
						.withValue(
								android.provider.ContactsContract.Data.DATA2,
								android.provider.ContactsContract.CommonDataKinds.Organization.TYPE_WORK)
						.build());

				// With a full address such as the one traced above, STREET reads "12 Main St ,
				// Springfield" and CITY holds "IL 62701".
				ops.add(android.content.ContentProviderOperation
						.newInsert(
								android.provider.ContactsContract.Data.CONTENT_URI)
						.withValueBackReference(
								android.provider.ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
								0)
						.withValue(
								android.provider.ContactsContract.Data.MIMETYPE,
								android.provider.ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
						.withValue(
								android.provider.ContactsContract.CommonDataKinds.StructuredPostal.STREET,
								city == null ? address : street + " , " + city)
						.withValue(
								android.provider.ContactsContract.Data.DATA2,
								android.provider.ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME)
						.withValue(
								android.provider.ContactsContract.CommonDataKinds.StructuredPostal.CITY,
								laststecity)
						.withValue(
								android.provider.ContactsContract.Data.DATA2,
								android.provider.ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME)
						.build());

				ops.add(android.content.ContentProviderOperation
						.newInsert(
								android.provider.ContactsContract.Data.CONTENT_URI)
						.withValueBackReference(
								android.provider.ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
								0)
						.withValue(
								android.provider.ContactsContract.Data.MIMETYPE,
								android.provider.ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE)
						.withValue(
								android.provider.ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID,
								4).build());
				Log.d("test", "333333");
				try {
					// The dialog constructor reads addContactResult to choose its message, so addContactResult is
					// set before the dialog is built. If applyBatch throws, only the toast is
					// shown and addContactResult stays 1.
					addContactResult = 1;
					getContentResolver().applyBatch(
							android.provider.ContactsContract.AUTHORITY, ops);
					
					// The dialog is built only after applyBatch returns, so it appears only when
					// the batch did not throw.
					addToContactSurgeonOkBtn = new DialogForAppointmentOkBtn(
							ContactSurgenActivity.this,
							getString(R.string.appointment_dialog_text1));
					addToContactSurgeonOkBtn.setCancelable(false);
					addToContactSurgeonOkBtn.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					addToContactSurgeonOkBtn.show();
					Log.d("test", "4444");
				} catch (Exception e) {
					// Display warning
					Log.d("test", "5555");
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
				// An empty name shows the failure dialog and appends an empty Surgeons_Bean to the
				// shared list. getCount reads only the first entry's length, so the gallery count
				// stays the same.
				addContactResult = 0;
				addToContactSurgeonOkBtn = new DialogForAppointmentOkBtn(
						ContactSurgenActivity.this,
						getString(R.string.appointment_dialog_text1));
				addToContactSurgeonOkBtn.setCancelable(false);
				addToContactSurgeonOkBtn.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				addToContactSurgeonOkBtn.show();

				GetResponceArray.add(new Surgeons_Bean());
			}
		} catch (Exception e) {
			// Any other exception in this method, such as an index past the end of the list, ends
			// here with the same failure dialog and appended entry.
			addContactResult = 0;
			addToContactSurgeonOkBtn = new DialogForAppointmentOkBtn(
					ContactSurgenActivity.this,
					getString(R.string.appointment_dialog_text1));
			addToContactSurgeonOkBtn.setCancelable(false);
			addToContactSurgeonOkBtn.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			addToContactSurgeonOkBtn.show();

			GetResponceArray.add(new Surgeons_Bean());
		}
	}

	public class DialogForAppointmentOkBtn extends Dialog implements
			android.view.View.OnClickListener {
		Button okButton;
		TextView dialog_txt;
		Button cancel;
		Context mcontext;

		/**
		 * The title feature is requested before setContentView, because Android accepts window
		 * feature requests only before the content is set.
		 */
		public DialogForAppointmentOkBtn(Context context, String message1) {
			super(context);
			mcontext = context;
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_appointment);
			okButton = (Button) findViewById(R.id.dialog_ok_btn);
			dialog_txt = (TextView) findViewById(R.id.dialog_txt);
			// addContactResult chooses the message, so callers must set it before constructing the dialog.
			if (addContactResult == 1) {
				dialog_txt.setText("Successfully add contact");
			} else {
				dialog_txt.setText("Failed add contact");
			}
			// The OK button only dismisses; the outcome was already chosen when the text was set.
			okButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dismiss();
				}

			});

		}
		/**
		 * The dialog's own onClick is empty; the button listeners set in the constructor do the
		 * work.
		 */
		@Override
		public void onClick(View v) {
		}
	}

	/**
	 * This is a yes/no dialog. When callChosen is false, it offers to email the first surgeon; when
	 * callChosen is true, it offers to call that surgeon.
	 */
	public class DialogForContactSurgeonEMailOkBtn extends Dialog implements
			android.view.View.OnClickListener {
		Button okButton;
		Button cancel;
		TextView dialog_txt;
		Context mcontext1;

		public DialogForContactSurgeonEMailOkBtn(Context context, int themeId) {
			super(context);
			mcontext1 = context;
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_invitation);
			okButton = (Button) findViewById(R.id.invitation_dialog_yes_btn);
			cancel = (Button) findViewById(R.id.invitation_dialog_no_btn);
			dialog_txt = (TextView) findViewById(R.id.invitation_dialog_txt);

			// The phone number is read before the branch, so even the email prompt needs a
			// non-null phone number on the first surgeon. For "5551234567" the call prompt reads
			// "Call555-123-4567?"; a number shorter than six characters makes substring throw out
			// of the constructor.
			String phnnumber = GetResponceArray.get(0).getPhone_no();
			int length = phnnumber.length();
			if (!callChosen) {
				dialog_txt.setText("Are You Sure For Sending Email");
			} else {
				dialog_txt.setText("Call"
						+ phnnumber.substring(0, 3) + "-"
						+ phnnumber.substring(3, 6) + "-"
						+ phnnumber.substring(6, length) + "?");
			}

			okButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					dismiss();
					// callChosen is read again at tap time, so the action follows its current value
					// rather than the prompt that was shown.
					if (!callChosen) {

						// The recipient, a fixed subject and a fixed body go into a plain-text
						// send intent aimed at the first surgeon's email.
						Intent emailIntent = new Intent(
								android.content.Intent.ACTION_SEND);
						emailIntent.setType("text/plain");

						String to[] = { GetResponceArray.get(0).getEmail() };
						emailIntent.putExtra(Intent.EXTRA_EMAIL, to);

						emailIntent.putExtra(Intent.EXTRA_SUBJECT,
								"Ask Sam A Question");
						emailIntent.putExtra(Intent.EXTRA_TEXT, "This is ..");
						final PackageManager pm = getPackageManager();
						// MATCH_DEFAULT_ONLY limits the results to activities in the default
						// category; if none has "mail" in its class name, nothing is started after
						// the dialog closes.
						final List<ResolveInfo> matches = pm
								.queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
						// Prefer the last activity whose name mentions "mail"
						ResolveInfo best = null;
						for (final ResolveInfo info : matches)
							if (info.activityInfo.name.toLowerCase().contains(
									"mail"))
								best = info;
						if (best != null) {
							emailIntent.setClassName(
									best.activityInfo.packageName,
									best.activityInfo.name);
							startActivity(emailIntent);
						}

					} else {
						// With an empty phone number, the yes button only dismisses the dialog.
						if (!GetResponceArray.get(0).getPhone_no().equals("")) {
							// ACTION_CALL places the call directly
							Intent callIntent = new Intent(
									Intent.ACTION_CALL);
							// ACTION_CALL requires the CALL_PHONE permission; the number is passed
							// unformatted in a tel: URI.
							callIntent.setData(Uri.parse("tel:"
											+ GetResponceArray.get(0).getPhone_no()));
							startActivity(callIntent);
						}
					}
				}

			});

			// No still dismisses the dialog and takes no other action.
			cancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dismiss();
				}

			});

		}

		@Override
		public void onClick(View v) {
		}
	}
}
