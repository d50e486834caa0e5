package com.ralnefen.listener;

/**
 * Buttons of CustomInputDialogClass; each receives the text typed into the dialog.
 */
public interface CustomInputDialogClickListener {
    void onInputSave(String text);

    void onInputCancel(String text);
}
