/*
 * Binds EnglishGrammer's toolbar, grammar list and banner ad fields to views found by id in the
 * given root, and fails with an exception if any of them is missing or of another type. unbind can
 * run only once: it drops the target reference, so a repeat call throws, and it nulls the three
 * fields.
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

public class EnglishGrammer_ViewBinding implements Unbinder {
  private EnglishGrammer target;

  @UiThread
  public EnglishGrammer_ViewBinding(EnglishGrammer target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.rvGrammer = Utils.findRequiredViewAsType(source, R.id.rvGrammer, "field 'rvGrammer'", RecyclerView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnglishGrammer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.rvGrammer = null;
    target.mAdView = null;
  }
}
