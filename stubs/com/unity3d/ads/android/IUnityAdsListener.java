// Stand-in for the Unity Ads SDK's listener, which no registry here serves: the callbacks that
// MainActivity implements. The stand-in UnityAds never calls them, as it shows no ad.
package com.unity3d.ads.android;

public interface IUnityAdsListener {
    void onHide();

    void onShow();

    void onVideoStarted();

    void onVideoCompleted(String itemKey, boolean skipped);

    void onFetchCompleted();

    void onFetchFailed();
}
