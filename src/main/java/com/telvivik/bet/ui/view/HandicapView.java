/*
 * A view of fixed height that fills itself with red. init turns RESULT_HEIGHT_DP into pixels
 * through Utils.dpToPx, onMeasure forces that height while passing the parent's width spec through
 * unchanged, and setHandicap stores the handicap it is given.
 */
package com.telvivik.bet.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.telvivik.bet.providers.HowUseProvider;
import com.telvivik.bet.utils.Utils;

public class HandicapView extends View {
    public static final int RESULT_HEIGHT_DP = 32;

    private HowUseProvider.Handicap handicap;

    /**
     * Pixel form of RESULT_HEIGHT_DP, set in init before any measure pass; it is cast to int when
     * measuring, so any fraction is dropped.
     */
    private float resultHeight;

    public HandicapView(Context context) {
        super(context);
        init(context, null);
    }

    public HandicapView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HandicapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public HandicapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        resultHeight = Utils.dpToPx(context.getResources(), RESULT_HEIGHT_DP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // height is always fixed to one result row
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) resultHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paints over the whole canvas, covering whatever super.onDraw drew.
        canvas.drawColor(Color.RED);
    }

    /**
     * Only keeps the reference; it neither invalidates nor re-measures the view.
     */
    public void setHandicap(HowUseProvider.Handicap handicap) {
        this.handicap = handicap;
    }
}
