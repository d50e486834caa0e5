/*
 * Binds the toolbar, the vocabulary RecyclerView and the banner AdView onto an
 * EnglishVocabularyActivity instance, then clears them on unbind. ButterKnife fails in the
 * constructor when any of the three ids is missing or holds a view of another type. unbind nulls
 * the fields and its own target, so it works once per binding.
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

public class EnglishVocabularyActivity_ViewBinding implements Unbinder {
  private EnglishVocabularyActivity target;

  @UiThread
  public EnglishVocabularyActivity_ViewBinding(EnglishVocabularyActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.rvVocabulary = Utils.findRequiredViewAsType(source, R.id.rvVocabulary, "field 'rvVocabulary'", RecyclerView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnglishVocabularyActivity target = this.target;
    // A null target shows this binding was already unbound, and the call is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.rvVocabulary = null;
    target.mAdView = null;
  }
}
