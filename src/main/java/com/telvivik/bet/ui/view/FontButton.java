/*
 * Gives an AppCompatButton a typeface set in XML: all three constructors call init, which reads
 * the string at index 0 of AppAttr and, when it is non-empty, applies the typeface Typefaces.get
 * returns for that path.
 */
package com.telvivik.bet.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.telvivik.bet.R;
import com.telvivik.bet.utils.Typefaces;

public class FontButton extends AppCompatButton {

    public FontButton(Context context) {
        super(context);
        init(context, null);
    }

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Protected so subclasses can extend it; null attrs, as from the one-argument constructor,
     * skip reading and keep the default typeface.
     */
    protected void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppAttr);

            // read the value in attrs.xml
            String typefacePath = typedArray.getString(0);
            if (!TextUtils.isEmpty(typefacePath)) {
                setTypeface(Typefaces.get(context, typefacePath));
            }
            typedArray.recycle();
        }
    }
}
