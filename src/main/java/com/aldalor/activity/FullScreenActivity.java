/*
 * Shows one bitmap from TimeLineGallery's static lists and lets the user save, email or post to
 * Facebook a capture of the whole window. Saving goes through DialogForAppointmOkBtn, whose text
 * and OK action depend on flagPosDialogShow being 3 when it is built. Facebook sharing first
 * stores a capture in bm. If the restored session is invalid, it authorizes, and
 * LoginDialogListener continues the upload. Otherwise a worker thread looks up "me" and calls
 * postOnWall, which reports success on the UI thread or falls back to shareFailed. Email sharing
 * writes the capture to a fixed file and hands it to a mail activity.
 */
package com.aldalor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aldalor.utils.AldaLorUtils;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.json.JSONObject;

/**
 * The FullScreenActivity class is used for showing a full image in the activity
 */
@SuppressLint("DefaultLocale")
public class FullScreenActivity extends Activity {

	static MultiDirectionSlidingDrawer drawerappointment, drawer2, drawer3;
	ImageView base_layout_my_setting_imageview1, base_layout_my_Home_imageview1, base_layout_back_imageview1;
	LinearLayout full_baseLinearLayout_bottom;
	static MultiDirectionSlidingDrawer mDrawer1;

	MultiDirectionSlidingDrawer mDrawer, drawershere1;
	ProgressDialog progress;
	AlertDialog.Builder alertbox;
	SharedPreferences myPrefs;
	DialogForAppointmOkBtn confirmDialog;
	/**
	 * facebookID is filled from the "me" response on both Facebook paths before the upload starts.
	 */
	String facebookID, facebookEmail, first_name, last_name, gender, location, country, city, state;
	TimeLineGallery imageAdapter;
	ImageView imageView;
	LinearLayout fullscreen_ll_hide, FullScreenlldesign, FullScreenllContent;
	Button fullscreen_grid_view_ScreensLL_Btn_popUp, fullscreen_grid_view_SaveLL_Btn;
	/**
	 * Window capture written by postImagefacebook and read by postOnWall, so it stays null until
	 * the first Facebook share attempt.
	 */
	Bitmap bm = null;
	public static final String mAPP_ID = "YOUR_FACEBOOK_APP_ID";
	/**
	 * Holds the session that SessionStore restores and saves, and every Graph request here goes
	 * through it.
	 */
	Facebook mFacebook = new Facebook(mAPP_ID);
	Facebook mFacebook1 = new Facebook(mAPP_ID);
	String gotoPage, PageName = "NoPage", dbUserSessionID, checkFBUserName, checkTwiterUserName, Status_str;

	/**
	 * Mode read by the confirmation dialog: 3 means save-image confirmation, and both dialog
	 * buttons reset it to 0.
	 */
	int flagPosDialogShow = 0;

