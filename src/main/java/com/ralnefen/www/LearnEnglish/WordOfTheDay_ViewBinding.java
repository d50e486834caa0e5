/*
 * Fills WordOfTheDay's five view fields by looking up each id in the source view and casting it to
 * the field's type; findRequiredViewAsType throws, naming the field, when a view is missing or has
 * another type. unbind nulls those fields so the activity stops referencing the views.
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

public class WordOfTheDay_ViewBinding implements Unbinder {
  private WordOfTheDay target;

  @UiThread
  public WordOfTheDay_ViewBinding(WordOfTheDay target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvEnglish = Utils.findRequiredViewAsType(source, R.id.tvEnglish, "field 'tvEnglish'", TextView.class);
    target.tvUrdu = Utils.findRequiredViewAsType(source, R.id.tvUrdu, "field 'tvUrdu'", TextView.class);
    target.ivSpeak = Utils.findRequiredViewAsType(source, R.id.ivSpeak, "field 'ivSpeak'", ImageView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordOfTheDay target = this.target;
    // target is cleared before the fields, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvEnglish = null;
    target.tvUrdu = null;
    target.ivSpeak = null;
    target.mAdView = null;
  }
}
