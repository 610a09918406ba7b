/*
 * Hosts the nutrition tracker's screens as fragments in one container, swapping them by name and
 * keeping its own stack of shown fragments for back navigation. On creation it reads the
 * B_Key_Value extra to pick the first screen, falling back to the food diary. moveToFragment
 * detaches every module it still holds, adds a fresh instance of the requested one and pushes it
 * onto the stack. onBackPressed pops the current entry, then re-shows the one below it by class
 * through moveToFragment. Header buttons open settings (writing the database out via writeToSD),
 * return to the dashboard or go back, and scan results are forwarded to the food search module.
 */
package com.jalvorio.solution.activity.nutrition;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldalor.activity.DashboardActivity;
import com.aldalor.activity.R;
import com.aldalor.activity.SettingActivity;
import com.aldalor.database.DatabaseHandler;
import com.jalvorio.solution.activity.modules.AddFoodDetailModule;
import com.jalvorio.solution.activity.modules.ExerciseDetailFragment;
import com.jalvorio.solution.activity.modules.ExerciseFragment;
import com.jalvorio.solution.activity.modules.FoodDiaryModule;
import com.jalvorio.solution.activity.modules.FoodEditModule;
import com.jalvorio.solution.activity.modules.FoodSearchModule;
import com.jalvorio.solution.activity.modules.GraphModule;
import com.jalvorio.solution.activity.modules.MyCreateFoodModule;
import com.jalvorio.solution.activity.modules.MyCreateFoodModule2;
import com.jalvorio.solution.activity.modules.NT_Constants;
import com.jalvorio.solution.activity.modules.NutritionGoalModule;
import com.jalvorio.solution.activity.modules.ShareModule;
import com.jalvorio.solution.activity.modules.StrengthDetailFrament;
import com.jalvorio.solution.activity.modules.StrengthFrament;
import com.jalvorio.solution.activity.modules.SummaryModule;
import com.jalvorio.solution.activity.modules.TrendsModule;
import com.jalvorio.solution.activity.modules.WaterModule;
import com.jalvorio.solution.activity.slidemenu.BaseActivity;

import java.io.IOException;
import java.util.List;
import java.util.Stack;

public class NutritionTrackerHome extends BaseActivity {

	/**
	 * Each name is both the key moveToFragment matches case-insensitively and the tag the fragment
	 * is added under, so mixed case such as "Graph_MODULE" still matches.
	 */
	public static final String SUMMARY_MODULE 			= 		    "Summary_Module";
	public static final String FOOD_DIARY_MODULE 		= 		    "Food_Diary_Module";
	public static final String GOAL_MODULE 		        = 		    "Goal_Module";
	public static final String WATER_MODULE 	        = 		    "Water_Module";
	public static final String SHARE_MODULE 	        = 		    "Share_Module";
	public static final String FOOD_SEARCH_MODULE 	    = 		    "Food_Search_Module";
	public static final String ADD_FOOD_DETAIL_MODULE 	= 		    "Add_Food_Detail_Module";
	public static final String FOOD_EDIT_MODULE 	    = 		    "FOOD_EDIT_MODULE";
	public static final String TRENDS_MODULE 	        = 		    "TRENDS_MODULE";
	public static final String GRAPH_MODULE 	        = 		    "Graph_MODULE";
	
	public static final String MY_CREATE_FOOD_MODULE   = 		    "MY_CREATE_FOOD_MODULE";
	public static final String MY_CREATE_FOOD_MODULE_2   = 		    "MY_CREATE_FOOD_MODULE_2";
	
	public static final String EXERCISE_MODULE   = 		    "EXERCISE_MODULE";
	public static final String EXERCISE_DETAIL_MODULE   = 		    "EXERCISE_DETAIL_MODULE";
	public static final String STRENGTH_MODULE   = 		    "STRENGTH_MODULE";
	public static final String STRENGTH_DETAIL_MODULE   = 		    "STRENGTH_DETAIL_MODULE";
	
