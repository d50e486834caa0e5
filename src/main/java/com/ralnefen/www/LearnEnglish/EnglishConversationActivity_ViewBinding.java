/*
 * Wires EnglishConversationActivity's toolbar, conversation list and banner ad fields to views
 * found by id under a source view, and nulls them on unbind. A binding can be unbound only once.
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

public class EnglishConversationActivity_ViewBinding implements Unbinder {
  private EnglishConversationActivity target;

  @UiThread
  public EnglishConversationActivity_ViewBinding(EnglishConversationActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Throws if no view with this id exists under source or the view is not a RecyclerView.
    target.rvConversations = Utils.findRequiredViewAsType(source, R.id.rvConversations, "field 'rvConversations'", RecyclerView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnglishConversationActivity target = this.target;
    // A second unbind fails here; the target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.rvConversations = null;
    target.mAdView = null;
  }
}
