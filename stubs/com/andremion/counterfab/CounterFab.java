/*
 * Stand-in for com.andremion:counterfab (CounterFab), which no registry here serves.
 * Written from the app's calls: a FloatingActionButton that draws its count as a small badge.
 */
package com.andremion.counterfab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CounterFab extends FloatingActionButton {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;

    public CounterFab(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        circlePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getCount() {
        return count;
    }

    /** Shows count in the badge; 0 hides the badge. */
    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count > 0) {
            float radius = Math.min(getWidth(), getHeight()) / 5f;
            float cx = getWidth() - radius;
            float cy = radius;
            canvas.drawCircle(cx, cy, radius, circlePaint);
            canvas.drawText(String.valueOf(count), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
