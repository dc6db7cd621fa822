// Stands in for an unidentified two-button alert dialog library, under the obfuscated names the
// app's code uses (c.e.a.a.c_2, its Builder c_2.a_2 and its listener c_2.b_2). Written from the
// app's callers: a coloured header with the title, the message, a negative button that dismisses
// and a positive button that dismisses and then runs the listener.
package c.e.a.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class c_2 extends Dialog {

    /** Called when the positive button is pressed. */
    public interface b_2 {
        void a();
    }

    public static class a_2 {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private int colorRes;
        private int textColorRes;
        private b_2 listener;

        public a_2(Context context) {
            this.context = context;
        }

        /** Title. */
        public a_2 d(String title) {
            this.title = title;
            return this;
        }

        /** Message. */
        public a_2 a(String message) {
            this.message = message;
            return this;
        }

        /** Positive button text. */
        public a_2 c(String text) {
            positiveText = text;
            return this;
        }

        /** Negative button text. */
        public a_2 b(String text) {
            negativeText = text;
            return this;
        }

        /** Colour resource of the header and the positive button. */
        public a_2 a(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        /** Colour resource of the text on the header and the positive button. */
        public a_2 b(int colorRes) {
            textColorRes = colorRes;
            return this;
        }

        /** Positive-click listener. */
        public a_2 a(b_2 listener) {
            this.listener = listener;
            return this;
        }

        /** Builds the dialog and shows it. */
        public c_2 b() {
            c_2 dialog = new c_2(this);
            dialog.show();
            return dialog;
        }
    }

    @SuppressWarnings("deprecation")
    c_2(a_2 builder) {
        super(builder.context);
        Context context = builder.context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);

        TextView header = new TextView(context);
        header.setText(builder.title);
        header.setTextSize(18);
        header.setTypeface(Typeface.DEFAULT_BOLD);
        header.setGravity(Gravity.CENTER);
        header.setPadding(pad, pad, pad, pad);
        body.addView(header);

        TextView message = new TextView(context);
        message.setText(builder.message);
        message.setPadding(pad, pad, pad, pad);
        body.addView(message);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setPadding(pad, 0, pad, pad);
        Button negative = new Button(context);
        negative.setText(builder.negativeText != null ? builder.negativeText : context.getString(android.R.string.cancel));
        negative.setOnClickListener(v -> dismiss());
        Button positive = new Button(context);
        positive.setText(builder.positiveText != null ? builder.positiveText : context.getString(android.R.string.ok));
        positive.setOnClickListener(v -> {
            dismiss();
            if (builder.listener != null)
                builder.listener.a();
        });
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        buttons.addView(negative, half);
        buttons.addView(positive, new LinearLayout.LayoutParams(half));
        body.addView(buttons);

        if (builder.colorRes != 0) {
            int color = context.getResources().getColor(builder.colorRes);
            header.setBackgroundColor(color);
            positive.setBackgroundColor(color);
        }
        if (builder.textColorRes != 0) {
            int textColor = context.getResources().getColor(builder.textColorRes);
            header.setTextColor(textColor);
            positive.setTextColor(textColor);
        }
        setContentView(body);
    }
}
