// Stand-in for the AdMob SDK's old (pre-20) InterstitialAd: only created and given an ad unit id here.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}
}
