/*
 * Draws a circular progress ring with a centred percentage; the setters store the values and
 * request a redraw, and onDraw derives the percentage from them.
 */
package com.mellelin.stardream.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top as progress goes to max, with the percentage in the middle.
 */
public class RoundProgressBar extends View {

    /**
     * Reused for each draw; style and colour are set again before every shape.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A max of 0 or less draws an empty ring.
     */
    public synchronized void setMax(int max) {
        this.max = max;
        postInvalidate();
    }

    /**
     * Synchronized with onDraw, and postInvalidate works off the main thread, so the setters can
     * be called from a worker thread; negative values become 0.
     */
    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, progress);
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 64 dp unless the parent's spec forces or limits another size.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float stroke = 4 * density;
        // Less one stroke width so the ring stays inside the view.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        // Computed in long so 100 * progress cannot overflow, and capped at 100; e.g. progress 37
        // of max 200 gives 18, an arc of 64.8 degrees.
        int percent = max > 0 ? (int) Math.min(100, 100L * progress / max) : 0;
        paint.setColor(Color.rgb(255, 87, 34));
        // A start angle of -90 begins the arc at the top.
        canvas.drawArc(oval, -90, 360 * percent / 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        // Shifting by half of ascent plus descent puts the text's vertical centre on cy.
        canvas.drawText(percent + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
