/*
 * FAQ screen that fills an RvFaq with eighteen fixed entries, each a title string, a body string
 * and an optional image. Entries are added one addData call at a time, in display order. The
 * list's scrolling then drives the toolbar shadow. onResume enables the sidebar, and the menu icon
 * opens it.
 */
package com.telvivik.bet.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvivik.bet.R;
import com.telvivik.bet.models.FaqItem;
import com.telvivik.bet.ui.activity.ActivityMain;
import com.telvivik.bet.ui.fragment.ctrl.CtrlToolbarShadow;
import com.telvivik.bet.ui.view.RvFaq;

public class FragmentFaq extends AppFragment<ActivityMain> {

    private RvFaq rvFaq;
    private CtrlToolbarShadow ctrlToolbarShadow;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctrlToolbarShadow = new CtrlToolbarShadow(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity().ctrlSidebar.enable();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fr_main_faq, null);
        v.findViewById(R.id.ivTbBtnMenu).setOnClickListener(v1 -> activity().showSidebar());

        // The list is inflated fresh on every view creation, so the entries are rebuilt from
        // resources each time the view is recreated.
        rvFaq = v.findViewById(R.id.rvFaq);

        // The third FaqItem argument is a drawable id, and -1 marks an entry with no image. Only
        // the second entry carries one, img_faq_1. To add an entry, add a title and text string
        // pair and another addData call at the wanted position.
        rvFaq.addData(new FaqItem[]{new FaqItem(R.string.faq_1_title, R.string.faq_1_text, -1)});
        rvFaq.addData(new FaqItem[]{new FaqItem(R.string.faq_2_title, R.string.faq_2_text, R.drawable.img_faq_1)});
        rvFaq.addData(new FaqItem[]{new FaqItem(R.string.faq_3_title, R.string.faq_3_text, -1)});
        rvFaq.addData(new FaqItem[]{new FaqItem(R.string.faq_4_title, R.string.faq_4_text, -1)});
        rvFaq.addData(new FaqItem[]{new FaqItem(R.string.faq_5_title, R.string.faq_5_text, -1)});
        rvFaq.addData(new FaqItem[]{new FaqItem(R.string.faq_6_title, R.string.faq_6_text, -1)});
        rvFaq.addData(new FaqItem[]{new FaqItem(R.string.faq_7_title, R.string.faq_7_text, -1)});
        rvFaq.addData(new FaqItem[]{new FaqItem(R.string.faq_8_title, R.string.faq_8_text, -1)});
        rvFaq.addData(new FaqItem[]{new FaqItem(R.string.faq_9_title, R.string.faq_9_text, -1)});
        rvFaq.addData(new FaqItem[]{new FaqItem(R.string.faq_10_title, R.string.faq_10_text, -1)});
        rvFaq.addData(new FaqItem[]{new FaqItem(R.string.faq_11_title, R.string.faq_11_text, -1)});
        rvFaq.addData(new FaqItem[]{new FaqItem(R.string.faq_12_title, R.string.faq_12_text, -1)});
        rvFaq.addData(new FaqItem[]{new FaqItem(R.string.faq_13_title, R.string.faq_13_text, -1)});
        rvFaq.addData(new FaqItem[]{new FaqItem(R.string.faq_14_title, R.string.faq_14_text, -1)});
        rvFaq.addData(new FaqItem[]{new FaqItem(R.string.faq_15_title, R.string.faq_15_text, -1)});
        rvFaq.addData(new FaqItem[]{new FaqItem(R.string.faq_16_title, R.string.faq_16_text, -1)});
        rvFaq.addData(new FaqItem[]{new FaqItem(R.string.faq_17_title, R.string.faq_17_text, -1)});
        rvFaq.addData(new FaqItem[]{new FaqItem(R.string.faq_18_title, R.string.faq_18_text, -1)});

        // Here the list itself, not a ScrollView, is passed as the scroll source that drives the
        // shadow view.
        ctrlToolbarShadow.addScrollView(rvFaq, v.findViewById(R.id.vTbShadow));

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
