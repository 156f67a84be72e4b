// Stand-in for the StartApp interstitial ads: no ad UI here, each ad call only logs.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static void showAd(Context context) {
        Log.i("StartApp", "showAd");
    }

    public static void onBackPressed(Context context) {
        Log.i("StartApp", "onBackPressed");
    }

    /**
     * This does nothing here, whereas StartApp's turns off its splash ad.
     */
    public static void disableSplash() {
    }
}
