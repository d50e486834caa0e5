/*
 * Connects EnglishLessonMain's toolbar, its three tile layouts and its banner ad to the views
 * found by id in the given root; a missing view, or one of another type, raises an exception that
 * names the field. unbind is single-use: it clears its target reference before nulling the five
 * fields, so a second call throws.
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

public class EnglishLessonMain_ViewBinding implements Unbinder {
  private EnglishLessonMain target;

  @UiThread
  public EnglishLessonMain_ViewBinding(EnglishLessonMain target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.llVocabulary = Utils.findRequiredViewAsType(source, R.id.llVocabulary, "field 'llVocabulary'", LinearLayout.class);
    target.llConversation = Utils.findRequiredViewAsType(source, R.id.llConversation, "field 'llConversation'", LinearLayout.class);
    target.llPhrase = Utils.findRequiredViewAsType(source, R.id.llPhrase, "field 'llPhrase'", LinearLayout.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnglishLessonMain target = this.target;
    // A null target means unbind has already run; the reference is cleared before the fields, so
    // this check catches every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.llVocabulary = null;
    target.llConversation = null;
    target.llPhrase = null;
    target.mAdView = null;
  }
}
