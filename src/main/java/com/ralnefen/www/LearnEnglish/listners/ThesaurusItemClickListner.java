/*
 * Click callback for thesaurus entries that passes the view, its position and a rule string.
 */
package com.ralnefen.www.LearnEnglish.listners;

import android.view.View;

public interface ThesaurusItemClickListner {
    void onClickThesaurus(View v, int position, String rule);
}
