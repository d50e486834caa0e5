/*
 * Wires DictionaryDetail's five view fields to views found by id under a source view, and clears
 * them on unbind. The constructor must run before any code reads those fields, and unbind may run
 * only once per binding.
 */
package com.ralnefen.www.LearnEnglish;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class DictionaryDetail_ViewBinding implements Unbinder {
  private DictionaryDetail target;

  @UiThread
  public DictionaryDetail_ViewBinding(DictionaryDetail target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name goes into that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.ivSpeak = Utils.findRequiredViewAsType(source, R.id.ivSpeak, "field 'ivSpeak'", ImageView.class);
    target.tvEnglish = Utils.findRequiredViewAsType(source, R.id.tvEnglish, "field 'tvEnglish'", TextView.class);
    target.tvUrdu = Utils.findRequiredViewAsType(source, R.id.tvUrdu, "field 'tvUrdu'", TextView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DictionaryDetail target = this.target;
    // A second unbind throws. target is cleared first, so the binding drops its reference even
    // though the fields are nulled afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.ivSpeak = null;
    target.tvEnglish = null;
    target.tvUrdu = null;
    target.mAdView = null;
  }
}
