/*
 * Binds six views from an inflated layout into a MainActivity's package-visible fields, and later
 * clears them. The constructor looks up each view by its id and checks its type through
 * ButterKnife's Utils; the quoted field name is used in the failure message when a view is missing
 * or of the wrong class. unbind nulls those same six fields and drops the target, so the activity
 * no longer holds views after it is unbound.
 */
package com.ralnefen.www.LearnEnglish;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.navigation.NavigationView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigationView'", NavigationView.class);
    target.llLessons = Utils.findRequiredViewAsType(source, R.id.llLessons, "field 'llLessons'", LinearLayout.class);
    target.llWordOfTheDay = Utils.findRequiredViewAsType(source, R.id.llWordOfTheDay, "field 'llWordOfTheDay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a repeated call fails the check above, even
    // if field clearing was reached.
    this.target = null;

    target.mToolBar = null;
    target.mAdView = null;
    target.mDrawer = null;
    target.mNavigationView = null;
    target.llLessons = null;
    target.llWordOfTheDay = null;
  }
}
