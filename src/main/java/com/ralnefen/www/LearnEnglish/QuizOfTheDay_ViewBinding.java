/*
 * Connects the layout's views to QuizOfTheDay's fields. The constructor looks up each id in the
 * source view and casts it to the field's type, and unbind clears the fields again.
 * findRequiredViewAsType throws when a view is missing or of another type, naming the field in its
 * message.
 */
package com.ralnefen.www.LearnEnglish;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class QuizOfTheDay_ViewBinding implements Unbinder {
  private QuizOfTheDay target;

  @UiThread
  public QuizOfTheDay_ViewBinding(QuizOfTheDay target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.btOp1 = Utils.findRequiredViewAsType(source, R.id.btOp1, "field 'btOp1'", Button.class);
    target.btOp2 = Utils.findRequiredViewAsType(source, R.id.btOp2, "field 'btOp2'", Button.class);
    target.btOp3 = Utils.findRequiredViewAsType(source, R.id.btOp3, "field 'btOp3'", Button.class);
    target.btOp4 = Utils.findRequiredViewAsType(source, R.id.btOp4, "field 'btOp4'", Button.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.btSubmit, "field 'btSubmit'", Button.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizOfTheDay target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.mToolbar = null;
    target.tvQuestion = null;
    target.btOp1 = null;
    target.btOp2 = null;
    target.btOp3 = null;
    target.btOp4 = null;
    target.btSubmit = null;
    target.mAdView = null;
  }
}
