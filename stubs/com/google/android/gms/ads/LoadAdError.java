// Stand-in for the AdMob SDK's LoadAdError: the error a failed ad load reports (here always "no fill").
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
