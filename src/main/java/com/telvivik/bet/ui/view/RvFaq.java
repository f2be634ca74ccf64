/*
 * A RvSimple list of FaqItem rows: it supplies the rv_item_faq layout and a ViewHolder that fills
 * a title, a text and an optional image from each item.
 */
package com.telvivik.bet.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telvivik.bet.R;
import com.telvivik.bet.models.FaqItem;
import com.telvivik.bet.utils.ui.RvSimple;

public class RvFaq extends RvSimple<FaqItem, RvSimple.ViewHolder> {

    public RvFaq(Context context) {
        super(context);
    }

    public RvFaq(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RvFaq(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.rv_item_faq;
    }

    public class ViewHolder extends RvSimple.ViewHolder {

        public TextView tvTitle;
        public TextView tvText;
        public ImageView ivImage;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvText = itemView.findViewById(R.id.tvText);
            ivImage = itemView.findViewById(R.id.ivImage);
        }

        /**
         * The item arrives as Object and is cast to FaqItem, so an item of any other type throws
         * ClassCastException here.
         */
        @Override
        public void bind(Object item, int position) {
            super.bind(item, position);

            FaqItem faqItem = (FaqItem) item;

            tvTitle.setText(faqItem.title);
            tvText.setText(faqItem.text);
            // img is used as a drawable resource id; zero or a negative value hides the image.
            // VISIBLE is set again in this branch because a recycled holder may have been hidden
            // by an earlier item.
            if (faqItem.img > 0) {
                ivImage.setImageResource(faqItem.img);
                ivImage.setVisibility(VISIBLE);
            } else {
                ivImage.setVisibility(GONE);
            }
        }
    }
}
