// Stands in for the success dialog of the AwesomeDialog library, under the obfuscated name the
// app's code uses (c.b.a.a.c_2). Written from the app's callers: one button, with its text and
// background colour, that dismisses the dialog and then runs the callback.
package c.b.a.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;

public class c_2 extends a_2<c_2> {
    private String buttonText;
    private int buttonColorRes;
    private c.b.a.a.a.a_2 closure;

    public c_2(Context context) {
        super(context);
    }

    /** The callers call a(String) first for the message, then again for the button text. */
    @Override
    public c_2 a(String text) {
        if (!messageSet)
            return super.a(text);
        buttonText = text;
        return this;
    }

    /** Colour resource of the button's background. */
    public c_2 c(int colorRes) {
        buttonColorRes = colorRes;
        return this;
    }

    /** Callback run when the button is pressed. */
    public c_2 a(c.b.a.a.a.a_2 closure) {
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
                closure.a();
        });
        body.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
