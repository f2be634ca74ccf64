/*
 * Gives an AppCompatTextView a typeface set in XML: each constructor calls init, which reads the
 * string at index 0 of AppAttr and applies the typeface Typefaces.get returns when that string is
 * non-empty.
 */
package com.telvivik.bet.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.telvivik.bet.R;
import com.telvivik.bet.utils.Typefaces;

public class FontView extends AppCompatTextView {

    public FontView(Context context) {
        super(context);
        init(context, null);
    }

    public FontView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FontView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Protected so HtmlView can override it and chain to it; with null attrs nothing is read.
     */
    protected void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppAttr);

            // read the value in attrs.xml
            String typefacePath = typedArray.getString(0);
            if (!TextUtils.isEmpty(typefacePath)) {
                setTypeface(Typefaces.get(context, typefacePath));
            }
            // Returns the TypedArray once it has been read; it must not be used after this.
            typedArray.recycle();
        }
    }


}
