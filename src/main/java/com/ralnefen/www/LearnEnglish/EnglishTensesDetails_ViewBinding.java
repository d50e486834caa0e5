/*
 * Binds the tense-detail screen's views onto fields of an EnglishTensesDetails instance, and later
 * clears them. The constructor looks up each view by id inside the source view and stores it, cast
 * to the field's type, in the matching field of the target. unbind nulls those same fields and
 * drops its own target reference, so each binding object can be unbound only once.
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

public class EnglishTensesDetails_ViewBinding implements Unbinder {
  private EnglishTensesDetails target;

  @UiThread
  public EnglishTensesDetails_ViewBinding(EnglishTensesDetails target, View source) {
    // The target is kept so that unbind can reach the same instance's fields. It is also the
    // marker that decides whether unbind has already run.
    this.target = target;

    // The quoted field name only labels the failure that ButterKnife raises when a required view
    // is missing or has the wrong type. Each of the eight lookups below works the same way.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvDefinition = Utils.findRequiredViewAsType(source, R.id.tvDefinition, "field 'tvDefinition'", TextView.class);
    target.tvDefinitionUrdu = Utils.findRequiredViewAsType(source, R.id.tvDefinitionUrdu, "field 'tvDefinitionUrdu'", TextView.class);
    target.rvAffirmative = Utils.findRequiredViewAsType(source, R.id.rvAffirmative, "field 'rvAffirmative'", RecyclerView.class);
    target.rvNegative = Utils.findRequiredViewAsType(source, R.id.rvNegative, "field 'rvNegative'", RecyclerView.class);
    target.rvInterogative = Utils.findRequiredViewAsType(source, R.id.rvInterogative, "field 'rvInterogative'", RecyclerView.class);
    target.ivSpeak = Utils.findRequiredViewAsType(source, R.id.ivSpeak, "field 'ivSpeak'", ImageView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnglishTensesDetails target = this.target;
    // The first call sets target to null, so a second call on this binding always ends here with
    // an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so this binding holds nothing once the
    // method returns.
    this.target = null;

    target.mToolbar = null;
    target.tvDefinition = null;
    target.tvDefinitionUrdu = null;
    target.rvAffirmative = null;
    target.rvNegative = null;
    target.rvInterogative = null;
    target.ivSpeak = null;
    target.mAdView = null;
  }
}