	/**
	 * Number of the last saved image as text, persisted under the "picname" preference so
	 * numbering continues across launches.
	 */
	String picname = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_screen);
		drawershere1 = (MultiDirectionSlidingDrawer) findViewById(R.id.drawershere1);
		base_layout_my_setting_imageview1 = (ImageView) findViewById(R.id.base_layout_my_setting_imageview1);
		base_layout_my_Home_imageview1 = (ImageView) findViewById(R.id.base_layout_my_Home_imageview1);
		base_layout_back_imageview1 = (ImageView) findViewById(R.id.base_layout_back_imageview1);
		fullscreen_ll_hide = (LinearLayout) findViewById(R.id.fullscreen_ll_hide);
		full_baseLinearLayout_bottom = (LinearLayout) findViewById(R.id.full_baseLinearLayout_bottom);
		fullscreen_grid_view_ScreensLL_Btn_popUp = (Button) findViewById(R.id.fullscreen_grid_view_ScreensLL_Btn);
		fullscreen_grid_view_SaveLL_Btn = (Button) findViewById(R.id.fullscreen_grid_view_SaveLL_Btn);

		/* Hide home and setting buttons */
		base_layout_my_Home_imageview1.setVisibility(View.GONE);
		base_layout_my_setting_imageview1.setVisibility(View.GONE);

		alertbox = new AlertDialog.Builder(FullScreenActivity.this);

		progress = new ProgressDialog(FullScreenActivity.this);
		progress.setMessage("Please Wait...");
		progress.setIndeterminate(false);
		progress.setCancelable(false);

		myPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		Intent i = getIntent();

		imageAdapter = new TimeLineGallery();
		imageView = (ImageView) findViewById(R.id.full_image_view);
		// A static flag of 1 selects bitmapArray via extra "id2" and is reset to 0, so the next
		// launch reads victorImagesArray via "id" unless the gallery sets the flag again; both
		// branches assume the intent carries extras.
		if (TimeLineGallery.imagePosition == 1) {
			int positi = i.getExtras().getInt("id2");
			imageView.setImageBitmap(TimeLineGallery.bitmapArray.get(positi));
			TimeLineGallery.imagePosition = 0;
		} else {
			int position = i.getExtras().getInt("id");
			imageView.setImageBitmap(TimeLineGallery.victorImagesArray.get(position));
		}

		/* back button click */
		base_layout_back_imageview1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		/* setting button click */
		base_layout_my_setting_imageview1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(FullScreenActivity.this, SettingActivity.class);
				startActivity(mIntent);
			}
		});

		/* home button click */
		base_layout_my_Home_imageview1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(FullScreenActivity.this, DashboardActivity.class);
				// CLEAR_TOP brings an existing dashboard forward and drops the activities stacked
				// above it, and finish() removes this screen as well.
				mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(mIntent);
				finish();
			}
		});

		/* ask before saving the image to external storage */
		fullscreen_grid_view_SaveLL_Btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Must be set before the dialog is constructed, because its constructor reads the
				// flag to choose the question text.
				flagPosDialogShow = 3;
				// The theme argument is applied to this activity by the dialog constructor, not to
				// the dialog itself.
				confirmDialog = new DialogForAppointmOkBtn(FullScreenActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
				confirmDialog.setCancelable(false);
				confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				confirmDialog.show();

			}
		});

		/* open the share options drawer */
		fullscreen_grid_view_ScreensLL_Btn_popUp.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("DefaultLocale")
			@Override
			public void onClick(View v) {
				// Opens only when closed, and the three drawer button listeners below are
				// reattached on every tap, replacing the previous ones.
				if (!drawershere1.isOpened()) {
					drawershere1.animateOpen();
				}
				fullscreen_ll_hide.setVisibility(View.GONE);
				full_baseLinearLayout_bottom.setVisibility(View.GONE);
				Button share_image_btn, email_image_btn, calcel_image_btn;
				share_image_btn = (Button) findViewById(R.id.facebook_image_btn);
				email_image_btn = (Button) findViewById(R.id.email_image_btn);
				calcel_image_btn = (Button) findViewById(R.id.save_image_btn);
				share_image_btn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Closes without animation before the capture taken in postImagefacebook.
						drawershere1.close();
						if (AldaLorUtils.isConnectivityAvailable(FullScreenActivity.this)) {
							postImagefacebook();
						} else
							AldaLorUtils.showDialogPopUp(FullScreenActivity.this, "The application requires working internet connection.");

					}
				});
				email_image_btn.setOnClickListener(new View.OnClickListener() {

					@SuppressLint("DefaultLocale")
					@Override
					public void onClick(View v) {

						drawershere1.animateClose();
						if (AldaLorUtils.isConnectivityAvailable(FullScreenActivity.this)) {
							full_baseLinearLayout_bottom.setVisibility(View.GONE);
							fullscreen_ll_hide.setVisibility(View.GONE);
							// emailShare runs on the UI thread after a 100 ms pause, after the
							// bars above were hidden, so the capture it takes follows those
							// visibility changes.
							Thread delayedEmailShare = new Thread() {
								public void run() {
									try {
										sleep(100);
										FullScreenActivity.this.runOnUiThread(new Runnable() {
											public void run() {
												emailShare();
											}
										});
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								};
							};
							delayedEmailShare.start();
						} else
							AldaLorUtils.showDialogPopUp(FullScreenActivity.this, "The application requires working internet connection.");

					}
				});
				calcel_image_btn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						drawershere1.animateClose();

					}
				});
				// Overrides the GONE set earlier in this same click, so fullscreen_ll_hide ends
				// visible while the bottom bar stays hidden until a share or save path shows it
				// again.
				fullscreen_ll_hide.setVisibility(View.VISIBLE);
			}

		});
	}

	public class DialogForAppointmOkBtn extends Dialog implements View.OnClickListener {

		Context mcontext1;
		Button okButton, cancel;
		TextView dialog_txt;

		public DialogForAppointmOkBtn(Context context, int themeTranslucentNotitlebarFullscreen) {
			super(context);
			mcontext1 = context;
			requestWindowFeature(-3);
			FullScreenActivity.this.setTheme(themeTranslucentNotitlebarFullscreen);
			setContentView(R.layout.dialog_invitation);

			// yes
			okButton = (Button) findViewById(R.id.invitation_dialog_yes_btn);
			// no
			cancel = (Button) findViewById(R.id.invitation_dialog_no_btn);
			// The invitation layout is reused, and only the negative button's label is changed.
			cancel.setText("No");

			dialog_txt = (TextView) findViewById(R.id.invitation_dialog_txt);

			// Only mode 3 sets the question, and any other mode keeps the layout's own text.
			if (flagPosDialogShow == 3)
				dialog_txt.setText("Are you sure want to save this image ?");

			// Set Listener
			okButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (flagPosDialogShow == 3) {

						flagPosDialogShow = 0;

						full_baseLinearLayout_bottom.setVisibility(View.GONE);
						fullscreen_ll_hide.setVisibility(View.GONE);

						/* save a screenshot of the image to external storage under a running number */
						try {
							// Missing key gives "nothing" and "appnothing" also maps to "0", so
							// the first file is /bari0.png; a stored "0" gives "1", then
							// /bari1.png. Other non-numeric text makes Integer.valueOf throw, and
							// the empty catch skips the save.
							picname = myPrefs.getString("picname", "nothing");
							if (picname.equals("nothing")) {
								picname = "0";
							} else if (picname.equals("appnothing")) {
								picname = "0";
							} else {
								picname = String.valueOf(Integer.valueOf(picname) + 1);
							}

							// The root view's drawing cache captures the whole window, not just
							// the ImageView, with the bars hidden just above.
							View v1 = imageView.getRootView();
							v1.setDrawingCacheEnabled(true);
							Bitmap bmm = v1.getDrawingCache();
							@SuppressWarnings("unused")
							BitmapDrawable bd = new BitmapDrawable(bmm);
							File imageFile = new File(Environment.getExternalStorageDirectory() + "/bari" + picname + ".png");
							imageFile.createNewFile();

							// The new number is committed before the bytes are written, so a write
							// that throws afterwards still uses up that number.
							SharedPreferences.Editor prefsEditorrr = myPrefs.edit();
							prefsEditorrr.putString("picname", picname);
							prefsEditorrr.commit();

							ByteArrayOutputStream bos = new ByteArrayOutputStream();
							bmm.compress(Bitmap.CompressFormat.PNG, 0 /* ignored for PNG */, bos);
							byte[] bitmapdata = bos.toByteArray();

							FileOutputStream fos = new FileOutputStream(imageFile);
							fos.write(bitmapdata);
						} catch (Exception e) {
						}

						// Restores the bars whether the save succeeded or was skipped by the
						// catch.
						full_baseLinearLayout_bottom.setVisibility(View.VISIBLE);
						fullscreen_ll_hide.setVisibility(View.VISIBLE);
					}

					// Dismisses in every mode, including when the flag was not 3.
					DialogForAppointmOkBtn.this.dismiss();
				}
			});

			// Set Listener
			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					flagPosDialogShow = 0;

					DialogForAppointmOkBtn.this.dismiss();
				}
			});
		}

		@Override
		public void onClick(View v) {

		}

	}

	public void postImagefacebook() {
		// The overlay is hidden while the drawing cache is taken, then shown again so it stays out
		// of bm.
		fullscreen_ll_hide.setVisibility(View.GONE);
		try {
			View v1 = imageView.getRootView();
			v1.setDrawingCacheEnabled(true);
			bm = v1.getDrawingCache();
			fullscreen_ll_hide.setVisibility(View.VISIBLE);
		} catch (Exception e1) {

		}
		// A valid stored session skips the login dialog; otherwise authorize shows a forced dialog
		// and LoginDialogListener.onComplete performs the upload.
		SessionStore.restore(mFacebook, this);
		if (!mFacebook.isSessionValid()) {
			mFacebook.authorize(this, new String[] { "publish_stream", "email", "user_groups", "read_stream", "user_about_me", "offline_access" }, Facebook.FORCE_DIALOG_AUTH, new LoginDialogListener());
		} else {
			// postOnWall dismisses this on the UI thread once the upload request returns, and
			// shareFailed when the "me" lookup or the upload throws.
			progress.show();
			Thread t = new Thread(new Runnable() {
				public void run() {
					try {
						// The "me" request is a blocking network call, which is why it runs on
						// this worker thread.
						JSONObject json = Util.parseJson(mFacebook.request("me"));
						facebookID = json.getString("id");

						try {
							postOnWall();
							fullscreen_ll_hide.setVisibility(View.VISIBLE);
						} catch (Exception e) {
							e.printStackTrace();
							fullscreen_ll_hide.setVisibility(View.VISIBLE);
						}

					} catch (FacebookError error) {
						try {
							error.printStackTrace();
						} catch (Exception e) {
							Toast.makeText(FullScreenActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
						}
						// shareFailed posts to the UI thread, where it dismisses the progress
						// dialog shown above and reports the failure.
						shareFailed();
					} catch (Exception error) {
						try {
							error.printStackTrace();
						} catch (Exception e) {
							Toast.makeText(FullScreenActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
						}
						shareFailed();
					}
				}

			});
			t.start();
			// These run right after the thread starts, not after the upload finishes.
			fullscreen_ll_hide.setVisibility(View.VISIBLE);
			full_baseLinearLayout_bottom.setVisibility(View.VISIBLE);
		}

	}

	public void emailShare() {
		// Called on the UI thread after the delay set up in the email button handler.
		if (drawershere1.isOpened()) {
			drawershere1.close();
		}
		File imageFile = null;
		try {
			View v1 = imageView.getRootView();
			v1.setDrawingCacheEnabled(true);
			Bitmap bm1 = v1.getDrawingCache();
			@SuppressWarnings("unused")
			BitmapDrawable bd = new BitmapDrawable(bm1);
			// A single fixed path, so each email share overwrites the previous file.
			imageFile = new File(Environment.getExternalStorageDirectory() + "/" + "bari.png");
			imageFile.createNewFile();

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			bm1.compress(Bitmap.CompressFormat.PNG, 0 /* ignored for PNG */, bos);
			byte[] bitmapdata = bos.toByteArray();

			FileOutputStream fos = new FileOutputStream(imageFile);
			fos.write(bitmapdata);
		} catch (Exception e) {
		}

		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("image/PNG");
		// A single empty address leaves the recipient for the mail app to fill in.
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "" });
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Image Sharing");
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Share your image from here");
		emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("file://" + imageFile));
		// MATCH_DEFAULT_ONLY limits the list to activities that accept the default category; if no
		// activity name contains "mail", nothing starts and no message is shown, but the bars are
		// still restored.
		List<ResolveInfo> matches = this.getPackageManager().queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
		ResolveInfo best = null;
		// prefer the last activity whose name looks like a mail client
		for (ResolveInfo info : matches)
			if (info.activityInfo.name.toLowerCase().contains("mail"))
				best = info;
		if (best != null) {
			emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
			this.startActivity(emailIntent);
		}
		full_baseLinearLayout_bottom.setVisibility(View.VISIBLE);
		fullscreen_ll_hide.setVisibility(View.VISIBLE);
	}

	/**
	 * Called on a worker thread from both Facebook paths, because the upload request blocks; if bm
	 * is still null, compress throws and the catch sends the user to shareFailed.
	 */
	@SuppressWarnings("deprecation")
	public void postOnWall() {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// JPEG at quality 100 is uploaded, unlike the PNG used for saving and email.
			bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte[] data = baos.toByteArray();
			Bundle parameters = new Bundle();
			parameters.putString("message", "Native Facebook Side");
			parameters.putString("filename", "Dessert Dash");
			parameters.putByteArray("image", data);
			// The response is only logged, so any reply that does not throw is reported as a
			// successful share.
			String response = mFacebook.request("me/photos", parameters, "POST");
			Log.d("Tests", "got response: " + response);
			this.runOnUiThread(new Runnable() {
				public void run() {
					try {

						progress.dismiss();
						// alertbox is a single builder reused for every share, and each show()
						// builds a new dialog from it.
						alertbox.setMessage("Successful Share Image");
						alertbox.setNegativeButton("OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {
							}
						});
						alertbox.show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			shareFailed();
		}
	}

	/** Closes the progress dialog and tells the user that the share failed; runs from any thread. */
	void shareFailed() {
		this.runOnUiThread(new Runnable() {
			public void run() {
				progress.dismiss();
				AldaLorUtils.showDialogPopUp(FullScreenActivity.this, "Something went wrong. Please try again.");
			}
		});
	}

	/**
	 * Receives the outcome of the authorize call in postImagefacebook. Success repeats the "me"
	 * lookup and the upload on a new thread, while failures are reported as toasts instead of
	 * through shareFailed.
	 */
	public final class LoginDialogListener implements Facebook.DialogListener {
		public void onComplete(Bundle values) {

			Thread t = new Thread(new Runnable() {
				public void run() {
					try {
						JSONObject json = Util.parseJson(mFacebook.request("me"));
						facebookID = json.getString("id");
						// Saving the session only after "me" succeeds lets later shares take the
						// restored-session path.
						SessionStore.save(mFacebook, FullScreenActivity.this);
						try {
							// No progress dialog was shown on this path, so postOnWall's dismiss
							// finds nothing open.
							postOnWall();

						} catch (Exception e) {
							e.printStackTrace();
						}
					} catch (final FacebookError error) {
						// toasts must be shown from the UI thread
						FullScreenActivity.this.runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(FullScreenActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
							}
						});
					} catch (final Exception error) {
						FullScreenActivity.this.runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(FullScreenActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
							}
						});
					}
				}

			});
			t.start();
		}

		/**
		 * The digit after the message tells which of the three callbacks fired: 1 for a Facebook
		 * error, 2 for a dialog error and 3 for cancel.
		 */
		public void onFacebookError(FacebookError error) {
			Toast.makeText(FullScreenActivity.this, "Something went wrong. Please try again.1" + error.toString(), Toast.LENGTH_LONG).show();
		}

		public void onError(DialogError error) {
			Toast.makeText(FullScreenActivity.this, "Something went wrong. Please try again.2" + error.toString(), Toast.LENGTH_LONG).show();
		}

		public void onCancel() {
			Toast.makeText(FullScreenActivity.this, "Something went wrong. Please try again.3", Toast.LENGTH_LONG).show();
		}
	}
}
