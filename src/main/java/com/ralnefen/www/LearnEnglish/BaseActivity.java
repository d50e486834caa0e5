package com.ralnefen.www.LearnEnglish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.ralnefen.helper.GoogleAds;

/**
 * Base of the V1 screens: sets the layout, binds the @BindView fields, then runs initData and
 * initViews.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context appContext;
    protected GoogleAds ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        appContext = this;
        initData(savedInstanceState);
        initViews(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initViews(Bundle savedInstanceState);

    public void openActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    /**
     * Starts the activity with the bundle as its extras.
     */
    public void openActivity(Class<?> activityClass, Bundle extras) {
        Intent intent = new Intent(this, activityClass);
        intent.putExtras(extras);
        startActivity(intent);
    }
}
