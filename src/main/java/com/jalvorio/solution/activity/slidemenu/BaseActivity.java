/*
 * Base for activities with a sliding side menu: onCreate drops the title bar, sets the behind view
 * layout, places or recovers a LeftMenuModule fragment in it, then styles the menu's shadow,
 * offset and fade.
 */
package com.jalvorio.solution.activity.slidemenu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.aldalor.activity.R;
import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.modules.LeftMenuModule;

public abstract class BaseActivity extends SlidingFragmentActivity implements
		SlideMenuDelegate {

	protected LeftMenuModule mLeftMenuModule;
	protected FragmentManager mFragmentManager;

	protected ImageView toggleButton;
	protected Fragment attachedModule;

	/**
	 * Calls the inherited toggle() to open or close the menu; subclasses can attach it to
	 * toggleButton.
	 */
	protected View.OnClickListener toggleButtonListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			toggle();

		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// removing title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The no-title request must happen before any content is set, so it precedes
		// super.onCreate and setBehindContentView.
		super.onCreate(savedInstanceState);

		setBehindContentView(R.layout.nut_home1);

		mFragmentManager = getSupportFragmentManager();

		// On first creation the menu fragment is made and added; after recreation the fragment
		// manager has already restored it, so it is looked up by container id instead of being
		// added twice.
		if (savedInstanceState == null) {
			mLeftMenuModule = new LeftMenuModule();
			FragmentTransaction t = this.getSupportFragmentManager()
					.beginTransaction();
			t.replace(R.id.fragmentController_1, mLeftMenuModule);
			t.commit();
		} else {
			mLeftMenuModule = (LeftMenuModule) this.getSupportFragmentManager()
					.findFragmentById(R.id.fragmentController_1);
		}

		// customize the SlidingMenu
		SlidingMenu sm = getSlidingMenu();

		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeDegree(0.35f);
		sm.setTouchModeAbove(1);

	}

}
