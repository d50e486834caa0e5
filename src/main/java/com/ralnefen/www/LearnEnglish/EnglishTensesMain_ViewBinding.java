/*
 * Binds the toolbar, the present-tense tile and the banner AdView onto an EnglishTensesMain
 * instance, and clears them again on unbind. The constructor fails through ButterKnife when any of
 * the three ids is missing from the source view or has another type. unbind nulls the fields and
 * drops the target, so calling it twice throws.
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

public class EnglishTensesMain_ViewBinding implements Unbinder {
  private EnglishTensesMain target;

  @UiThread
  public EnglishTensesMain_ViewBinding(EnglishTensesMain target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.llPresentTense = Utils.findRequiredViewAsType(source, R.id.llPresentTense, "field 'llPresentTense'", LinearLayout.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnglishTensesMain target = this.target;
    // A null target means unbind already ran on this binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.llPresentTense = null;
    target.mAdView = null;
  }
}
