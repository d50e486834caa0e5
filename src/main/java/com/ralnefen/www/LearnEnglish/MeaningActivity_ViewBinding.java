/*
 * Binds eleven views from the inflated layout into a MeaningActivity's package-visible fields: the
 * toolbar, the banner ad and its container, the two text views, the two language headers, and the
 * four image buttons. Each lookup goes by resource id with a type check, and the quoted field name
 * appears in the error when a view is missing or of the wrong class. unbind nulls the same eleven
 * fields and drops the target.
 */
package com.ralnefen.www.LearnEnglish;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class MeaningActivity_ViewBinding implements Unbinder {
  private MeaningActivity target;

  @UiThread
  public MeaningActivity_ViewBinding(MeaningActivity target, View source) {
    this.target = target;

    // These fields must be set before the activity's initData and initViews touch them, since
    // those methods use the views without null checks apart from the toolbar.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.adsLayout = Utils.findRequiredViewAsType(source, R.id.ads_layout, "field 'adsLayout'", RelativeLayout.class);
    target.engWord_txtv = Utils.findRequiredViewAsType(source, R.id.eng_word, "field 'engWord_txtv'", TextView.class);
    target.urduWord_txtv = Utils.findRequiredViewAsType(source, R.id.urdu_word, "field 'urduWord_txtv'", TextView.class);
    target.speakBtn = Utils.findRequiredViewAsType(source, R.id.eng_speaking_word, "field 'speakBtn'", ImageButton.class);
    target.urduSpeak_Btn = Utils.findRequiredViewAsType(source, R.id.urdu_speaking_word, "field 'urduSpeak_Btn'", ImageButton.class);
    target.copyEngWordBtn = Utils.findRequiredViewAsType(source, R.id.copy_english_word, "field 'copyEngWordBtn'", ImageButton.class);
    target.copyUrduWordBtn = Utils.findRequiredViewAsType(source, R.id.copy_urdu_word, "field 'copyUrduWordBtn'", ImageButton.class);
    target.fromHeader = Utils.findRequiredViewAsType(source, R.id.fromlanguage_txt, "field 'fromHeader'", TextView.class);
    target.toHeader = Utils.findRequiredViewAsType(source, R.id.tolanguage_txt, "field 'toHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeaningActivity target = this.target;
    // Throws on a second call, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mAdView = null;
    target.adsLayout = null;
    target.engWord_txtv = null;
    target.urduWord_txtv = null;
    target.speakBtn = null;
    target.urduSpeak_Btn = null;
    target.copyEngWordBtn = null;
    target.copyUrduWordBtn = null;
    target.fromHeader = null;
    target.toHeader = null;
  }
}
