// Stand-in for the StartApp ad SDK's start-up: no network here, so init() only logs.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
        Log.i("StartApp", "init appId=" + appId + " returnAds=" + returnAds);
    }
}
