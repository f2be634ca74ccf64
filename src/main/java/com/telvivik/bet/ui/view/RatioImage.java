/*
 * A RoundedImageView whose height can follow its width: init reads a float ratio at index 2 of
 * AppAttr, and onMeasure, when that ratio is positive, replaces the height spec with an exact
 * height of width times ratio.
 */
package com.telvivik.bet.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.telvivik.bet.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class RatioImage extends RoundedImageView {

    /**
     * Height-to-width factor; it stays 0 when attrs are null and is -1 when the attribute is
     * absent, and both values fall back to normal measuring.
     */
    private float ratio;

    public RatioImage(Context context) {
        super(context);
        init(context, null);
    }

    public RatioImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RatioImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppAttr);

            // read the value in attrs.xml
            ratio = typedArray.getFloat(2, -1f);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: a 333 px width spec with ratio 0.5 gives 166.5, which the int cast cuts to
            // an exact 166 px height.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (width * ratio), MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
