// Stands in for PercentageChartView (com.ramijemli.percentagechartview), which can't be had here.
// Written from the app's callers: a ring that draws a progress percentage with "NN%" in the middle.
package com.ramijemli.percentagechartview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class PercentageChartView extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private ValueAnimator animator;

    public PercentageChartView(Context context) {
        this(context, null);
    }

    /**
     * Here attrs only reaches View. The library also reads its own pcv_ XML attributes, such as
     * mode, progress and colours, and this stub ignores them. A layout's preset progress or
     * colours therefore don't show, and the arc takes the theme's accent colour or the fixed blue.
     */
    public PercentageChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue accent = new TypedValue();
        boolean found = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT;
        arc.setColor(found ? accent.data : 0xFF2196F3);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeCap(Paint.Cap.ROUND);
        track.setColor(Color.LTGRAY);
        track.setStyle(Paint.Style.STROKE);
        text.setColor(Color.DKGRAY);
        text.setTextAlign(Paint.Align.CENTER);
    }

    /** Sets the progress (0..100), moving to it gradually when animate is true. */
    public void setProgress(float progress, boolean animate) {
        float target = Math.max(0f, Math.min(100f, progress));
        if (animator != null)
            animator.cancel();
        if (!animate) {
            this.progress = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(this.progress, target);
        animator.setDuration(400);
        animator.addUpdateListener(a -> {
            this.progress = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float side = Math.min(w, h);
        float stroke = side / 10f;
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float r = (side - stroke) / 2f;
        bounds.set(cx - r, cy - r, cx + r, cy + r);
        track.setStrokeWidth(stroke);
        arc.setStrokeWidth(stroke);
        canvas.drawArc(bounds, 0, 360, false, track);
        canvas.drawArc(bounds, -90, progress * 3.6f, false, arc);
        text.setTextSize(side / 5f);
        canvas.drawText(Math.round(progress) + "%", cx, cy - (text.descent() + text.ascent()) / 2f, text);
    }
}
