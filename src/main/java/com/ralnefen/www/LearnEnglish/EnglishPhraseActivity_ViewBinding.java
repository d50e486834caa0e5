/*
 * Connects EnglishPhraseActivity's @BindView fields to the views in its layout and releases them
 * again. The constructor looks up the toolbar, RecyclerView and banner by id in source and assigns
 * them straight into the activity's fields; unbind nulls those fields and its own target
 * reference.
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

public class EnglishPhraseActivity_ViewBinding implements Unbinder {
  private EnglishPhraseActivity target;

  @UiThread
  public EnglishPhraseActivity_ViewBinding(EnglishPhraseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and the message names the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.rvPhrases = Utils.findRequiredViewAsType(source, R.id.rvPhrases, "field 'rvPhrases'", RecyclerView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnglishPhraseActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind may be called only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.rvPhrases = null;
    target.mAdView = null;
  }
}
