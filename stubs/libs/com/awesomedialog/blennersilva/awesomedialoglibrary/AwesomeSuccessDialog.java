// Stands in for the success dialog of the AwesomeDialog library, which no reachable registry
// serves. Written from the app's callers: one button, with its text and background colour, that
// dismisses the dialog and then runs the callback.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

public class AwesomeSuccessDialog extends AwesomeDialogBuilder<AwesomeSuccessDialog> {
    private String buttonText;
    private int buttonColorRes;
    private Closure closure;

    public AwesomeSuccessDialog(Context context) {
        super(context);
    }

    public AwesomeSuccessDialog setPositiveButtonText(String text) {
        buttonText = text;
        return this;
    }

    /** Colour resource of the button's background. */
    public AwesomeSuccessDialog setPositiveButtonbackgroundColor(int colorRes) {
        buttonColorRes = colorRes;
        return this;
    }

    /** Callback run when the button is pressed. */
    public AwesomeSuccessDialog setPositiveButtonClick(Closure closure) {
        this.closure = closure;
        return this;
    }

    @Override
    protected void addButtons(LinearLayout body, Dialog dialog) {
        Button button = new Button(context);
        button.setText(buttonText != null ? buttonText : context.getString(android.R.string.ok));
        if (buttonColorRes != 0) {
            button.setBackgroundColor(color(buttonColorRes));
            button.setTextColor(Color.WHITE);
        }
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (closure != null)
                closure.exec();
        });
        body.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
