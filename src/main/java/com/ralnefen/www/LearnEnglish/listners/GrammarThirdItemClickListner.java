/*
 * Click callback that passes the clicked view, its position and a rule string.
 */
package com.ralnefen.www.LearnEnglish.listners;

import android.view.View;

public interface GrammarThirdItemClickListner {
    void onGrammarThirdClick(View v, int position, String rule);
}
