/*
 * Connects EnglishGrammerDetail's view fields to the inflated layout and later disconnects them.
 * The constructor looks up each of the seven views by id in the given root and assigns it, checked
 * against the expected type; a missing view or a wrong type raises an exception that names the
 * field. unbind works only once: it clears its own target reference first, so a second call
 * throws, and then nulls every view field so the activity no longer holds the views.
 */
package com.ralnefen.www.LearnEnglish;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class EnglishGrammerDetail_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private EnglishGrammerDetail target;

  @UiThread
  public EnglishGrammerDetail_ViewBinding(EnglishGrammerDetail target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.ivSpeak = Utils.findRequiredViewAsType(source, R.id.ivSpeak, "field 'ivSpeak'", ImageView.class);
    target.tvDefinition = Utils.findRequiredViewAsType(source, R.id.tvDefinition, "field 'tvDefinition'", TextView.class);
    target.tvDefinitionUrdu = Utils.findRequiredViewAsType(source, R.id.tvDefinitionUrdu, "field 'tvDefinitionUrdu'", TextView.class);
    target.rvWords = Utils.findRequiredViewAsType(source, R.id.rvWords, "field 'rvWords'", RecyclerView.class);
    target.rvSentences = Utils.findRequiredViewAsType(source, R.id.rvSentences, "field 'rvSentences'", RecyclerView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnglishGrammerDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.ivSpeak = null;
    target.tvDefinition = null;
    target.tvDefinitionUrdu = null;
    target.rvWords = null;
    target.rvSentences = null;
    target.mAdView = null;
  }
}
