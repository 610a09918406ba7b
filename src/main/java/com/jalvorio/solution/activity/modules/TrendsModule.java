/*
 * Shows a nutrition trends screen. When the view is created, it loads the stored trend meal rows
 * from the database handler and computes per-day averages of calories, carbohydrate, sugar, fiber,
 * fat and protein, once over all rows and once over rows dated in the current calendar month. It
 * writes these as rounded whole numbers into twelve text views. Both averaging methods walk the
 * same list, multiply each row's nutrient by its item count, and divide the sum by the number of
 * day changes seen. The buttons pass navigation to the hosting activity through the slide-menu
 * delegate, open a dialog, or toggle the side menu; the delegate is set in onActivityCreated,
 * after onCreateView has attached the listeners, so it is only read when a button is clicked.
 */
package com.jalvorio.solution.activity.modules;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.aldalor.activity.R;
import com.aldalor.database.DatabaseHandler;
import com.aldalor.model.NT_FoodBean;
import com.jalvorio.solution.activity.delegates.SlideMenuDelegate;
import com.jalvorio.solution.activity.nutrition.NutritionTrackerHome;

import java.util.ArrayList;
import java.util.Calendar;

public class TrendsModule extends Fragment {

    /**
     * Hosting activity cast to the delegate; it stays null until onActivityCreated runs, so view
     * setup must not call it directly, only the click listeners that run later.
     */
    private SlideMenuDelegate mSlideMenuDelegate;
    private Button btnViewEditBtn, btnViewPluse, btnViewAddToDiary, btnViewShare, btnViewLeftMenuSlide,btnViewLeftMenuSlide1;
    private TextView txViewCalLifeTimeAvg, txViewCarbsLifeTimeAvg, txViewSugarLifeTimeAvg, txViewFiberLifeTimeAvg, txViewFatLifeTimeAvg, txViewProteinLifeTimeAvg;
    private TextView txViewCalMonthAvg, txViewCarbsMonthAvg, txViewSugarMonthAvg, txViewFiberMonthAvg, txViewFatMonthAvg, txViewProteinMonthAvg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.nut_trends, container, false);
        initializeRootView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must implement SlideMenuDelegate, otherwise this cast throws
        // ClassCastException.
        mSlideMenuDelegate = (SlideMenuDelegate) getActivity();
    }

    private void initializeRootView(View rootView) {

        DatabaseHandler databaseHandler = DatabaseHandler.getDataBaseHandler(getActivity());
        // The list is fetched once and shared by all twelve calculations below; their day counting
        // depends on rows of the same date coming back next to each other.
        ArrayList<NT_FoodBean> trendArrayList = databaseHandler.getTrendsMealObjList();

        // Despite the totalMonth names, these hold averages over every row in the list; the type
        // string only selects which nutrient field is summed and must match one of the literals
        // tested in the averaging methods, ignoring case.
        String totalMonthCalo = getLifeTimeAvgInfo(trendArrayList, "totalMonthCalo");
        String totalMonthCarbohydrate = getLifeTimeAvgInfo(trendArrayList, "totalMonthCarbohydrate");
        String totalMonthSugar = getLifeTimeAvgInfo(trendArrayList, "totalMonthSugar");
        String totalMonthFiber = getLifeTimeAvgInfo(trendArrayList, "totalMonthFiber");
        String totalMonthFat = getLifeTimeAvgInfo(trendArrayList, "totalMonthFat");
        String totalMonthProtein = getLifeTimeAvgInfo(trendArrayList, "totalMonthProtein");

        // The same six nutrients, restricted to rows whose date isInMonth accepts as the current
        // month and year.
        String avgMonthCalo = getMonthAvgInfo(trendArrayList, "totalMonthCalo");
        String avgMonthCarbohydrate = getMonthAvgInfo(trendArrayList, "totalMonthCarbohydrate");
        String avgMonthSugar = getMonthAvgInfo(trendArrayList, "totalMonthSugar");
        String avgMonthFiber = getMonthAvgInfo(trendArrayList, "totalMonthFiber");
        String avgMonthFat = getMonthAvgInfo(trendArrayList, "totalMonthFat");
        String avgMonthProtein = getMonthAvgInfo(trendArrayList, "totalMonthProtein");

        btnViewEditBtn = (Button) rootView.findViewById(R.id.nut_trends_editBtn);
        btnViewPluse = (Button) rootView.findViewById(R.id.nut_trends_plusBtn);
        txViewCalLifeTimeAvg = (TextView) rootView.findViewById(R.id.nut_trends_H4Txt3);
        txViewCarbsLifeTimeAvg = (TextView) rootView.findViewById(R.id.nut_trends_H5Txt3);
        txViewSugarLifeTimeAvg = (TextView) rootView.findViewById(R.id.nut_trends_H5sTxt3);
        txViewFiberLifeTimeAvg = (TextView) rootView.findViewById(R.id.nut_trends_H51Txt3);
        txViewFatLifeTimeAvg = (TextView) rootView.findViewById(R.id.nut_trends_H6Txt3);
        txViewProteinLifeTimeAvg = (TextView) rootView.findViewById(R.id.nut_trends_H7Txt3);

        txViewCalMonthAvg = (TextView) rootView.findViewById(R.id.nut_trends_H4Txt5);
        txViewCarbsMonthAvg = (TextView) rootView.findViewById(R.id.nut_trends_H5Txt5);
        txViewSugarMonthAvg = (TextView) rootView.findViewById(R.id.nut_trends_H5sTxt5);
        txViewFiberMonthAvg = (TextView) rootView.findViewById(R.id.nut_trends_H51Txt5);
        txViewFatMonthAvg = (TextView) rootView.findViewById(R.id.nut_trends_H6Txt5);
        txViewProteinMonthAvg = (TextView) rootView.findViewById(R.id.nut_trends_H7Txt5);

        btnViewAddToDiary = (Button) rootView.findViewById(R.id.nut_trends_addDiaryBtn);
        btnViewShare = (Button) rootView.findViewById(R.id.nut_trends_shareBtn);
        btnViewLeftMenuSlide = (Button) rootView.findViewById(R.id.nut_trends_menuBtn);
        btnViewLeftMenuSlide1 = (Button) rootView.findViewById(R.id.nut_trends_menuBtn1);

        // Each value is a rounded integer as text, such as "275"; a period with no matching rows
        // shows "0".
        txViewCalMonthAvg.setText(avgMonthCalo);
        txViewCarbsMonthAvg.setText(avgMonthCarbohydrate);
        txViewSugarMonthAvg.setText(avgMonthSugar);
        txViewFiberMonthAvg.setText(avgMonthFiber);
        txViewFatMonthAvg.setText(avgMonthFat);
        txViewProteinMonthAvg.setText(avgMonthProtein);

        txViewCalLifeTimeAvg.setText(totalMonthCalo);
        txViewCarbsLifeTimeAvg.setText(totalMonthCarbohydrate);
        txViewSugarLifeTimeAvg.setText(totalMonthSugar);
        txViewFiberLifeTimeAvg.setText(totalMonthFiber);
        txViewFatLifeTimeAvg.setText(totalMonthFat);
        txViewProteinLifeTimeAvg.setText(totalMonthProtein);

        // Edit and add-to-diary both switch to the food diary module; the plus button reaches the
        // same place through the overridable addToDiary.
        btnViewEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.FOOD_DIARY_MODULE, false);
            }
        });

        btnViewPluse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToDiary();
            }
        });

        btnViewAddToDiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.FOOD_DIARY_MODULE, false);
            }
        });

        btnViewShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on the hosting activity on every click.
                NutritionChangeDialog3 nutritionChangeDialog = new NutritionChangeDialog3(getActivity());
                nutritionChangeDialog.show();
            }
        });

        btnViewLeftMenuSlide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both menu buttons toggle through a static reference held by NutritionTrackerHome
                // rather than through the delegate.
                NutritionTrackerHome.nutritionTrackerHome.toggle();
            }
        });

        btnViewLeftMenuSlide1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NutritionTrackerHome.nutritionTrackerHome.toggle();
            }
        });
    }

    // Average per logged day of the given nutrient, weighted by item count
    private String getLifeTimeAvgInfo(ArrayList<NT_FoodBean> trendArrayList, String type) {
        // dateStr holds the previous row's date; starting from the empty string makes the first
        // row open the first day.
        String dateStr = "";
        float totalType = 0;
        int dayCounter = 0;
        for (int i = 0; i < trendArrayList.size(); i++) {
            NT_FoodBean ntFoodObj = trendArrayList.get(i);
            // A day is counted whenever the date differs from the previous row's, ignoring case,
            // so a date that reappears after a different date is counted a second time.
            if (!dateStr.equalsIgnoreCase(ntFoodObj.getNf_date())) {
                dateStr = ntFoodObj.getNf_date();
                dayCounter++;
            }
            // Each row adds nutrient times item count. For example, rows of 100 calories by 2
            // items and 50 by 1 on one date, then 300 by 1 on the next, give 200 + 50 + 300 = 550
            // over 2 days, returned as "275". If either value is null or not numeric, the
            // exception is swallowed and the row adds nothing, although its date has already been
            // counted as a day.
            try {
                if (type.equalsIgnoreCase("totalMonthCalo")) {
                    float totalCalc = Float.parseFloat(ntFoodObj.getNf_calories());
                    float totalItem = Float.parseFloat(ntFoodObj.getNf_totalItem());
                    totalType = totalType + (totalCalc * totalItem);
                } else if (type.equalsIgnoreCase("totalMonthCarbohydrate")) {
                    float totalCalc = Float.parseFloat(ntFoodObj.getNf_total_carbohydrate());
                    float totalItem = Float.parseFloat(ntFoodObj.getNf_totalItem());
                    totalType = totalType + (totalCalc * totalItem);
                } else if (type.equalsIgnoreCase("totalMonthFat")) {
                    float totalCalc = Float.parseFloat(ntFoodObj.getNf_total_fat());
                    float totalItem = Float.parseFloat(ntFoodObj.getNf_totalItem());
                    totalType = totalType + (totalCalc * totalItem);
                } else if (type.equalsIgnoreCase("totalMonthProtein")) {
                    float totalCalc = Float.parseFloat(ntFoodObj.getNf_protein());
                    float totalItem = Float.parseFloat(ntFoodObj.getNf_totalItem());
                    totalType = totalType + (totalCalc * totalItem);
                } else if (type.equalsIgnoreCase("totalMonthFiber")) {
                    float totalCalc = Float.parseFloat(ntFoodObj.getNf_dietary_fiber());
                    float totalItem = Float.parseFloat(ntFoodObj.getNf_totalItem());
                    totalType = totalType + (totalCalc * totalItem);
                } else if (type.equalsIgnoreCase("totalMonthSugar")) {
                    float totalCalc = Float.parseFloat(ntFoodObj.getNf_sugars());
                    float totalItem = Float.parseFloat(ntFoodObj.getNf_totalItem());
                    totalType = totalType + (totalCalc * totalItem);
                }
            } catch (Exception e) {

            }
        }
        // With an empty list, 0f / 0 is NaN and Math.round of NaN is 0, so the result is "0". An
        // unmatched type string leaves the sum at 0, giving "0" as well.
        return "" + Math.round(totalType / dayCounter);
    }

    private String getMonthAvgInfo(ArrayList<NT_FoodBean> trendArrayList, String type) {
        String dateStr = "";
        float totalType = 0;
        int dayCounter = 0;
        for (int i = 0; i < trendArrayList.size(); i++) {
            NT_FoodBean ntFoodObj = trendArrayList.get(i);
            // Rows outside the current month are skipped entirely, neither counted as days nor
            // summed, so the divisor is only the days of this month that have rows.
            if (isInMonth(ntFoodObj.getNf_date())) {
                if (!dateStr.equalsIgnoreCase(ntFoodObj.getNf_date())) {
                    dateStr = ntFoodObj.getNf_date();
                    dayCounter++;
                }
                try {
                    if (type.equalsIgnoreCase("totalMonthCalo")) {
                        float totalCalc = Float.parseFloat(ntFoodObj.getNf_calories());
                        float totalItem = Float.parseFloat(ntFoodObj.getNf_totalItem());
                        totalType = totalType + (totalCalc * totalItem);
                    } else if (type.equalsIgnoreCase("totalMonthCarbohydrate")) {
                        float totalCalc = Float.parseFloat(ntFoodObj.getNf_total_carbohydrate());
                        float totalItem = Float.parseFloat(ntFoodObj.getNf_totalItem());
                        totalType = totalType + (totalCalc * totalItem);
                    } else if (type.equalsIgnoreCase("totalMonthFat")) {
                        float totalCalc = Float.parseFloat(ntFoodObj.getNf_total_fat());
                        float totalItem = Float.parseFloat(ntFoodObj.getNf_totalItem());
                        totalType = totalType + (totalCalc * totalItem);
                    } else if (type.equalsIgnoreCase("totalMonthProtein")) {
                        float totalCalc = Float.parseFloat(ntFoodObj.getNf_protein());
                        float totalItem = Float.parseFloat(ntFoodObj.getNf_totalItem());
                        totalType = totalType + (totalCalc * totalItem);
                    } else if (type.equalsIgnoreCase("totalMonthFiber")) {
                        float totalCalc = Float.parseFloat(ntFoodObj.getNf_dietary_fiber());
                        float totalItem = Float.parseFloat(ntFoodObj.getNf_totalItem());
                        totalType = totalType + (totalCalc * totalItem);
                    } else if (type.equalsIgnoreCase("totalMonthSugar")) {
                        float totalCalc = Float.parseFloat(ntFoodObj.getNf_sugars());
                        float totalItem = Float.parseFloat(ntFoodObj.getNf_totalItem());
                        totalType = totalType + (totalCalc * totalItem);
                    }
                } catch (Exception e) {

                }
            }
        }
        // If no row falls in this month, both the sum and dayCounter stay 0, and the NaN quotient
        // rounds to "0".
        return "" + Math.round(totalType / dayCounter);
    }

    // Compares the year and the month part (characters 5-7) of the date with the current ones
    private boolean isInMonth(String nf_date) {
        // Calendar.MONTH is zero-based, so 1 is added to line it up with the two-digit month in
        // the stored string, which parses "03" to 3.
        int mm = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // A null, too-short or non-numeric date throws inside the try and falls through to false,
        // so such rows are left out of the month average.
        try {
            String strMonth = nf_date.substring(5, 7);
            int month = Integer.parseInt(strMonth);
            // The year check compares the string's leading characters with the current year
            // written as decimal digits, so both month and year must match.
            if (mm == month && nf_date.startsWith("" + Calendar.getInstance().get(Calendar.YEAR))) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Called by the plus button; it is protected, so a subclass can change where that button leads
     * without touching the listener setup.
     */
    protected void addToDiary() {
        mSlideMenuDelegate.moveToFragment(NutritionTrackerHome.FOOD_DIARY_MODULE, false);
    }
}
