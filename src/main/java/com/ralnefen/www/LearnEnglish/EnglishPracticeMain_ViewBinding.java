/*
 * Fills EnglishPracticeMain's @BindView fields from a view hierarchy and clears them again. The
 * constructor looks up each of the four views by id in source and casts it to the field's type.
 * unbind drops the target reference first and then nulls all four fields, so the activity no
 * longer holds the views.
 */
package com.ralnefen.www.LearnEnglish;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class EnglishPracticeMain_ViewBinding implements Unbinder {
  private EnglishPracticeMain target;

  @UiThread
  public EnglishPracticeMain_ViewBinding(EnglishPracticeMain target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a Toolbar, and the message carries the field
    // name.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.llEngGrammar = Utils.findRequiredViewAsType(source, R.id.llEngGrammar, "field 'llEngGrammar'", LinearLayout.class);
    target.llEngTenses = Utils.findRequiredViewAsType(source, R.id.llEngTenses, "field 'llEngTenses'", LinearLayout.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnglishPracticeMain target = this.target;
    // Guards against a second unbind, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.llEngGrammar = null;
    target.llEngTenses = null;
    target.mAdView = null;
  }
}
