/*
 * Callbacks for an interstitial ad's three events: loaded, failed and closed.
 */
package com.ralnefen.www.LearnEnglish.listners;

public interface InterstitialAdListener {
    void adLoaded();
    void AdFailed();
    void adClosed();
}
