/*
 * Wraps one AlertDialog.Builder for two dialog styles, chosen by the constructor. One style has
 * "Rate Us" and "Exit" buttons reported to a DialogClickListener; the other has OK and Cancel
 * buttons plus an ON/OFF choice reported to an OptionDialogClickListener. The constructor sets the
 * buttons once. showMessage or showOnOffDialog then adds a title and content to the same builder,
 * creates the dialog, stores it in the dialog field and shows it. Button handlers without a
 * listener dismiss that stored dialog.
 */
package com.ralnefen.helper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ralnefen.listener.DialogClickListener;
import com.ralnefen.listener.OptionDialogClickListener;
import com.ralnefen.www.LearnEnglish.Constants;

public class AppExceptionHandling {
    /**
     * The dialog created by the last show call; the listener-less button branches dismiss this
     * one.
     */
    Dialog dialog;
    private Context context;
    private AlertDialog.Builder builder;
    private final int mode = 1;
    private DialogClickListener clickListener = null;
    private OptionDialogClickListener optionListener = null;

    public AppExceptionHandling(Context context, final DialogClickListener listener) {
        this.context = context;
        this.builder = new AlertDialog.Builder(this.context);
        this.clickListener = listener;
        String yesString = "Rate Us";
        String noString = "Exit";

        builder.setPositiveButton(yesString, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With a listener nothing dismisses here explicitly; a standard AlertDialog button
                // closes the dialog after its handler returns.
                if (listener != null) {
                    listener.onPositiveClick();
                } else {
                    AppExceptionHandling.this.dialog.dismiss();
                }

            }
        });


        builder.setNegativeButton(noString, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Same rule for Exit: the listener decides what happens next, otherwise the stored
                // dialog is dismissed.
                if (listener != null)
                    listener.onNegativeClick();
                else
                    AppExceptionHandling.this.dialog.dismiss();
            }
        });
    }

    public AppExceptionHandling(Context context, final OptionDialogClickListener listener) {
        this.context = context;
        this.builder = new AlertDialog.Builder(this.context);
        this.optionListener = listener;

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reads the field rather than the parameter; both hold the same listener because
                // the field is set above.
                if (optionListener != null) {
                    optionListener.onOkClick();
                } else {
                    AppExceptionHandling.this.dialog.dismiss();
                }

            }
        });


        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (optionListener != null) {
                    optionListener.onCancelClick();
                } else {
                    AppExceptionHandling.this.dialog.dismiss();
                }
            }
        });
    }

    public void showMessage(String title, String message) {
        builder.setTitle(title);
        builder.setMessage(message);


        // The builder is reused, so a title, message or buttons set by an earlier call stay on
        // every dialog created from it later.
        dialog = builder.create();
        dialog.show();
    }

    public void showOnOffDialog(boolean onOff) {

        builder.setTitle(Constants.notifDialogTitle);
        String[] options = {"ON", "OFF"};
        int index = 0;

        // Back presses and outside taps do not close this dialog; only the OK or Cancel button
        // does.
        builder.setCancelable(false);
        // Example: onOff false gives index 1, so "OFF" starts checked; true gives 0 and checks
        // "ON".
        index = !onOff ? 1 : 0;
        builder.setSingleChoiceItems(options, index, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped index, 0 for ON and 1 for OFF; choosing an option does not
                // close the dialog.
                if (optionListener != null) {
                    optionListener.onOptionSelected(which);
                }
            }
        });

        dialog = builder.create();
        dialog.show();
    }
}
