/*
 * A confirmation dialog with two buttons: "no" only closes it, while "yes" closes it and starts
 * the invitation task that is defined inside InvitationPage.
 */
package com.aldalor.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class DialogInvitationPage extends Dialog implements
		android.view.View.OnClickListener {

	Button yesButton,cancel;
	Context mcontext;
	InvitationPage invitationPage;

	 public DialogInvitationPage(Context ctx, String message1) {
		super(ctx);
		mcontext = ctx;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Because the dialog is not cancelable, a back press or an outside touch leaves it open;
		// only the two buttons dismiss it.
		setCancelable(false);
		setContentView(R.layout.dialog_invitation);

		invitationPage = new InvitationPage();
		
		yesButton 	= (Button) findViewById(R.id.invitation_dialog_yes_btn);
		cancel 		= (Button) findViewById(R.id.invitation_dialog_no_btn);
		
		// if button is clicked, close the dialog and send the invitation
		yesButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				dismiss();
				
				 try {

						// YourAsyncTaskInvitation is an inner class, so it is created through an
						// InvitationPage instance. An exception while starting it is printed, not
						// rethrown.
						invitationPage.new YourAsyncTaskInvitation().execute();

					} catch (Exception e) {
						e.printStackTrace();
					}
			}
		});
		
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
	}

	@Override
	public void onClick(View v) {

	}

}
