package com.ralnefen.www.LearnEnglish;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ralnefen.listener.CustomInputDialogClickListener;

/**
 * Asks for one line of text; Save and Cancel pass it to the listener and close the dialog.
 */
public class CustomInputDialogClass extends Dialog {
    private final CustomInputDialogClickListener listener;

    public CustomInputDialogClass(Context context, CustomInputDialogClickListener listener, boolean cancelable) {
        super(context);
        this.listener = listener;
        setCancelable(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText input = new EditText(getContext());
        input.setHint("Title");
        Button save = new Button(getContext());
        save.setText("Save");
        Button cancel = new Button(getContext());
        cancel.setText(android.R.string.cancel);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(input);
        layout.addView(save);
        layout.addView(cancel);
        setContentView(layout);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onInputSave(input.getText().toString());
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onInputCancel(input.getText().toString());
                dismiss();
            }
        });
    }
}
