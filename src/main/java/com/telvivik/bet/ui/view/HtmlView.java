/*
 * A FontView that also takes its text from XML: init first applies FontView's typeface handling,
 * then reads the string at index 1 of AppAttr, converts it with StringUtils.fromHtml and sets the
 * result as the text.
 */
package com.telvivik.bet.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.telvivik.bet.R;
import com.telvivik.bet.utils.StringUtils;

public class HtmlView extends FontView {

    public HtmlView(Context context) {
        super(context);
        init(context, null);
    }

    public HtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HtmlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        // The super call keeps the typeface attribute working; without it HtmlView would fall back
        // to the default font.
        super.init(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppAttr);
            // An empty value keeps whatever text the view already had.
            String html = typedArray.getString(1);
            if (!TextUtils.isEmpty(html)) {
                setText(StringUtils.fromHtml(html));
            }
            typedArray.recycle();
        }
    }
}
