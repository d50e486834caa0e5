package com.ralnefen.www.LearnEnglish.activities;

import android.os.Bundle;

import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.ui.home.HomeFragment;

/**
 * The home screen: hosts HomeFragment.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // After a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.my_frame, new HomeFragment())
                    .commit();
        }
    }
}
