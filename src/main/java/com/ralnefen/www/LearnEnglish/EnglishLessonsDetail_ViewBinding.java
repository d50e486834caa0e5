/*
 * Connects EnglishLessonsDetail's lesson list, toolbar and banner ad fields to views found by id
 * in the given root, and fails with an exception naming the field if one is missing or of another
 * type. unbind clears its target reference before nulling the three fields, so calling it twice
 * throws.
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

public class EnglishLessonsDetail_ViewBinding implements Unbinder {
  private EnglishLessonsDetail target;

  @UiThread
  public EnglishLessonsDetail_ViewBinding(EnglishLessonsDetail target, View source) {
    this.target = target;

    target.rvLessonDetails = Utils.findRequiredViewAsType(source, R.id.rvLessonDetails, "field 'rvLessonDetails'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnglishLessonsDetail target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLessonDetails = null;
    target.mToolbar = null;
    target.mAdView = null;
  }
}
