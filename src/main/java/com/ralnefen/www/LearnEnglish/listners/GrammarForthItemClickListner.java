/*
 * Click callback carrying the clicked view, its list position and a rule string.
 */
package com.ralnefen.www.LearnEnglish.listners;

import android.view.View;

public interface GrammarForthItemClickListner {
    void onGrammarForthClick(View v, int position, String rule);
}
