// Stand-in for the AdMob mediation adapter class: only its class literal keys extras bundles in AdRequest.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
