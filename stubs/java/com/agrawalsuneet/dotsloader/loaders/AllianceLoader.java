package com.agrawalsuneet.dotsloader.loaders;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Stand-in for the dots loader library's AllianceLoader (not served by any registry here): a view
 * that draws its three dots, still, in the three given colours, with the given radius, spacing and
 * stroke.
 */
public class AllianceLoader extends View {
    private final int mDotsRadius;
    private final int mDistanceBetweenDots;
    private final int[] mDotsColors;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mAnimDuration;

    public AllianceLoader(Context context, int dotsRadius, int distanceBetweenDots, boolean drawOnlyStroke,
                          int strokeWidth, int firstDotColor, int secondDotColor, int thirdDotColor) {
        super(context);
        mDotsRadius = dotsRadius;
        mDistanceBetweenDots = distanceBetweenDots;
        mDotsColors = new int[]{firstDotColor, secondDotColor, thirdDotColor};
        mPaint.setStyle(drawOnlyStroke ? Paint.Style.STROKE : Paint.Style.FILL);
        mPaint.setStrokeWidth(strokeWidth);
    }

    /** Kept for the callers; this stand-in's dots do not move. */
    public void setAnimDuration(int animDuration) {
        mAnimDuration = animDuration;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int margin = (int) Math.ceil(mPaint.getStrokeWidth());
        setMeasuredDimension(6 * mDotsRadius + 2 * mDistanceBetweenDots + 2 * margin, 2 * mDotsRadius + 2 * margin);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float margin = mPaint.getStrokeWidth();
        for (int i = 0; i < mDotsColors.length; i++) {
            mPaint.setColor(mDotsColors[i]);
            canvas.drawCircle(margin + mDotsRadius + i * (2 * mDotsRadius + mDistanceBetweenDots), margin + mDotsRadius, mDotsRadius, mPaint);
        }
    }
}
