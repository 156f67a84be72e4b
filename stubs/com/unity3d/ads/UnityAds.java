// Stand-in for the Unity Ads SDK: only the finish state that an ad listener receives.
package com.unity3d.ads;

public class UnityAds {
    /**
     * Only COMPLETED exists here; Unity Ads also has ERROR and SKIPPED.
     */
    public enum FinishState { COMPLETED }
}
