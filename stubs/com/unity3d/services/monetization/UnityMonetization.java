// Stand-in for Unity Ads monetization: no network here, so no placement loads; initialize() only
// logs, and a placement is ready only after a test's own call to ready.put(placementId, type).
package com.unity3d.services.monetization;

import android.app.Activity;
import android.util.Log;

import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.unity3d.services.monetization.placementcontent.core.PlacementContent;

import java.util.HashMap;
import java.util.Map;

public class UnityMonetization {
    /** For tests alone: the placements that count as loaded, each with its content type. */
    public static final Map<String, String> ready = new HashMap<>();

    /**
     * The listener is never called here, whereas Unity reports loaded placements to it.
     */
    public static void initialize(Activity activity, String gameId, Object listener, boolean testMode) {
        Log.i("UnityAds", "initialize gameId=" + gameId + " testMode=" + testMode);
    }

    public static boolean isReady(String placementId) {
        return ready.containsKey(placementId);
    }

    public static PlacementContent getPlacementContent(String placementId) {
        String type = ready.get(placementId);
        return "SHOW_AD".equals(type) ? new ShowAdPlacementContent(placementId)
                : new PlacementContent(placementId, type);
    }
}
