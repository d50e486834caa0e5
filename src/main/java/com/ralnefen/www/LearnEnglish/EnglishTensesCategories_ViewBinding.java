/*
 * Connects EnglishTensesCategories' @BindView fields to the views in its layout and releases them
 * again. The constructor looks up the toolbar, RecyclerView and banner by id in source and assigns
 * them into the activity; unbind nulls those fields and its own target reference.
 */
package com.ralnefen.www.LearnEnglish;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class EnglishTensesCategories_ViewBinding implements Unbinder {
  private EnglishTensesCategories target;

  @UiThread
  public EnglishTensesCategories_ViewBinding(EnglishTensesCategories target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, and the
    // message names the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.rvTenses = Utils.findRequiredViewAsType(source, R.id.rvTenses, "field 'rvTenses'", RecyclerView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnglishTensesCategories target = this.target;
    // A second unbind finds target already null and throws, so unbind may be called only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.rvTenses = null;
    target.mAdView = null;
  }
}