	/**
	 * Intent extra key read in initializeGUI to choose the first module; its value should be one
	 * of the module names above.
	 */
	public static String B_Key_Value 					= 			"B_Key_Value";
	
	private ImageView imgViewBack , imgViewHome, imgViewSetting , imgViewCall;
	private FragmentManager mFragmentManager;
	/**
	 * Each field holds only the most recently created instance of its module; resetFragment
	 * detaches whichever are non-null before a new module is added.
	 */
	private SummaryModule mSummaryModule;
	private FoodDiaryModule mFoodDiaryModule;
	private NutritionGoalModule mNutritionGoalModule;
	private WaterModule mWaterModule;
	private ShareModule mShareModule;
	private FoodSearchModule mFoodSearchModule;
	private AddFoodDetailModule mAddFoodDetailModule;
	private FoodEditModule mFoodEditModule;
	private TrendsModule mTrendsModule;
	private GraphModule mGraphModule;
	private MyCreateFoodModule mMyCreateFoodModule;
	private MyCreateFoodModule2 mMyCreateFoodModule2;
	private ExerciseFragment mExerciseFragment;
	private ExerciseDetailFragment mExerciseDetailFragment;
	private StrengthFrament mStrengthFragment;
	private StrengthDetailFrament mStrengthDetailFragment;
	
	

