/*
 * Gives an EditText a typeface chosen in XML: every constructor runs init, which reads the string
 * at index 0 of the AppAttr styleable and, when it is non-empty, applies the typeface
 * Typefaces.get returns for it.
 */
package com.telvivik.bet.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.telvivik.bet.R;
import com.telvivik.bet.utils.Typefaces;

public class EditFont extends AppCompatEditText {

    public EditFont(Context context) {
        super(context);
        init(context, null);
    }

    public EditFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EditFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Null attrs, as from the one-argument constructor, skip all reading and leave the default
     * typeface in place.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppAttr);

            // read the value in attrs.xml
            String typefacePath = typedArray.getString(0);
            if (!TextUtils.isEmpty(typefacePath)) {
                setTypeface(Typefaces.get(context, typefacePath));
            }
            // Releases the TypedArray after the read; it must not be touched after this call.
            typedArray.recycle();
        }
    }
}
