// Stand-in for Google Play services' GoogleApiClient, which no registry here serves: HardMode only
// declares a field of this type and never connects.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
