// Stand-in for AdMob's MobileAds, which no registry here serves: initialisation does nothing and
// reaches no network.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
