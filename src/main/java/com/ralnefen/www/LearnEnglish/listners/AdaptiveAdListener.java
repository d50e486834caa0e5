/*
 * Callback with one method, fired when an adaptive ad finishes loading.
 */
package com.ralnefen.www.LearnEnglish.listners;

public interface AdaptiveAdListener {
    void onAdaptiveAdLoaded();
}
