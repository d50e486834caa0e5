package com.ralnefen.listener;

/**
 * Buttons of AppExceptionHandling's message dialog.
 */
public interface DialogClickListener {
    void onPositiveClick();

    void onNegativeClick();

    void onNeutralClick();
}
