package com.ralnefen.www.LearnEnglish.listners;

/**
 * Callback invoked when the bottom of a list is reached.
 */
public interface OnBottomReachedListener {
    /**
     * The position is whatever value the caller reports when the end is reached.
     */
    void onBottomReached(int position);
}
