package com.ralnefen.www.LearnEnglish.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens that are built in three steps: the layout from getLayoutResource, then
 * initData, then initViews.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected GoogleAds mGoogleAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutResource());
        initData(savedInstanceState);
        initViews(savedInstanceState);
    }

    protected abstract int getLayoutResource();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initViews(Bundle savedInstanceState);

    /**
     * Starts the given activity with the bundle as its extras.
     */
    public void startActivity(Class<?> activityClass, Bundle extras) {
        Intent intent = new Intent(this, activityClass);
        intent.putExtras(extras);
        startActivity(intent);
    }
}
