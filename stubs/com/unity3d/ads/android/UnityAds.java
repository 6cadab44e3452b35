// Stand-in for the Unity Ads SDK, which no registry here serves: it reaches no network and never
// has an ad ready, so canShow is false and show shows nothing.
package com.unity3d.ads.android;

import android.app.Activity;

public class UnityAds {
    public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
    }

    public static boolean canShow() {
        return false;
    }

    public static boolean show() {
        return false;
    }
}
