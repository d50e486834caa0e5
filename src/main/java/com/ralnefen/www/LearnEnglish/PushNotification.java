/*
 * Opens with no title bar, hands a non-empty LINK extra from its Intent to
 * Constants.openPlayStore, and closes itself as soon as it is paused.
 */
package com.ralnefen.www.LearnEnglish;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

public class PushNotification extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        String link = getIntent().getStringExtra("LINK");
        // With a missing or empty LINK, nothing is opened and the activity stays until it is
        // paused.
        if (!TextUtils.isEmpty(link))
            Constants.openPlayStore(this, link);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing whenever another screen covers this one keeps it from staying in the back
        // stack.
        finish();
    }
}
