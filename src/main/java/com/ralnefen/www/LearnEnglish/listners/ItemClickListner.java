/*
 * General click callback that passes the view, its position and a rule string.
 */
package com.ralnefen.www.LearnEnglish.listners;

import android.view.View;

public interface ItemClickListner {
    void onClick(View v, int position, String rule);
}
