/*
 * Two static connectivity checks on the active network from ConnectivityManager.
 */
package com.aldalor.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtility {

    /**
     * Returns true only when an active network exists and is both connected and available. It
     * returns false when there is no active network.
     */
    public static boolean isNetworkAvailable(Context ctx) {
        boolean check_flag = false;
        ConnectivityManager conMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

        conMgr.getActiveNetworkInfo();

        NetworkInfo i = conMgr.getActiveNetworkInfo();
        if (i == null) {
            check_flag = false;

        } else {


            if (!i.isConnected())
                check_flag = false;
            else if (!i.isAvailable())
                check_flag = false;
            else
                check_flag = true;
        }

        return check_flag;

    }

    /**
     * Less strict than isNetworkAvailable: this also returns true while the active network is
     * still connecting.
     */
    public static boolean isOnline(Context ctx) {
        boolean checkflag = false;
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            checkflag = true;
        }
        return checkflag;
    }
}
