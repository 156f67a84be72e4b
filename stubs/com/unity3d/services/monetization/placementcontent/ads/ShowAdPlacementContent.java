// Stand-in for Unity Ads monetization: an ad placement. No ad UI here: show() logs, then tells
// the listener, if any, that the ad started and finished.
package com.unity3d.services.monetization.placementcontent.ads;

import android.app.Activity;
import android.util.Log;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

public class ShowAdPlacementContent extends PlacementContent {
    public ShowAdPlacementContent(String placementId) {
        super(placementId, "SHOW_AD");
    }

    /**
     * Both callbacks run within show(); Unity's come after the ad plays.
     */
    public void show(Activity activity, IShowAdListener listener) {
        Log.i("UnityAds", "show placement=" + placementId);
        if (listener != null) {
            listener.onAdStarted(placementId);
            listener.onAdFinished(placementId, UnityAds.FinishState.COMPLETED);
        }
    }
}