	/**
	 * Holds one entry per moveToFragment call that matched a module, newest on top; onBackPressed
	 * and getCurrentFragment read it.
	 */
	private Stack< Fragment > backStack_FragList;
	/**
	 * Static reference to the most recently created instance, so code outside the activity can
	 * reach it.
	 */
	public static NutritionTrackerHome nutritionTrackerHome ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// No saved modules are restored: neither the module fields nor the back stack are saved,
		// so a recreated screen starts again from its intent, as a new one does.
		super.onCreate(null);
		setContentView(R.layout.nut_home);
		this.initializeGUI();
		// Set only after initializeGUI has run, so the reference points to an instance whose
		// views, fragment manager and stack are ready.
		nutritionTrackerHome = this ;
	}

	private void initializeGUI(){
		
		// The shared static counter is reset to 0 on each creation, so every entry into this
		// screen starts from that value.
		NT_Constants.S_F_F_currentDateCounter = 0 ;
		
		imgViewSetting = (ImageView) this.findViewById(R.id.base_layout_my_setting_imageview);
		imgViewHome = (ImageView) this.findViewById(R.id.base_layout_my_Home_imageview);
		imgViewBack = (ImageView) this.findViewById(R.id.base_layout_back_imageview);
		imgViewCall = (ImageView) this.findViewById(R.id.call_btn);
		
		mFragmentManager = getSupportFragmentManager();
		// Starts empty; the first moveToFragment call below pushes the entry that onBackPressed
		// later treats as the bottom of the stack.
		backStack_FragList = new Stack<Fragment>();

		imgViewSetting.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 // When the check reports the settings screen already on top, nothing is started,
				 // which avoids opening a second copy.
				 if (getCurrentTopActivity(NutritionTrackerHome.this)) {
	              }else{
	            	    Intent mIntent = new Intent(NutritionTrackerHome.this , SettingActivity.class);
						startActivity(mIntent);
	              }
				 // Runs on every settings click, whether or not the settings screen was started.
				 DatabaseHandler mDataHandler = DatabaseHandler.getDataBaseHandler(NutritionTrackerHome.this) ;
				 try {
					mDataHandler.writeToSD();
				} catch (IOException e) {
					// A failed write is only printed, so the click still completes.
					e.printStackTrace();
				}
			}
		});
		
		imgViewHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				
				Intent mIntent = new Intent(NutritionTrackerHome.this, DashboardActivity.class);
				// CLEAR_TOP returns to an existing dashboard instead of stacking a new one on top
				// of it, and finish() then removes this screen as well.
				mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(mIntent);
				finish();
			}
		});
		
		
		imgViewBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					onBackPressed();
			}
		});
		

		// With no extras the food diary is shown; with extras the B_Key_Value string picks the
		// module, e.g. "Water_Module" opens the water screen.
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			final String moveFragment = bundle.getString(B_Key_Value);
			
			moveToFragment(moveFragment,false);
		}else{
			moveToFragment(FOOD_DIARY_MODULE,false);
		}
		
		
	}
	
	/**
	 * All branches follow one pattern: detach every held module, add a new instance tagged with
	 * the matched name, commit, then push it. A name that matches no branch leaves the transaction
	 * uncommitted and pushes nothing, so the current screen stays and only the optional toggle
	 * runs.
	 */
	@Override
	public void moveToFragment(String menuName ,boolean doToggle) {
		
		
		FragmentTransaction fragTransaction = mFragmentManager.beginTransaction();
		// The detaches share the transaction with the add, so once it is committed only the new
		// module is attached in the container.
		resetFragment(fragTransaction);
		if(menuName.equalsIgnoreCase(SUMMARY_MODULE)){
			
			// A new instance is built on every call, so returning to a module never reuses its
			// earlier fragment or that fragment's state.
			mSummaryModule = new SummaryModule();
			fragTransaction.add(R.id.fragmentController, mSummaryModule,SUMMARY_MODULE);
			// commit() only schedules the transaction, so the fragment is on the stack before the
			// fragment manager has actually attached it.
			fragTransaction.commit();
			addToStack(mSummaryModule);
			
		}else if(menuName.equalsIgnoreCase(FOOD_DIARY_MODULE)){
			
			mFoodDiaryModule = new FoodDiaryModule();
			fragTransaction.add(R.id.fragmentController, mFoodDiaryModule,FOOD_DIARY_MODULE);
			fragTransaction.commit();
			addToStack(mFoodDiaryModule);
			
		}else if(menuName.equalsIgnoreCase(GOAL_MODULE)){

			mNutritionGoalModule = new NutritionGoalModule();
			fragTransaction.add(R.id.fragmentController, mNutritionGoalModule,GOAL_MODULE);
			fragTransaction.commit();
			addToStack(mNutritionGoalModule);
	
		}else if(menuName.equalsIgnoreCase(WATER_MODULE)){
			
			mWaterModule = new WaterModule();
			fragTransaction.add(R.id.fragmentController, mWaterModule,WATER_MODULE);
			fragTransaction.commit();
			addToStack(mWaterModule);
	
		}else if(menuName.equalsIgnoreCase(SHARE_MODULE)){
	
			mShareModule = new ShareModule();
			fragTransaction.add(R.id.fragmentController, mShareModule,SHARE_MODULE);
			fragTransaction.commit();
			addToStack(mShareModule);
	
		}else if(menuName.equalsIgnoreCase(FOOD_SEARCH_MODULE)){
		
			mFoodSearchModule = new FoodSearchModule();
			fragTransaction.add(R.id.fragmentController, mFoodSearchModule,FOOD_SEARCH_MODULE);
			fragTransaction.commit();
			addToStack(mFoodSearchModule);
	
		}else if(menuName.equalsIgnoreCase(ADD_FOOD_DETAIL_MODULE)){
			
			mAddFoodDetailModule = new AddFoodDetailModule();
			fragTransaction.add(R.id.fragmentController, mAddFoodDetailModule,ADD_FOOD_DETAIL_MODULE);
			fragTransaction.commit();
			addToStack(mAddFoodDetailModule);
	
		}else if(menuName.equalsIgnoreCase(FOOD_EDIT_MODULE)){
		
			mFoodEditModule = new FoodEditModule();
			fragTransaction.add(R.id.fragmentController, mFoodEditModule,FOOD_EDIT_MODULE);
			fragTransaction.commit();
			addToStack(mFoodEditModule);
	
		}else if(menuName.equalsIgnoreCase(TRENDS_MODULE)){
		
			mTrendsModule = new TrendsModule();
			fragTransaction.add(R.id.fragmentController, mTrendsModule,TRENDS_MODULE);
			fragTransaction.commit();
			addToStack(mTrendsModule);
	
		}else if(menuName.equalsIgnoreCase(GRAPH_MODULE)){
			
			mGraphModule = new GraphModule();
			fragTransaction.add(R.id.fragmentController, mGraphModule,GRAPH_MODULE);
			fragTransaction.commit();
			addToStack(mGraphModule);
	
		}else if(menuName.equalsIgnoreCase(MY_CREATE_FOOD_MODULE)){
			
			mMyCreateFoodModule = new MyCreateFoodModule();
			fragTransaction.add(R.id.fragmentController, mMyCreateFoodModule,MY_CREATE_FOOD_MODULE);
			fragTransaction.commit();
			addToStack(mMyCreateFoodModule);
	
		}else if(menuName.equalsIgnoreCase(MY_CREATE_FOOD_MODULE_2)){

			mMyCreateFoodModule2 = new MyCreateFoodModule2();
			fragTransaction.add(R.id.fragmentController, mMyCreateFoodModule2,MY_CREATE_FOOD_MODULE_2);
			fragTransaction.commit();
			addToStack(mMyCreateFoodModule2);
	
		}else if(menuName.equalsIgnoreCase(EXERCISE_MODULE)){

			mExerciseFragment = new ExerciseFragment();
			fragTransaction.add(R.id.fragmentController, mExerciseFragment,EXERCISE_MODULE);
			fragTransaction.commit();
			addToStack(mExerciseFragment);
	
		}else if(menuName.equalsIgnoreCase(EXERCISE_DETAIL_MODULE)){

			mExerciseDetailFragment = new ExerciseDetailFragment();
			fragTransaction.add(R.id.fragmentController, mExerciseDetailFragment,EXERCISE_DETAIL_MODULE);
			fragTransaction.commit();
			addToStack(mExerciseDetailFragment);
	
		}else if(menuName.equalsIgnoreCase(STRENGTH_MODULE)){
	
			mStrengthFragment = new StrengthFrament();
			fragTransaction.add(R.id.fragmentController, mStrengthFragment,STRENGTH_MODULE);
			fragTransaction.commit();
			addToStack(mStrengthFragment);
	
		}else if(menuName.equalsIgnoreCase(STRENGTH_DETAIL_MODULE)){
	
			mStrengthDetailFragment = new StrengthDetailFrament();
			fragTransaction.add(R.id.fragmentController, mStrengthDetailFragment,STRENGTH_DETAIL_MODULE);
			fragTransaction.commit();
			addToStack(mStrengthDetailFragment);
	
		}
		// Calls the base class's toggle only when the caller asks for it; every call from this
		// class passes false.
		if (doToggle)
			toggle();

	}
	
	
	/**
	 * Example: with the stack [Diary, Search, AddDetail], AddDetail is popped, then Search is
	 * popped and re-shown through moveToFragment, which pushes a new Search instance, leaving
	 * [Diary, Search]. With a single entry the stack is emptied and the default back behaviour
	 * applies.
	 */
	public void onBackPressed() {
		
		if(backStack_FragList.size() > 0){
			backStack_FragList.pop();
			if(backStack_FragList.size() > 0){

				// The entry below is popped too, because moveToFragment pushes its own new
				// instance; leaving this one in place would put that module on the stack twice.
				final Fragment currentFragment = backStack_FragList.pop();

				// Maps the popped instance back to its module name by class, since moveToFragment
				// works only with names.
				if(currentFragment instanceof SummaryModule){
			
					moveToFragment(SUMMARY_MODULE,false);
					
				}else if(currentFragment instanceof FoodDiaryModule){
			
					moveToFragment(FOOD_DIARY_MODULE,false);
					
				}else if(currentFragment instanceof NutritionGoalModule){
				
					moveToFragment(GOAL_MODULE,false);
					
				}else if(currentFragment instanceof WaterModule){
					
					moveToFragment(WATER_MODULE,false);
					
				}else if(currentFragment instanceof ShareModule){
					
					moveToFragment(SHARE_MODULE,false);
					
				}else if(currentFragment instanceof FoodSearchModule){
					
					
					moveToFragment(FOOD_SEARCH_MODULE,false);
							
				}else if(currentFragment instanceof AddFoodDetailModule){
				
					moveToFragment(ADD_FOOD_DETAIL_MODULE,false);
							
				}else if(currentFragment instanceof FoodEditModule){
					
				
					moveToFragment(FOOD_EDIT_MODULE,false);
							
				}else if(currentFragment instanceof TrendsModule){
	
					moveToFragment(TRENDS_MODULE,false);
					
				}else if(currentFragment instanceof GraphModule){
		
					moveToFragment(GRAPH_MODULE,false);
					
				}else if(currentFragment instanceof MyCreateFoodModule){

					moveToFragment(MY_CREATE_FOOD_MODULE,false);

				}else if(currentFragment instanceof MyCreateFoodModule2){

					moveToFragment(MY_CREATE_FOOD_MODULE_2,false);

				}else if(currentFragment instanceof ExerciseFragment){

					moveToFragment(EXERCISE_MODULE,false);

				}else if(currentFragment instanceof ExerciseDetailFragment){

					moveToFragment(EXERCISE_DETAIL_MODULE,false);

				}else if(currentFragment instanceof StrengthFrament){

					moveToFragment(STRENGTH_MODULE,false);

				}else if(currentFragment instanceof StrengthDetailFrament){

					moveToFragment(STRENGTH_DETAIL_MODULE,false);

				}
				

				
			}else{
				// The popped entry was the last one, so there is nothing to go back to inside this
				// screen and the default back handling runs.
				super.onBackPressed();
			}
		}else{
			super.onBackPressed();
		}

	}
	
	
	/**
	 * Only adds detach operations to the caller's transaction and commits nothing; moveToFragment
	 * commits after adding the new module. Older instances of a module are no longer held by any
	 * field, so they are not reached here.
	 */
	private void resetFragment(FragmentTransaction fragTransaction){

		if (mFoodDiaryModule != null) {
			fragTransaction.detach(mFoodDiaryModule);
	    }
		if (mNutritionGoalModule != null) {
			fragTransaction.detach(mNutritionGoalModule);
	    }
		if (mShareModule != null) {
			fragTransaction.detach(mShareModule);
	    }
		if (mSummaryModule != null) {
			fragTransaction.detach(mSummaryModule);
	    }
		if (mWaterModule != null) {
			fragTransaction.detach(mWaterModule);
	    }
		if (mShareModule != null) {
			fragTransaction.detach(mShareModule);
	    }
		if (mFoodSearchModule != null) {
			fragTransaction.detach(mFoodSearchModule);
	    }
		if (mAddFoodDetailModule != null) {
			fragTransaction.detach(mAddFoodDetailModule);
	    }
		if (mFoodEditModule != null) {
			fragTransaction.detach(mFoodEditModule);
	    }
		if (mTrendsModule != null) {
			fragTransaction.detach(mTrendsModule);
	    }
		if (mGraphModule != null) {
			fragTransaction.detach(mGraphModule);
	    }
		
		if (mMyCreateFoodModule != null) {
			fragTransaction.detach(mMyCreateFoodModule);
	    }
		
		if (mMyCreateFoodModule2 != null) {
			fragTransaction.detach(mMyCreateFoodModule2);
		}
		
		if (mExerciseFragment != null) {
			fragTransaction.detach(mExerciseFragment);
		}
		
		if (mExerciseDetailFragment != null) {
			fragTransaction.detach(mExerciseDetailFragment);
		}
		
		if (mStrengthFragment != null) {
			fragTransaction.detach(mStrengthFragment);
		}
		
		if (mStrengthDetailFragment != null) {
			fragTransaction.detach(mStrengthDetailFragment);
		}
		
		
	}
	
	/**
	 * Called only after commit in each moveToFragment branch, so the stack follows the order in
	 * which modules were requested.
	 */
	private void addToStack(Fragment currentFragment){
		backStack_FragList.push(currentFragment);
	}
	

	/**
	 * Returns FOOD_EDIT_MODULE when the food edit screen is on top of the stack, and an empty
	 * string for every other module.
	 */
	public String getCurrentFragment(){
		
		final String CurrentFragment = "";
		
		// lastElement throws NoSuchElementException on an empty stack, so this must only be called
		// after at least one module has been shown.
		Fragment firstFrag = backStack_FragList.lastElement();
		if(firstFrag instanceof FoodEditModule)
			return FOOD_EDIT_MODULE ;
		
		return CurrentFragment;
	}
	

	// Checks whether the settings screen is already on top of any running task
	public boolean getCurrentTopActivity(Context context) {
	        boolean isSettingOnTop = false;
	        
	            ActivityManager activityManager = (ActivityManager) context.getSystemService(
	                    Context.ACTIVITY_SERVICE);
	            // Integer.MAX_VALUE asks for every running task the system will report, not just
	            // the first few.
	            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);

	            for (int i = 0; i < tasks.size(); i++) {
	                // The loop never stops early; the result is true when any task's top activity
	                // string matches, compared without regard to case.
	                if (( tasks.get(i).topActivity.toString()).
	                        equalsIgnoreCase("ComponentInfo{com.jalvorio.solution.activity/com.jalvorio.solution.activity.SettingActivity}")) {
	                    isSettingOnTop = true;
	                }
	            }
	        
	        return isSettingOnTop;
	    }
	

	/**
	 * Inner class, so it can use the enclosing activity's startActivity; its two buttons carry
	 * their own listeners, set in the constructor.
	 */
	public class DialogForCallOkBtn extends Dialog implements View.OnClickListener {
		Context mcontext1;
		Button okButton;
		TextView dialog_txt;
		Button cancel;

		public DialogForCallOkBtn(Context context, String message) {
			super(context);
			mcontext1 = context;
			// The window feature has to be requested before setContentView, which is why this call
			// comes first.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialog_invitation);
			okButton = (Button) findViewById(R.id.invitation_dialog_yes_btn);
			cancel = (Button) findViewById(R.id.invitation_dialog_no_btn);
			dialog_txt = (TextView) findViewById(R.id.invitation_dialog_txt);
			dialog_txt.setText("Call (555)010-0199 ?");

			okButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				
					String phone = "5550100199" ;
					// The dialog is dismissed before the call starts, so it is not left open over
					// this screen.
					dismiss();
					// ACTION_CALL dials straight away without the dialer's confirmation screen, so
					// the app needs the CALL_PHONE permission for this to work.
					Intent callIntent = new Intent(Intent.ACTION_CALL);
					 callIntent.setData(Uri.parse("tel:"+phone));
					 // Dialog has no startActivity method, so this resolves to the enclosing
					 // activity's startActivity.
					 startActivity(callIntent);
				
				}
			});

			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}

		/**
		 * Clicks on the two buttons go to their own listeners, not to this method, so it stays
		 * empty.
		 */
		@Override
		public void onClick(View v) {
		}

	}
	
	 // Hands a barcode scan result to the food search screen
	 @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data)
	    {
	         // Any request code is accepted; only a RESULT_OK result is forwarded.
	         if (resultCode == RESULT_OK) {
    				// The field holds the most recent search module created, even if it is now
    				// detached; before any search screen exists, the result is dropped.
    				if(mFoodSearchModule != null){
	        		 // The code is read from the "SCAN_RESULT" extra and passed as is, so it may
	        		 // be null if the result lacks that extra.
	        		 String result = data.getStringExtra("SCAN_RESULT");
    				mFoodSearchModule.invokeUPCScan(result);
    				
	    		}
	         
	         }
	       }
	
}
