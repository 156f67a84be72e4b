// Stand-in for Unity Ads monetization: no network here, so no placement loads; initialize() only
// logs, and a placement is ready only after a test's own call to ready.add(placementId).
package com.unity3d.services.monetization;

import android.app.Activity;
import android.util.Log;

import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import java.util.HashSet;
import java.util.Set;

public class UnityMonetization {
    /** For tests alone: the placements that count as loaded. */
    public static final Set<String> ready = new HashSet<>();

    public static void initialize(Activity activity, String gameId, Object listener, boolean testMode) {
        Log.i("UnityAds", "initialize gameId=" + gameId + " testMode=" + testMode);
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static PlacementContent getPlacementContent(String placementId) {
        return new ShowAdPlacementContent(placementId);
    }
}
