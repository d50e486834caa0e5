package com.ralnefen.listener;

/**
 * AppExceptionHandling's single-choice dialog: the OK and Cancel buttons and the picked option
 * index.
 */
public interface OptionDialogClickListener {
    void onOkClick();

    void onCancelClick();

    void onOptionSelected(int option);
}
