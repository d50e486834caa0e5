/*
 * Copies each view of the activity's layout into the matching field of TranslatorActivity by
 * resource id, and clears those fields again on unbind. The constructor must run once the layout
 * is in place and before any bound field is used, and unbind may run only once per binding.
 */
package com.ralnefen.www.LearnEnglish;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnefen.helper.CustomKeyboardView;

public class TranslatorActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; once it is null the binding counts as cleared.
   */
  private TranslatorActivity target;

  @UiThread
  public TranslatorActivity_ViewBinding(TranslatorActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type and otherwise fails with an
    // exception naming the field, so a layout that drops or retypes a view fails here and not at
    // first use.
    target.fromLanguage_txtv = Utils.findRequiredViewAsType(source, R.id.from_text, "field 'fromLanguage_txtv'", TextView.class);
    target.toLanguage_txtv = Utils.findRequiredViewAsType(source, R.id.to_text, "field 'toLanguage_txtv'", TextView.class);
    target.languageChanged_Btn = Utils.findRequiredViewAsType(source, R.id.language_change_btn, "field 'languageChanged_Btn'", ImageButton.class);
    target.english_txtv = Utils.findRequiredViewAsType(source, R.id.english_txt, "field 'english_txtv'", EditText.class);
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.urdu_txt, "field 'messageEditText'", EditText.class);
    target.spekingBtn = Utils.findRequiredViewAsType(source, R.id.mic_btn, "field 'spekingBtn'", ImageButton.class);
    target.translationBtn = Utils.findRequiredViewAsType(source, R.id.translate_btn, "field 'translationBtn'", Button.class);
    target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.keyboardView, "field 'mKeyboardView'", CustomKeyboardView.class);
    target.senstenseLayout = Utils.findRequiredViewAsType(source, R.id.sentense_Layout, "field 'senstenseLayout'", RelativeLayout.class);
    target.copy_imgBtn = Utils.findRequiredViewAsType(source, R.id.copy_imgbtn, "field 'copy_imgBtn'", ImageButton.class);
    target.clear_ImgBtn = Utils.findRequiredViewAsType(source, R.id.clear_imgbtn, "field 'clear_ImgBtn'", ImageButton.class);
    target.paste_imgBtn = Utils.findRequiredViewAsType(source, R.id.paste_imgbtn, "field 'paste_imgBtn'", ImageButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranslatorActivity target = this.target;
    // A second unbind throws, because the first one already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views; any use of them after
    // this point sees null.
    target.fromLanguage_txtv = null;
    target.toLanguage_txtv = null;
    target.languageChanged_Btn = null;
    target.english_txtv = null;
    target.messageEditText = null;
    target.spekingBtn = null;
    target.translationBtn = null;
    target.mKeyboardView = null;
    target.senstenseLayout = null;
    target.copy_imgBtn = null;
    target.clear_ImgBtn = null;
    target.paste_imgBtn = null;
    target.progressBar = null;
    target.mToolbar = null;
  }
}
