// Stands in for the builder base of the AwesomeDialog library, which no reachable registry serves.
// Written from the app's callers: title, message, a coloured circle with an icon, cancelable;
// show() builds the dialog (views made in code) and shows it.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class AwesomeDialogBuilder<T extends AwesomeDialogBuilder<T>> {
    protected final Context context;
    private String title;
    private String message;
    private int circleColorRes;
    private int iconRes;
    private int iconColorRes;
    private boolean cancelable = true;

    public AwesomeDialogBuilder(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public T setTitle(String title) {
        this.title = title;
        return self();
    }

    public T setMessage(String message) {
        this.message = message;
        return self();
    }

    /** Colour resource of the circle behind the icon. */
    public T setColoredCircle(int colorRes) {
        circleColorRes = colorRes;
        return self();
    }

    /** Icon drawable resource and the colour resource it is tinted with. */
    public T setDialogIconAndColor(int iconRes, int colorRes) {
        this.iconRes = iconRes;
        iconColorRes = colorRes;
        return self();
    }

    public T setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return self();
    }

    /** Builds the dialog and shows it. */
    public Dialog show() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = dp(16);
        body.setPadding(pad, pad, pad, pad);

        FrameLayout circle = new FrameLayout(context);
        GradientDrawable oval = new GradientDrawable();
        oval.setShape(GradientDrawable.OVAL);
        if (circleColorRes != 0)
            oval.setColor(color(circleColorRes));
        circle.setBackground(oval);
        if (iconRes != 0) {
            ImageView icon = new ImageView(context);
            Drawable drawable = context.getDrawable(iconRes);
            icon.setImageDrawable(drawable);
            if (iconColorRes != 0)
                icon.setColorFilter(color(iconColorRes));
            circle.addView(icon, new FrameLayout.LayoutParams(dp(36), dp(36), Gravity.CENTER));
        }
        body.addView(circle, new LinearLayout.LayoutParams(dp(72), dp(72)));

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(20);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, pad, 0, pad / 2);
        body.addView(titleView);

        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, 0, 0, pad);
        body.addView(messageView);

        addButtons(body, dialog);
        dialog.setContentView(body);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    /** Adds the dialog's button(s) below the message. */
    protected abstract void addButtons(LinearLayout body, Dialog dialog);

    @SuppressWarnings("deprecation")
    protected int color(int colorRes) {
        return context.getResources().getColor(colorRes);
    }

    protected int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }
}
