// Stand-in for the Tapdaq ad SDK, which no registry here serves: initialisation is accepted and
// does nothing; it reaches no network and shows no ad.
package com.tapdaq.sdk;

import android.app.Activity;

public class Tapdaq {
    private static final Tapdaq INSTANCE = new Tapdaq();

    public static Tapdaq tapdaq() {
        return INSTANCE;
    }

    public Tapdaq initializeWithConfiguration() {
        return this;
    }

    public Tapdaq withTestAdvertsEnabled(boolean enabled) {
        return this;
    }

    public void initialize(String applicationId, String clientKey, Activity activity) {
    }
}
